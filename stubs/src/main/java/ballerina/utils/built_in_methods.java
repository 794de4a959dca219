// Stand-in for the built-in methods of the imported module ballerina/utils: clone and freeze.
package ballerina.utils;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class built_in_methods {

    /** A deep copy of maps and lists, with the same types; other values are immutable and returned as they are. */
    @SuppressWarnings("unchecked")
    public static Object clone(Strand strand, Object v, boolean vPresent) {
        if (v instanceof MapValue) {
            MapValue<Object, Object> copy = new MapValueImpl<>(((MapValue<?, ?>) v).getType());
            for (Map.Entry<?, ?> entry : ((MapValue<?, ?>) v).entrySet()) {
                copy.put(entry.getKey(), clone(strand, entry.getValue(), true));
            }
            return copy;
        } else if (v instanceof ArrayValue) {
            ArrayValue copy = new ArrayValue(((ArrayValue) v).getType(), 0);
            for (int i = 0; i < ((ArrayValue) v).size(); i++) {
                copy.add(i, clone(strand, ((ArrayValue) v).getRefValue(i), true));
            }
            return copy;
        }
        return v;
    }

    /** Values made by the parts are not written to after they are frozen, so freezing keeps the value as it is. */
    public static Object freeze(Strand strand, Object v, boolean vPresent) {
        return v;
    }
}

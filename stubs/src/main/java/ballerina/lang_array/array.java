// Stand-in for the imported module ballerina/lang.array: length and iterator.
package ballerina.lang_array;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class array {

    public static long length(Strand strand, ArrayValue arr, boolean arrPresent) {
        return arr.size();
    }

    /** An iterator object whose next() gives {value: element} for each element, then nil. */
    public static AbstractObjectValue iterator(Strand strand, ArrayValue arr, boolean arrPresent) {
        return new AbstractObjectValue((BObjectType) ___init.$type$$anonType$1) {
            private int index;

            @Override
            public Object call(Strand strand, String funcName, Object... args) {
                if (!"next".equals(funcName)) {
                    throw new BLangRuntimeException("No such field or method: " + funcName);
                }
                if (index >= arr.size()) {
                    return null;
                }
                MapValue<String, Object> next = new MapValueImpl<>(___init.$type$$anonType$0);
                next.put("value", arr.getRefValue(index++));
                return next;
            }

            @Override
            public Object get(String fieldName) {
                throw new BLangRuntimeException("No such field or method: " + fieldName);
            }

            @Override
            public void set(String fieldName, Object value) {
                throw new BLangRuntimeException("No such field or method: " + fieldName);
            }
        };
    }
}

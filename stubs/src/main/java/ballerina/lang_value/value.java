// Stand-in for the imported module ballerina/lang.value: toString.
package ballerina.lang_value;

import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;

public class value {

    /** nil is "", a map is "k=v k=v", a list is its members joined by spaces, else the Java text. */
    public static String toString(Strand strand, Object v, boolean vPresent) {
        if (v == null) {
            return "";
        } else if (v instanceof MapValue) {
            StringBuilder b = new StringBuilder();
            for (Object e : ((MapValue<?, ?>) v).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) e;
                b.append(b.length() == 0 ? "" : " ").append(entry.getKey()).append('=')
                        .append(toString(strand, entry.getValue(), true));
            }
            return b.toString();
        } else if (v instanceof ArrayValue) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < ((ArrayValue) v).size(); i++) {
                b.append(i == 0 ? "" : " ").append(toString(strand, ((ArrayValue) v).getRefValue(i), true));
            }
            return b.toString();
        }
        return String.valueOf(v);
    }
}

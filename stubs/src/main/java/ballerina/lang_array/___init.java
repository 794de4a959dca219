// Stand-in for the imported module ballerina.lang_array: its init, start and stop do nothing and may run more than once.
package ballerina.lang_array;

import org.ballerinalang.jvm.scheduling.Strand;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

public class ___init {
    /** The record that the iterator's next() returns: {value: any}. */
    public static final BType $type$$anonType$0 = new BRecordType("$anonType$0", new BPackage("ballerina", "lang.array", ""),
            0, true, 0);
    /** The iterator object type. */
    public static final BType $type$$anonType$1 = new BObjectType("$anonType$1", new BPackage("ballerina", "lang.array", ""), 0);

    static {
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("value", new BField(BTypes.typeAny, "value", 257));
        ((BRecordType) $type$$anonType$0).setFields(fields);
    }

    public static Object ballerina_lang_array__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_array__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_array__stop_(Strand strand) {
        return null;
    }
}

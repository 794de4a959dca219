// Stand-in for the imported module ballerina.lang_annotations: its init, start and stop do nothing and may run more than once.
package ballerina.lang_annotations;

import org.ballerinalang.jvm.scheduling.Strand;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

public class ___init {
    /** Detail record of an error: {message?: string, cause?: error, anydata...}. */
    public static final BType $type$$anonType$builtin$0 = new BRecordType("$anonType$builtin$0",
            new BPackage("ballerina", "lang.annotations", ""), 0, false, 0);

    static {
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("message", new BField(BTypes.typeString, "message", 8193));
        fields.put("cause", new BField(BTypes.typeError, "cause", 8193));
        ((BRecordType) $type$$anonType$builtin$0).setFields(fields);
        ((BRecordType) $type$$anonType$builtin$0).restFieldType = BTypes.typeAnydata;
    }

    public static Object ballerina_lang_annotations__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_annotations__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_annotations__stop_(Strand strand) {
        return null;
    }
}

// Stand-in for the imported module ballerina.crypto: its init, start and stop do nothing and may run more than once.
package ballerina.crypto;

import org.ballerinalang.jvm.scheduling.Strand;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

public class ___init {
    public static final BType $type$KeyStore = keyStoreType("KeyStore");
    public static final BType $type$TrustStore = keyStoreType("TrustStore");

    /** KeyStore and TrustStore records: {path: string, password: string}. */
    private static BType keyStoreType(String name) {
        BRecordType type = new BRecordType(name, new BPackage("ballerina", "crypto", ""), 1, false, 0);
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("path", new BField(BTypes.typeString, "path", 257));
        fields.put("password", new BField(BTypes.typeString, "password", 257));
        type.setFields(fields);
        return type;
    }

    public static Object ballerina_crypto__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_crypto__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_crypto__stop_(Strand strand) {
        return null;
    }
}

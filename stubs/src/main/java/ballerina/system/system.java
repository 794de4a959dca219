// Stand-in for the imported module ballerina.system: uuid.
package ballerina.system;

import java.util.UUID;

import org.ballerinalang.jvm.scheduling.Strand;

public class system {
    /** A new random UUID string. */
    public static String uuid(Strand strand) {
        return UUID.randomUUID().toString();
    }
}

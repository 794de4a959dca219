// Stand-in for the imported module ballerinax/java: fromString.
package ballerinax.java;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.HandleValue;

public class ballerina_values_to_Java {

    /** A handle holding the Java string (nil stays a handle of null). */
    public static HandleValue fromString(Strand strand, String value, boolean valuePresent) {
        return new HandleValue(value);
    }
}

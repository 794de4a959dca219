// Stand-in for the imported module ballerina/lang.string: toBytes.
package ballerina.lang_string;

import java.nio.charset.StandardCharsets;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;

public class string {

    /** The string's UTF-8 bytes. */
    public static ArrayValue toBytes(Strand strand, String str, boolean strPresent) {
        return new ArrayValue(str.getBytes(StandardCharsets.UTF_8));
    }
}

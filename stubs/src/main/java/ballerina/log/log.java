// Stand-in for the imported module ballerina.log: printError, which writes the message and the error to stderr.
package ballerina.log;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;

public class log {
    public static Object printError(Strand strand, String msg, boolean msgPresent, Object err, boolean errPresent) {
        System.err.println("ERROR " + msg + (err instanceof ErrorValue ? ": " + ((ErrorValue) err).getMessage() : ""));
        return null;
    }
}

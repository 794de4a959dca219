package ballerina.nats.streaming;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.nats.streaming.message.Ack;

/**
 * Entry point for acknowledging a streaming message; the result of Ack is handed back and failures
 * become interop errors.
 */
public class message {
    public static Object externAck(Strand strand, ObjectValue messageObj, boolean messageSet) {
        try {
            Object value = Ack.externAck(messageObj);
            // The result (nil or an error) is handed back; any other Java object as a handle
            if (value != null && !(value instanceof ErrorValue) && !(value instanceof Number) && !(value instanceof Boolean)
                    && !(value instanceof RefValue) && !(value instanceof Byte)) {
                return new HandleValue(value);
            }

            return value;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }
}

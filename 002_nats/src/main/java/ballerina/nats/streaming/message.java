package ballerina.nats.streaming;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.nats.streaming.message.Ack;

/**
 * Entry point for acknowledging a streaming message; the result of Ack is discarded and failures
 * become interop errors.
 */
public class message {
    public static Object externAck(Strand strand, ObjectValue messageObj, boolean messageSet) {
        try {
            Object value = Ack.externAck(messageObj);
            // The wrapped result is not handed back; the caller always gets nil
            if (!(value instanceof ErrorValue) && !(value instanceof Number) && !(value instanceof Boolean)
                    && !(value instanceof RefValue) && !(value instanceof Byte)) {
                new HandleValue(value);
            }

            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }
}

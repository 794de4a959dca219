package org.ballerinalang.nats.streaming.message;

import java.io.IOException;

import io.nats.streaming.Message;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Acknowledges the received message that the StreamingMessage carries. Returns an Error when the
 * subscription does not take manual acknowledgements or the ack cannot be sent.
 */
public class Ack {
    public static Object externAck(ObjectValue message) {
        try {
            ((Message) message.getNativeData(Utils.STREAMING_MESSAGE)).ack();
            return null;
        } catch (IOException | IllegalStateException e) {
            return Utils.createError("Error while acknowledging the message: " + e.getMessage());
        }
    }
}

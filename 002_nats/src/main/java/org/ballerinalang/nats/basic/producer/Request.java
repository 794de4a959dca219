package org.ballerinalang.nats.basic.producer;

import java.time.Duration;

import io.nats.client.Connection;
import io.nats.client.Message;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Sends a request and waits for its reply, at most timeout milliseconds when a timeout is given.
 * The reply comes back as a Message; no reply in time, or a closed producer, gives an Error.
 */
public class Request {
    public static Object externRequest(ObjectValue producer, String subject, Object data, Object timeout)
            throws Exception {
        Object conn = producer.get("conn");
        Connection connection = Utils.getConnection(conn);
        if (connection == null) {
            return Utils.createError(conn == null ? "Producer has been closed." : "Connection has been closed.");
        }
        byte[] bytes = ((ArrayValue) data).getBytes();
        Message reply;
        try {
            reply = timeout == null ? connection.request(subject, bytes).get()
                    : connection.request(subject, bytes, Duration.ofMillis((Long) timeout));
        } catch (IllegalStateException | IllegalArgumentException e) {
            return Utils.createError("Error while requesting the message: " + e.getMessage());
        }
        if (reply == null) {
            return Utils.createError("No reply to the request on " + subject + " within " + timeout + " ms.");
        }
        return Utils.createMessage(reply);
    }
}

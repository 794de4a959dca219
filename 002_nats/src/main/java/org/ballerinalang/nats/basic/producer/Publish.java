package org.ballerinalang.nats.basic.producer;

import io.nats.client.Connection;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Publishes the bytes on the producer's connection; nil when sent, an Error when the producer or
 * its connection is closed.
 */
public class Publish {
    public static Object externPublish(ObjectValue producer, String subject, Object data, Object replyTo) {
        Object conn = producer.get("conn");
        Connection connection = Utils.getConnection(conn);
        if (connection == null) {
            return Utils.createError(conn == null ? "Producer has been closed." : "Connection has been closed.");
        }
        try {
            connection.publish(subject, (String) replyTo, ((ArrayValue) data).getBytes());
        } catch (IllegalStateException | IllegalArgumentException e) {
            return Utils.createError("Error while publishing the message: " + e.getMessage());
        }
        return null;
    }
}

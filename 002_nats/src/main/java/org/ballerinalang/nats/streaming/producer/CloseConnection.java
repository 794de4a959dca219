package org.ballerinalang.nats.streaming.producer;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import io.nats.streaming.StreamingConnection;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Closes the streaming connection of a StreamingProducer or StreamingListener (its subscriptions end
 * with it; durable ones keep their position) and ends the owner's use of the NATS connection.
 * Returns an Error when the server does not confirm the close.
 */
public class CloseConnection {
    public static Object detachFromNatsConnection(Object owner, Object natsConnection) throws InterruptedException {
        ObjectValue ownerObj = (ObjectValue) owner;
        StreamingConnection connection = (StreamingConnection) ownerObj.getNativeData(Utils.STREAMING_CONNECTION);
        ownerObj.addNativeData(Utils.STREAMING_CONNECTION, null);
        Utils.getUsers(natsConnection).remove(ownerObj);
        if (connection == null) {
            return null;
        }
        try {
            connection.close();
            return null;
        } catch (IOException | TimeoutException e) {
            return Utils.createError("Error while closing the streaming connection: " + e.getMessage());
        }
    }
}

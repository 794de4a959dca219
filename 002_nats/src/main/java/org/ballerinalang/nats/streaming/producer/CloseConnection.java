package org.ballerinalang.nats.streaming.producer;

public class CloseConnection {
    public static Object detachFromNatsConnection(Object owner, Object natsConnection) {
        return null;
    }
}

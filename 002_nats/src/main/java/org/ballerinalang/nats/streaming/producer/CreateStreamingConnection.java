package org.ballerinalang.nats.streaming.producer;

public class CreateStreamingConnection {
    public static Object createStreamingConnection(Object owner, Object natsConnection, String clusterId, Object clientId, Object options) {
        return null;
    }
}

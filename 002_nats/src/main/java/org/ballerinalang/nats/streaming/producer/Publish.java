package org.ballerinalang.nats.streaming.producer;

import org.ballerinalang.jvm.values.ObjectValue;

public class Publish {
    public static Object externStreamingPublish(ObjectValue producer, String subject, Object data) {
        return null;
    }
}

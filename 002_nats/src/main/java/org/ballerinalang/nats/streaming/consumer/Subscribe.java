package org.ballerinalang.nats.streaming.consumer;

import org.ballerinalang.jvm.values.ObjectValue;

public class Subscribe {
    public static Object streamingSubscribe(ObjectValue listener) {
        return null;
    }
}

package org.ballerinalang.nats.streaming.consumer;

import org.ballerinalang.jvm.values.ObjectValue;

public class Init {
    public static Object streamingListenerInit(ObjectValue listener) {
        return null;
    }
}

package org.ballerinalang.nats.streaming.consumer;

import org.ballerinalang.jvm.values.ObjectValue;

public class Attach {
    public static Object streamingAttach(ObjectValue listener, ObjectValue service, Object connection) {
        return null;
    }
}

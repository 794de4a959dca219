package org.ballerinalang.nats.streaming.consumer;

import org.ballerinalang.jvm.values.ObjectValue;

public class Detach {
    public static Object streamingDetach(ObjectValue listener, ObjectValue service) {
        return null;
    }
}

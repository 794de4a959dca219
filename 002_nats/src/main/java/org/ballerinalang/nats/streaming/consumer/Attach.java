package org.ballerinalang.nats.streaming.consumer;

import java.util.Map;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Records the service; it is subscribed when the listener starts (Subscribe). The third argument
 * (the listener's connection) is not needed.
 */
public class Attach {
    @SuppressWarnings("unchecked")
    public static void streamingAttach(ObjectValue listener, ObjectValue service, Object connection) {
        ((Map<ObjectValue, Object>) listener.getNativeData(Utils.SUBSCRIPTIONS)).put(service, null);
    }
}

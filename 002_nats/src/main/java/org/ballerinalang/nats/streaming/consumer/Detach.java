package org.ballerinalang.nats.streaming.consumer;

import java.util.Map;

import io.nats.streaming.Subscription;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Forgets the service and ends its subscription (a durable one with its position).
 */
public class Detach {
    @SuppressWarnings("unchecked")
    public static void streamingDetach(ObjectValue listener, ObjectValue service) throws Exception {
        Subscription subscription = ((Map<ObjectValue, Subscription>) listener.getNativeData(Utils.SUBSCRIPTIONS))
                .remove(service);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}

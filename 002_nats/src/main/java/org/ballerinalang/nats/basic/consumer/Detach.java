package org.ballerinalang.nats.basic.consumer;

import java.util.Map;

import io.nats.client.Subscription;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Stops the subscription of one attached service.
 */
public class Detach {
    @SuppressWarnings("unchecked")
    public static Object basicDetach(ObjectValue listener, ObjectValue service) {
        Subscription subscription = ((Map<ObjectValue, Subscription>) listener.getNativeData(Utils.SUBSCRIPTIONS))
                .remove(service);
        if (subscription != null && subscription.isActive()) {
            subscription.getDispatcher().unsubscribe(subscription);
        }
        return null;
    }
}

/*
 * Removes the service's subscription from the listener's table and stops it. On the listener's
 * shared dispatcher, only that subscription is unsubscribed. A dispatcher made for the service
 * alone is closed through the listener's connection. A service with no table entry, or an inactive
 * subscription, leaves nothing to stop.
 */
package org.ballerinalang.nats.basic.consumer;

import java.util.Map;

import io.nats.client.Dispatcher;
import io.nats.client.Subscription;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Stops the subscription of one attached service, and closes its own dispatcher when it has one.
 */
public class Detach {
    @SuppressWarnings("unchecked")
    public static Object basicDetach(ObjectValue listener, ObjectValue service) {
        Subscription subscription = ((Map<ObjectValue, Subscription>) listener.getNativeData(Utils.SUBSCRIPTIONS))
                .remove(service);
        if (subscription != null && subscription.isActive()) {
            Dispatcher dispatcher = subscription.getDispatcher();
            if (dispatcher == listener.getNativeData(Utils.DISPATCHER)) {
                dispatcher.unsubscribe(subscription);
            } else {
                Utils.getConnection(listener.get("conn")).closeDispatcher(dispatcher);
            }
        }
        return null;
    }
}

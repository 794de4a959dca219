/*
 * Stops a basic listener at once. basicImmediateStop closes each of the listener's dispatchers on
 * its connection. stop then clears the shared dispatcher and the subscription table and removes
 * the listener from the connection's user set. GracefulStop reuses dispatchers and stop after
 * draining.
 */
package org.ballerinalang.nats.basic.consumer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Subscription;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Stops every subscription of the listener at once and ends the listener's use of its connection.
 */
public class ImmediateStop {
    public static void basicImmediateStop(ObjectValue listener) {
        Connection connection = Utils.getConnection(listener.get("conn"));
        for (Dispatcher dispatcher : dispatchers(listener)) {
            // When the connection is nil or closed, getConnection gives null and no dispatcher is
            // closed, but stop still runs.
            if (dispatcher.isActive() && connection != null) {
                connection.closeDispatcher(dispatcher);
            }
        }
        stop(listener);
    }

    /** The listener's shared dispatcher and the own dispatchers of its services with pending limits. */
    @SuppressWarnings("unchecked")
    static Set<Dispatcher> dispatchers(ObjectValue listener) {
        // A set, so the shared dispatcher, which many subscriptions report, is listed only once.
        Set<Dispatcher> dispatchers = new HashSet<>();
        if (listener.getNativeData(Utils.DISPATCHER) != null) {
            dispatchers.add((Dispatcher) listener.getNativeData(Utils.DISPATCHER));
        }
        Map<ObjectValue, Subscription> subscriptions = (Map<ObjectValue, Subscription>) listener.getNativeData(
                Utils.SUBSCRIPTIONS);
        for (Subscription subscription : subscriptions.values()) {
            dispatchers.add(subscription.getDispatcher());
        }
        return dispatchers;
    }

    static void stop(ObjectValue listener) {
        listener.addNativeData(Utils.DISPATCHER, null);
        ((Map<?, ?>) listener.getNativeData(Utils.SUBSCRIPTIONS)).clear();
        Utils.getUsers(listener.get("conn")).remove(listener);
    }
}

package org.ballerinalang.nats.basic.consumer;

import java.util.Map;
import java.util.Set;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Stops every subscription of the listener at once and ends the listener's use of its connection.
 */
public class ImmediateStop {
    public static void basicImmediateStop(ObjectValue listener) {
        Dispatcher dispatcher = (Dispatcher) listener.getNativeData(Utils.DISPATCHER);
        Connection connection = Utils.getConnection(listener.get("conn"));
        if (dispatcher != null && dispatcher.isActive() && connection != null) {
            connection.closeDispatcher(dispatcher);
        }
        stop(listener);
    }

    static void stop(ObjectValue listener) {
        listener.addNativeData(Utils.DISPATCHER, null);
        ((Map<?, ?>) listener.getNativeData(Utils.SUBSCRIPTIONS)).clear();
        Set<ObjectValue> users = Utils.getUsers(listener.get("conn"));
        users.remove(listener);
    }
}

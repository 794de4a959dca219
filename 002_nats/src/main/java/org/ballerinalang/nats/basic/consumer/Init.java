package org.ballerinalang.nats.basic.consumer;

import java.util.concurrent.ConcurrentHashMap;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Counts the listener among the users of the connection and gives it an empty subscription table.
 */
public class Init {
    public static void consumerInit(ObjectValue listener, ObjectValue connection) {
        Utils.getUsers(connection).add(listener);
        listener.addNativeData(Utils.SUBSCRIPTIONS, new ConcurrentHashMap<ObjectValue, Object>());
    }
}

package org.ballerinalang.nats.basic.producer;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Counts the producer among the users of its connection.
 */
public class Init {
    public static void producerInit(ObjectValue producer) {
        Utils.getUsers(producer.get("conn")).add(producer);
    }
}

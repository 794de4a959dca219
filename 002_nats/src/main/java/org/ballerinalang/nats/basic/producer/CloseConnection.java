/*
 * Removes the producer from the set of users kept for its connection, so an unforced close of that
 * connection no longer counts it; a missing set is skipped.
 */
package org.ballerinalang.nats.basic.producer;

import java.util.Set;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Ends the producer's use of its connection.
 */
public class CloseConnection {
    public static void closeConnection(ObjectValue producer) {
        Set<ObjectValue> users = Utils.getUsers(producer.get("conn"));
        if (users != null) {
            users.remove(producer);
        }
    }
}

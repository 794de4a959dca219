package org.ballerinalang.nats.connection;

import io.nats.client.Connection;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Closes the jnats connection. Unless forced, a connection that producers or listeners still use
 * is left open and an Error is returned.
 */
public class Close {
    public static Object externClose(ObjectValue connection, Object force) throws InterruptedException {
        Connection natsConnection = Utils.getConnection(connection);
        if (natsConnection == null) {
            return null;
        }
        int users = Utils.getUsers(connection).size();
        if (users > 0 && !Boolean.TRUE.equals(force)) {
            return Utils.createError("Connection is in use by " + users
                    + " producer(s) or listener(s); close them first or force the close.");
        }
        connection.addNativeData(Utils.NATS_CONNECTION, null);
        natsConnection.close();
        return null;
    }
}

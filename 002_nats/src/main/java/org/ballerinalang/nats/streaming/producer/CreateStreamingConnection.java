package org.ballerinalang.nats.streaming.producer;

import java.time.Duration;

import io.nats.client.Connection;
import io.nats.client.NUID;
import io.nats.streaming.NatsStreaming;
import io.nats.streaming.Options;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Opens a streaming connection for a StreamingProducer or StreamingListener over the jnats
 * connection of its Connection, with the StreamingConfig settings when given (a client id is made
 * up when none is given), keeps it on the owner and counts the owner among the connection's users.
 * A failure is thrown.
 */
public class CreateStreamingConnection {
    public static void createStreamingConnection(Object owner, Object natsConnection, String clusterId,
                                                 Object clientId, Object options) throws Exception {
        Connection connection = Utils.getConnection(natsConnection);
        if (connection == null) {
            throw new IllegalStateException("Connection has been closed.");
        }
        String id = clientId != null ? (String) clientId : NUID.nextGlobal();
        Options.Builder builder = new Options.Builder().natsConn(connection).clusterId(clusterId).clientId(id);
        MapValue config = (MapValue) options;
        if (config != null) {
            builder.pubAckWait(Duration.ofSeconds((Long) config.get("ackTimeoutInSeconds")))
                    .connectWait(Duration.ofSeconds((Long) config.get("connectionTimeoutInSeconds")))
                    .maxPubAcksInFlight(((Long) config.get("maxPubAcksInFlight")).intValue())
                    .discoverPrefix((String) config.get("discoverPrefix"));
        }
        ((ObjectValue) owner).addNativeData(Utils.STREAMING_CONNECTION, NatsStreaming.connect(clusterId, id,
                builder.build()));
        Utils.getUsers(natsConnection).add((ObjectValue) owner);
    }
}

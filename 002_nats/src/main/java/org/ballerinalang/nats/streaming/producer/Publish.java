package org.ballerinalang.nats.streaming.producer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import io.nats.streaming.StreamingConnection;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Publishes the bytes on the producer's streaming connection and waits for the server's
 * acknowledgement: returns the id of the acknowledged message, or an Error when the server refuses
 * it or no acknowledgement comes in time.
 */
public class Publish {
    public static Object externStreamingPublish(ObjectValue producer, String subject, Object data) throws Exception {
        StreamingConnection connection = (StreamingConnection) producer.getNativeData(Utils.STREAMING_CONNECTION);
        CompletableFuture<String> acked = new CompletableFuture<>();
        connection.publish(subject, ((ArrayValue) data).getBytes(), (id, e) -> {
            if (e != null) {
                acked.completeExceptionally(e);
            } else {
                acked.complete(id);
            }
        });
        try {
            return acked.get();
        } catch (ExecutionException e) {
            return Utils.createError("Error while publishing to " + subject + ": " + e.getCause().getMessage());
        }
    }
}

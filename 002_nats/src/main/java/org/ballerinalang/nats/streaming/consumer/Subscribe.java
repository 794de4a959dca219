/*
 * Turns the listener's table of attached services into live streaming subscriptions. For each
 * recorded service it reads the annotation, builds SubscriptionOptions, subscribes with or without
 * a queue group, and stores the returned Subscription in place of the null that Attach left;
 * Detach later removes and unsubscribes it. The whole pass holds the table's lock, so a concurrent
 * attach or detach waits until every service is subscribed. A service without the annotation stops
 * the pass with an exception, and services handled before it stay subscribed.
 */
package org.ballerinalang.nats.streaming.consumer;

import java.time.Duration;
import java.util.Map;

import io.nats.streaming.Message;
import io.nats.streaming.StreamingConnection;
import io.nats.streaming.Subscription;
import io.nats.streaming.SubscriptionOptions;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;
import org.ballerinalang.nats.Utils;
import org.ballerinalang.nats.basic.consumer.Register;

/**
 * Subscribes each attached service on the listener's streaming connection with the options of its
 * StreamingSubscriptionConfig annotation. Each message is handed, as a StreamingMessage that keeps
 * the received message for ack, to the service's onMessage (onError on failure), one message at a
 * time per listener. Without manualAck a message is acknowledged once onMessage returns.
 */
public class Subscribe {
    /**
     * The annotation is looked up under this qualified key on the service's type.
     */
    public static final String ANNOTATION = "ballerina/nats:StreamingSubscriptionConfig";

    @SuppressWarnings("unchecked")
    public static void streamingSubscribe(ObjectValue listener) throws Exception {
        StreamingConnection connection = (StreamingConnection) listener.getNativeData(Utils.STREAMING_CONNECTION);
        Map<ObjectValue, Subscription> subscriptions =
                (Map<ObjectValue, Subscription>) listener.getNativeData(Utils.SUBSCRIPTIONS);
        // Iterating a synchronizedMap needs the map's own monitor; this is the same lock that put
        // and remove in Attach and Detach take.
        synchronized (subscriptions) {
            for (Map.Entry<ObjectValue, Subscription> entry : subscriptions.entrySet()) {
                ObjectValue service = entry.getKey();
                MapValue config = (MapValue) service.getType().getAnnotation(ANNOTATION);
                if (config == null) {
                    throw new IllegalStateException("Cannot find the " + ANNOTATION + " annotation of the service.");
                }
                String subject = (String) config.get("subject");
                String queueName = (String) config.get("queueName");
                // setValue during iteration replaces the null placeholder without a structural
                // change, so the iteration stays valid.
                entry.setValue(queueName == null
                        ? connection.subscribe(subject, m -> dispatch(service, m), options(config))
                        : connection.subscribe(subject, queueName, m -> dispatch(service, m), options(config)));
            }
        }
    }

    /**
     * maxInFlight, ackWaitInSeconds and subscriptionTimeoutInSeconds are cast without a null
     * check, so the config must carry all three.
     */
    private static SubscriptionOptions options(MapValue config) {
        SubscriptionOptions.Builder options = new SubscriptionOptions.Builder()
                .maxInFlight(((Long) config.get("maxInFlight")).intValue())
                .ackWait(Duration.ofSeconds((Long) config.get("ackWaitInSeconds")))
                .subscriptionTimeout(Duration.ofSeconds((Long) config.get("subscriptionTimeoutInSeconds")));
        if (config.get("durableName") != null) {
            options.durableName((String) config.get("durableName"));
        }
        if (Boolean.TRUE.equals(config.get("manualAck"))) {
            options.manualAcks();
        }
        Object position = config.get("startPosition");
        // A tuple start position has the form [kind, value]: ["TIME_DELTA_START", 30] starts 30
        // seconds back, and any other kind treats the value as a sequence number.
        if (position instanceof ArrayValue) {
            String kind = (String) ((ArrayValue) position).getRefValue(0);
            long value = (Long) ((ArrayValue) position).getRefValue(1);
            if (kind.equals("TIME_DELTA_START")) {
                options.startAtTimeDelta(Duration.ofSeconds(value));
            } else {
                options.startAtSequence(value);
            }
        } else if ("LAST_RECEIVED".equals(position)) {
            options.startWithLastReceived();
        } else if ("FIRST".equals(position)) {
            // Any other string, or no start position at all, keeps the library's default start.
            options.deliverAllAvailable();
        }
        return options.build();
    }

    private static void dispatch(ObjectValue service, Message natsMessage) {
        ObjectValue message = ValueCreator.getValueCreator("ballerina/nats").createObjectValue("StreamingMessage",
                null, null, null, new Object[]{natsMessage.getSubject(), true,
                        new ArrayValue(natsMessage.getData()), true});
        // The raw message is kept as native data because Ack needs it to acknowledge.
        message.addNativeData(Utils.STREAMING_MESSAGE, natsMessage);
        // Hands off to the basic consumer's dispatch, so both listener kinds invoke services the
        // same way.
        Register.dispatch(service, message);
    }
}

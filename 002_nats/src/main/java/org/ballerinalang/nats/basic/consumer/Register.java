package org.ballerinalang.nats.basic.consumer;

import java.util.Map;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Subscription;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Subscribes a service to the subject of its SubscriptionConfig annotation (with its queue group,
 * when given) on the listener's dispatcher, or, when the annotation gives pending limits, on a
 * dispatcher of its own that holds those limits. Each message is handed, as a Message, to the
 * service's onMessage on a new strand, one message at a time per dispatcher; when onMessage
 * fails, the Message and the error go to the service's onError if it has one.
 */
public class Register {
    public static final String ANNOTATION = "ballerina/nats:SubscriptionConfig";

    @SuppressWarnings("unchecked")
    public static synchronized Object basicRegister(ObjectValue listener, ObjectValue service, Object name) {
        MapValue config = (MapValue) service.getType().getAnnotation(ANNOTATION);
        if (config == null) {
            return Utils.createError("Cannot find the " + ANNOTATION + " annotation of the service.");
        }
        Connection connection = Utils.getConnection(listener.get("conn"));
        if (connection == null) {
            return Utils.createError("Connection has been closed.");
        }
        MapValue pendingLimits = (MapValue) config.get("pendingLimits");
        Dispatcher dispatcher = (Dispatcher) listener.getNativeData(Utils.DISPATCHER);
        if (pendingLimits != null) {
            dispatcher = connection.createDispatcher(message -> { });
            dispatcher.setPendingLimits((Long) pendingLimits.get("maxMessages"), (Long) pendingLimits.get("maxBytes"));
        } else if (dispatcher == null) {
            dispatcher = connection.createDispatcher(message -> { });
            listener.addNativeData(Utils.DISPATCHER, dispatcher);
        }
        String subject = (String) config.get("subject");
        String queueName = (String) config.get("queueName");
        Subscription subscription = queueName == null ? dispatcher.subscribe(subject,
                m -> dispatch(service, Utils.createMessage(m)))
                : dispatcher.subscribe(subject, queueName, m -> dispatch(service, Utils.createMessage(m)));
        ((Map<ObjectValue, Subscription>) listener.getNativeData(Utils.SUBSCRIPTIONS)).put(service, subscription);
        return null;
    }

    /** Hands a received message (a Message or a StreamingMessage) to the service. */
    public static void dispatch(ObjectValue service, ObjectValue message) {
        Object result;
        try {
            result = service.call(new Strand(null), "onMessage", message, true);
        } catch (ErrorValue e) {
            result = e;
        }
        if (result instanceof ErrorValue) {
            if (hasResource(service, "onError")) {
                service.call(new Strand(null), "onError", message, true, result, true);
            } else {
                System.err.println("error: nats onMessage failed: " + ((ErrorValue) result).getMessage());
            }
        }
    }

    private static boolean hasResource(ObjectValue service, String name) {
        for (AttachedFunction function : service.getType().getAttachedFunctions()) {
            if (function.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}

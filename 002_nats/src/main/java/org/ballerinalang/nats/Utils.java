package org.ballerinalang.nats;

import java.util.Set;

import io.nats.client.Connection;
import io.nats.client.Message;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * What the natives share: the native data kept on the part's objects, the module's Error and the
 * Message values made for received messages.
 */
public class Utils {
    /** On a Connection: the jnats connection. */
    public static final String NATS_CONNECTION = "nats_connection";
    /** On a Connection: the set of producers and listeners that use it. */
    public static final String CONNECTION_USERS = "connection_users";
    /** On a Listener: its jnats dispatcher; it runs one message at a time. */
    public static final String DISPATCHER = "dispatcher";
    /** On a Listener: the subscription of each attached service. */
    public static final String SUBSCRIPTIONS = "subscriptions";
    /** On a StreamingProducer or StreamingListener: its java-nats-streaming connection. */
    public static final String STREAMING_CONNECTION = "streaming_connection";
    /** On a StreamingMessage: the received java-nats-streaming message, for ack. */
    public static final String STREAMING_MESSAGE = "streaming_message";

    /** The jnats connection of a Connection object, or null when it is nil or closed. */
    public static Connection getConnection(Object connection) {
        return connection instanceof ObjectValue
                ? (Connection) ((ObjectValue) connection).getNativeData(NATS_CONNECTION) : null;
    }

    @SuppressWarnings("unchecked")
    public static Set<ObjectValue> getUsers(Object connection) {
        return connection instanceof ObjectValue
                ? (Set<ObjectValue>) ((ObjectValue) connection).getNativeData(CONNECTION_USERS) : null;
    }

    /** The module's Error ("{ballerina/nats}Error") with the message. */
    public static ErrorValue createError(String message) {
        return ballerina.nats.error.prepareError(new Strand(null), message, true, null, false);
    }

    /** A Message made through the module's value creator from a received jnats message. */
    public static ObjectValue createMessage(Message message) {
        return ValueCreator.getValueCreator("ballerina/nats").createObjectValue("Message", null, null, null,
                new Object[]{message.getSubject(), true, new ArrayValue(message.getData()), true,
                        message.getReplyTo(), true});
    }
}

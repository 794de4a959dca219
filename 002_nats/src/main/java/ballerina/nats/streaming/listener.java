/*
 * Exposes the streaming listener's init, subscribe, attach and detach operations to Ballerina
 * code: each method forwards its object arguments to the matching consumer class and returns null,
 * which the Ballerina side sees as nil. Any Throwable raised along the way is rethrown as a
 * Ballerina interop error, so callers get an error value instead of a Java exception. None of the
 * four methods reads the strand argument or any "set" flag.
 */
package ballerina.nats.streaming;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.streaming.consumer.Attach;
import org.ballerinalang.nats.streaming.consumer.Detach;
import org.ballerinalang.nats.streaming.consumer.Init;
import org.ballerinalang.nats.streaming.consumer.Subscribe;

public class listener {
    /**
     * Init receives only the listener object, so whatever state it sets up must live on that
     * object for the later subscribe, attach and detach calls.
     */
    public static Object streamingListenerInit(Strand strand, ObjectValue listenerObj, boolean listenerSet) {
        try {
            Init.streamingListenerInit(listenerObj);
            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    public static Object streamingSubscribe(Strand strand, ObjectValue listenerObj, boolean listenerSet) {
        try {
            Subscribe.streamingSubscribe(listenerObj);
            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    /**
     * The connection is passed through untyped, and the "set" flags are ignored, so unset arguments
     * reach Attach as whatever value the caller supplied.
     */
    public static Object streamingAttach(Strand strand, ObjectValue listenerObj, boolean listenerSet,
            ObjectValue service, boolean serviceSet, Object connection, boolean connectionSet) {
        try {
            Attach.streamingAttach(listenerObj, service, connection);
            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    /**
     * Detaching needs only the listener and the service; unlike attach, no connection is passed
     * along.
     */
    public static Object streamingDetach(Strand strand, ObjectValue listenerObj, boolean listenerSet,
                                         ObjectValue service, boolean serviceSet) {
        try {
            Detach.streamingDetach(listenerObj, service);
            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }
}

package org.ballerinalang.nats.basic.consumer;

import java.time.Duration;

import io.nats.client.Dispatcher;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Stops every subscription of the listener after the messages already received are handled, and
 * ends the listener's use of its connection.
 */
public class GracefulStop {
    public static void basicGracefulStop(ObjectValue listener) throws Exception {
        for (Dispatcher dispatcher : ImmediateStop.dispatchers(listener)) {
            if (dispatcher.isActive()) {
                dispatcher.drain(Duration.ZERO).get();
            }
        }
        ImmediateStop.stop(listener);
    }
}

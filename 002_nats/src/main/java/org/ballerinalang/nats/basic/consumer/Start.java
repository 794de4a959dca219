package org.ballerinalang.nats.basic.consumer;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Services receive messages from the moment they are attached (Register), so starting the listener
 * has nothing left to do.
 */
public class Start {
    public static void basicStart(ObjectValue listener) {
    }
}

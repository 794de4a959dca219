package org.ballerinalang.nats.streaming.consumer;

import java.util.Collections;
import java.util.LinkedHashMap;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Gives the listener an empty table of attached services and their subscriptions (none until the
 * listener starts).
 */
public class Init {
    public static void streamingListenerInit(ObjectValue listener) {
        listener.addNativeData(Utils.SUBSCRIPTIONS, Collections.synchronizedMap(new LinkedHashMap<>()));
    }
}

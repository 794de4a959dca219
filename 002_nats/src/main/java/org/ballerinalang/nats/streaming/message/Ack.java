package org.ballerinalang.nats.streaming.message;

import org.ballerinalang.jvm.values.ObjectValue;

public class Ack {
    public static Object externAck(ObjectValue message) {
        return null;
    }
}

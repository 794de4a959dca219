package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Locals of a suspended init; $_self is the record and state the resume label.
 */
public class SubscriptionConfigData__init_Frame {
    public MapValue $_self;
    public Object _1;
    public Object _2;
    public int state;
}

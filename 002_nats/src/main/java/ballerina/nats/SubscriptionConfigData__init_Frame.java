package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Locals of a suspended init; self is the record and state the resume label.
 */
public class SubscriptionConfigData__init_Frame {
    public MapValue self;
    public Object object1;
    public Object object2;
    public int state;
}

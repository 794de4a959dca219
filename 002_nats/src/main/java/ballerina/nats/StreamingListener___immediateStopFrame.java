package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended StreamingListener immediate stop.
 */
public class StreamingListener___immediateStopFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public Object _3; //temporary variable
    public int state;
}

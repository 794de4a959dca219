package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Listener graceful stop.
 */
public class Listener___gracefulStopFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public Object _3; //temporary variable
    public int state;
}

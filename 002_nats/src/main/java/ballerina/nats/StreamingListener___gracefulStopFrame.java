package ballerina.nats;

/**
 * Saved locals for a suspended StreamingListener graceful stop. It has no ObjectValue slot.
 */
public class StreamingListener___gracefulStopFrame {
    public Object _1; //temporary variable
    public Object _2; //temporary variable
    public int state;
}

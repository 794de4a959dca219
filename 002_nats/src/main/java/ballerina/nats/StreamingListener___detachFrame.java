package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended StreamingListener detach, with one _syn flag.
 */
public class StreamingListener___detachFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public boolean _syn0;
    public ObjectValue _3; //temporary variable
    public ObjectValue _4; //temporary variable
    public Object _5; //temporary variable
    public Object _6; //temporary variable
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Message getReplyTo.
 */
public class Message_getReplyToFrame {
    public Object _1; //temporary variable
    public Object _2; //temporary variable
    public ObjectValue _3; //temporary variable
    public String _4; //temporary variable
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended StreamingListener start. _9 must stay HandleValue to match its
 * local.
 */
public class StreamingListener___startFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public Object _3; //temporary variable
    public ObjectValue _4; //temporary variable
    public String _5; //temporary variable
    public String _6; //temporary variable
    public ObjectValue _7; //temporary variable
    public String _8; //temporary variable
    public HandleValue _9; //temporary variable
    public Object _10; //temporary variable
    public ObjectValue _11; //temporary variable
    public String _12; //temporary variable
    public Object _13; //temporary variable
    public ObjectValue _14; //temporary variable
    public String _15; //temporary variable
    public Object _16; //temporary variable
    public ObjectValue _17; //temporary variable
    public Object _18; //temporary variable
    public Object _19; //temporary variable
    public int state;
}

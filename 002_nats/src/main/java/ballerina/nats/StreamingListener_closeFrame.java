package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended StreamingListener close. _2 is a plain boolean local, not a _syn
 * flag.
 */
public class StreamingListener_closeFrame {
    public Object _1; //temporary variable
    public boolean _2; //temporary variable
    public Object _3; //temporary variable
    public ObjectValue _4; //temporary variable
    public String _5; //temporary variable
    public Object _6; //temporary variable
    public Object _7; //temporary variable
    public ObjectValue _8; //temporary variable
    public String _9; //temporary variable
    public Object _10; //temporary variable
    public Object _11; //temporary variable
    public ObjectValue _12; //temporary variable
    public String _13; //temporary variable
    public ObjectValue _14; //temporary variable
    public Object _15; //temporary variable
    public Object _16; //temporary variable
    public Object _17; //temporary variable
    public int state;
}

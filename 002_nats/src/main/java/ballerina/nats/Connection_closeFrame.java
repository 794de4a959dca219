package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Connection close, plus its resume state.
 */
public class Connection_closeFrame {
    public Object _1; //temporary variable
    public Object _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public Object _4; //temporary variable
    public ObjectValue _5; //temporary variable
    public Object _6; //temporary variable
    public Object _7; //temporary variable
    public int state;
}

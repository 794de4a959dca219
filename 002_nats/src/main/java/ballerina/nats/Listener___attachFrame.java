package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Listener attach, with two _syn flags.
 */
public class Listener___attachFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public boolean _syn1;
    public Object _4; //temporary variable
    public Object _5; //temporary variable
    public ObjectValue _6; //temporary variable
    public ObjectValue _7; //temporary variable
    public Object _8; //temporary variable
    public Object _9; //temporary variable
    public int state;
}

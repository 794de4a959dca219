package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Listener init. Field types must match their locals.
 */
public class Listener___initFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public boolean _syn0;
    public ObjectValue _3; //temporary variable
    public ObjectValue _4; //temporary variable
    public String _5; //temporary variable
    public ObjectValue _6; //temporary variable
    public ObjectValue _7; //temporary variable
    public Object _8; //temporary variable
    public Object _9; //temporary variable
    public int state;
}

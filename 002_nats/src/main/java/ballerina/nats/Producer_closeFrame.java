package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Producer close. It has no _syn flags, and _4 is a plain boolean
 * local.
 */
public class Producer_closeFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public Object _3; //temporary variable
    public boolean _4; //temporary variable
    public Object _5; //temporary variable
    public ObjectValue _6; //temporary variable
    public String _7; //temporary variable
    public Object _8; //temporary variable
    public Object _9; //temporary variable
    public ObjectValue _10; //temporary variable
    public String _11; //temporary variable
    public Object _12; //temporary variable
    public String _13; //temporary variable
    public Object _14; //temporary variable
    public Object _15; //temporary variable
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Producer init, with one _syn flag. Field types must match their
 * locals.
 */
public class Producer___initFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public Object _4; //temporary variable
    public ObjectValue _5; //temporary variable
    public String _6; //temporary variable
    public Object _7; //temporary variable
    public ObjectValue _8; //temporary variable
    public ObjectValue _9; //temporary variable
    public String _10; //temporary variable
    public ObjectValue _11; //temporary variable
    public Object _12; //temporary variable
    public Object _13; //temporary variable
    public int state;
}

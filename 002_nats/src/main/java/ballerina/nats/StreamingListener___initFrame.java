package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended StreamingListener init. Fields are read by name, so declaration
 * order has no effect.
 */
public class StreamingListener___initFrame {
    public Object _1; //temporary variable
    public ObjectValue _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public boolean _syn1;
    /**
     * _6 and _8 are declared among the _syn flags, out of numeric order. Only their names and
     * types matter.
     */
    public String _6; //temporary variable
    public boolean _syn2;
    public Object _8; //temporary variable
    public boolean _syn3;
    public Object _4; //temporary variable
    public Object _5; //temporary variable
    public String _7; //temporary variable
    public Object _9; //temporary variable
    public Object _10; //temporary variable
    public Object _11; //temporary variable
    public ObjectValue _12; //temporary variable
    public ObjectValue _13; //temporary variable
    public String _14; //temporary variable
    public String _15; //temporary variable
    public ObjectValue _16; //temporary variable
    public String _17; //temporary variable
    public Object _18; //temporary variable
    public ObjectValue _19; //temporary variable
    public String _20; //temporary variable
    public Object _21; //temporary variable
    public ObjectValue _22; //temporary variable
    public String _23; //temporary variable
    public ObjectValue _24; //temporary variable
    public Object _25; //temporary variable
    public Object _26; //temporary variable
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Saved locals for a suspended ConnectionConfig init. $_self is the map being filled, and state is
 * where execution resumes.
 */
public class ConnectionConfig__init_Frame {
    /**
     * _1 holds the pending result. The other numbered fields hold locals, and each field's type
     * must match the local saved into it.
     */
    public Object _1; //temporary variable
    public MapValue $_self;
    public String _2; //temporary variable
    public MapValue _3; //temporary variable
    public String _4; //temporary variable
    public long _5; //temporary variable
    public MapValue _6; //temporary variable
    public String _7; //temporary variable
    public long _8; //temporary variable
    public MapValue _9; //temporary variable
    public String _10; //temporary variable
    public long _11; //temporary variable
    public MapValue _12; //temporary variable
    public String _13; //temporary variable
    public long _14; //temporary variable
    public MapValue _15; //temporary variable
    public String _16; //temporary variable
    public long _17; //temporary variable
    public MapValue _18; //temporary variable
    public String _19; //temporary variable
    public String _20; //temporary variable
    public MapValue _21; //temporary variable
    public String _22; //temporary variable
    public boolean _23; //temporary variable
    public MapValue _24; //temporary variable
    public String _25; //temporary variable
    public boolean _26; //temporary variable
    public MapValue _27; //temporary variable
    public String _28; //temporary variable
    public Object _29; //temporary variable
    public Object _30; //temporary variable
    public MapValue _31; //temporary variable
    public String _32; //temporary variable
    public Object _33; //temporary variable
    /**
     * Resume point restored into the switch.
     */
    public int state;
}

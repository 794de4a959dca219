package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Saved state for a suspended SecureSocket init. $_self is the map being filled.
 */
public class SecureSocket__init_Frame {
    public Object _1; //temporary variable
    public MapValue $_self;
    public Object _2; //temporary variable
    public Object _3; //temporary variable
    public MapValue _4; //temporary variable
    public String _5; //temporary variable
    public Object _6; //temporary variable
    public Object _7; //temporary variable
    public MapValue _8; //temporary variable
    public String _9; //temporary variable
    public String _10; //temporary variable
    public MapValue _11; //temporary variable
    public String _12; //temporary variable
    public Object _13; //temporary variable
    public int state;
}

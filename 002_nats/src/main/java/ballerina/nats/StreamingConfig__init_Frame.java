package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Saved state for a suspended StreamingConfig init. $_self is the map being filled, and its field
 * types must match the locals.
 */
public class StreamingConfig__init_Frame {
    public Object _1; //temporary variable
    public MapValue $_self;
    public long _2; //temporary variable
    public MapValue _3; //temporary variable
    public String _4; //temporary variable
    public long _5; //temporary variable
    public MapValue _6; //temporary variable
    public String _7; //temporary variable
    public long _8; //temporary variable
    public MapValue _9; //temporary variable
    public String _10; //temporary variable
    public String _11; //temporary variable
    public MapValue _12; //temporary variable
    public String _13; //temporary variable
    public Object _14; //temporary variable
    public int state;
}

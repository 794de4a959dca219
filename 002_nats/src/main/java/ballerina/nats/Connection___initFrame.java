package ballerina.nats;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Connection init. The _syn flags are saved as booleans alongside the
 * numbered locals.
 */
public class Connection___initFrame {
    /**
     * Field types must match the locals they hold, because a restore assigns each field back
     * without conversion.
     */
    public Object _1; //temporary variable
    public String _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public boolean _syn1;
    public Object _4; //temporary variable
    public Object _5; //temporary variable
    public MapValue _6; //temporary variable
    public ObjectValue _7; //temporary variable
    public String _8; //temporary variable
    public MapValue _9; //temporary variable
    public Object _10; //temporary variable
    public Object _11; //temporary variable
    public Object _12; //temporary variable
    public Object _13; //temporary variable
    public boolean _14; //temporary variable
    public MapValue _15; //temporary variable
    public boolean _16; //temporary variable
    public Object _17; //temporary variable
    public MapValue _18; //temporary variable
    public MapValue _19; //temporary variable
    public Object _20; //temporary variable
    public MapValue _21; //temporary variable
    public MapValue _22; //temporary variable
    public ObjectValue _23; //temporary variable
    public String _24; //temporary variable
    public String _25; //temporary variable
    public ObjectValue _26; //temporary variable
    public String _27; //temporary variable
    public ObjectValue _28; //temporary variable
    public String _29; //temporary variable
    public ObjectValue _30; //temporary variable
    public String _31; //temporary variable
    /**
     * The only HandleValue slot here. It must stay HandleValue to match its local.
     */
    public HandleValue _32; //temporary variable
    public MapValue _33; //temporary variable
    public ObjectValue _34; //temporary variable
    public String _35; //temporary variable
    public Object _36; //temporary variable
    public Object _37; //temporary variable
    /**
     * Resume point of the suspended call.
     */
    public int state;
}

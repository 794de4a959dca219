package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder with Java defaults on construction: null references and MapValue fields,
 * false flags, and 0 for state.
 */
public class OrOperatorProcessor_promoteFrame {
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public String _4;
    public String _5;
    public Object _6;
    public Object _7;
    public String _8;
    public String _9;
    public ObjectValue _10;
    public String _11;
    public boolean _12;
    public boolean _13;
    public MapValue _14;
    public ObjectValue _15;
    public String _16;
    public ObjectValue _17;
    public String _18;
    public boolean _19;
    public Object _20;
    public ObjectValue _21;
    public MapValue _22;
    public ObjectValue _23;
    public String _24;
    public ObjectValue _25;
    public String _26;
    public Object _27;
    public boolean _28;
    public MapValue _29;
    public ObjectValue _30;
    public String _31;
    public ObjectValue _32;
    public String _33;
    public boolean _34;
    public Object _35;
    public ObjectValue _36;
    public MapValue _37;
    public ObjectValue _38;
    public String _39;
    public ObjectValue _40;
    public String _41;
    public Object _42;
    public ObjectValue _43;
    public ObjectValue _44;
    public String _45;
    public ObjectValue _46;
    public Object _47;
    public Object _48;
    /**
     * Any int may be stored; a fresh instance reads 0.
     */
    public int state;
}

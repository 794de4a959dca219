package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder with no constructor, so every field starts at its Java default. MapValue
 * fields are null, not empty, until set.
 */
public class OrOperatorProcessor_removeFrame {
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public boolean _3;
    public MapValue _4;
    public ObjectValue _5;
    public String _6;
    public ObjectValue _7;
    public String _8;
    public boolean _9;
    public ObjectValue _10;
    public ObjectValue _11;
    public MapValue _12;
    public ObjectValue _13;
    public String _14;
    public ObjectValue _15;
    public String _16;
    public Object _17;
    public boolean _18;
    public MapValue _19;
    public ObjectValue _20;
    public String _21;
    public ObjectValue _22;
    public String _23;
    public boolean _24;
    public ObjectValue _25;
    public ObjectValue _26;
    public MapValue _27;
    public ObjectValue _28;
    public String _29;
    public ObjectValue _30;
    public String _31;
    public Object _32;
    public ObjectValue _33;
    public ObjectValue _34;
    public String _35;
    public Object _36;
    public ObjectValue _37;
    public ObjectValue _38;
    public String _39;
    public boolean _40;
    public ObjectValue _41;
    public ObjectValue _42;
    public ObjectValue _43;
    public String _44;
    public Object _45;
    public ObjectValue _46;
    public ObjectValue _47;
    public String _48;
    public ObjectValue _49;
    public String _50;
    public boolean _51;
    public ObjectValue _52;
    public ObjectValue _53;
    public String _54;
    public Object _55;
    public Object _56;
    /**
     * Unrestricted int that starts at 0.
     */
    public int state;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder with Java defaults on construction: null references, 0 for _37 and
 * state. Any caller may overwrite any field at any time.
 */
public class OrOperatorProcessor___initFrame {
    public Object _1;
    public String _2;
    public ObjectValue _3;
    public String _4;
    public String _5;
    public ObjectValue _6;
    public String _7;
    public Object _8;
    public Object _9;
    public ObjectValue _10;
    public String _11;
    public ObjectValue _12;
    public ObjectValue _13;
    public ObjectValue _14;
    public Object _15;
    public ObjectValue _16;
    public ObjectValue _17;
    public String _18;
    public Object _19;
    public Object _20;
    public ObjectValue _21;
    public String _22;
    public Object _23;
    public Object _24;
    public ObjectValue _25;
    public String _26;
    public Object _27;
    public Object _28;
    public ObjectValue _29;
    public String _30;
    public MapValue _31;
    public ObjectValue _32;
    public String _33;
    public MapValue _34;
    public ObjectValue _35;
    public String _36;
    /**
     * The only long field here; it reads 0 until assigned.
     */
    public long _37;
    public ObjectValue _38;
    public String _39;
    public Object _40;
    public int state;
}

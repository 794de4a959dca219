package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds only public mutable fields, with no constructor or methods. A new instance therefore has
 * every reference null, every long 0, every boolean false and state 0. Nothing here checks what is
 * stored.
 */
public class OperandProcessor_validateFrame {
    public Object _1;
    public String _2;
    public ObjectValue _3;
    public String _4;
    public String _5;
    public boolean _6;
    public ErrorValue _7;
    public String _8;
    public Object _9;
    public MapValue _10;
    public Object _11;
    public boolean _12;
    public ObjectValue _13;
    public String _14;
    /**
     * These long fields are neither volatile nor guarded. If one instance is used from several
     * threads, callers must synchronize for reads and writes to be atomic.
     */
    public long _15;
    public long _16;
    public ObjectValue _17;
    public String _18;
    public long _19;
    public long _20;
    public ObjectValue _21;
    public String _22;
    public boolean _23;
    public boolean _24;
    public boolean _25;
    public boolean _26;
    public long _27;
    public long _28;
    public boolean _29;
    public long _30;
    public long _31;
    public boolean _32;
    public boolean _33;
    public boolean _34;
    public boolean _35;
    public long _36;
    public long _37;
    public boolean _38;
    public boolean _39;
    public boolean _40;
    public long _41;
    public long _42;
    public boolean _43;
    public boolean _44;
    public boolean _45;
    public long _46;
    public long _47;
    public boolean _48;
    public boolean _49;
    public ErrorValue _50;
    public String _51;
    public Object _52;
    public MapValue _53;
    public Object _54;
    public Object _55;
    /**
     * Plain int with no range check; a fresh instance reads 0.
     */
    public int state;
}

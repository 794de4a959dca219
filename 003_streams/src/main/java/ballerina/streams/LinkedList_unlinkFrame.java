/*
 * Holds an int state, a boolean named _syn0 and slots _1 through _71 typed Object, ObjectValue,
 * String, boolean and long, all public and unguarded. Every slot defaults on creation, with
 * references null, booleans false and numbers 0, so reading one before it is assigned gives that
 * default and not an error.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_unlinkFrame {
    public int state;
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public Object _4;
    public Object _5;
    public ObjectValue _6;
    public String _7;
    public Object _8;
    public Object _9;
    public ObjectValue _10;
    public String _11;
    public Object _12;
    public Object _13;
    public ObjectValue _14;
    public String _15;
    public Object _16;
    public Object _17;
    /**
     * The boolean slots _18, _33, _50 and _51, together with _syn0, all start false.
     */
    public boolean _18;
    public Object _19;
    public Object _20;
    public ObjectValue _21;
    public Object _22;
    public String _23;
    public Object _24;
    public Object _25;
    public ObjectValue _26;
    public String _27;
    public Object _28;
    public ObjectValue _29;
    public String _30;
    public Object _31;
    public Object _32;
    public boolean _33;
    public Object _34;
    public Object _35;
    public ObjectValue _36;
    public Object _37;
    public String _38;
    public Object _39;
    public Object _40;
    public ObjectValue _41;
    public String _42;
    public Object _43;
    public ObjectValue _44;
    public String _45;
    public ObjectValue _46;
    public Object _47;
    public ObjectValue _48;
    public String _49;
    public boolean _50;
    public boolean _51;
    public ObjectValue _52;
    public String _53;
    public Object _54;
    public ObjectValue _55;
    public String _56;
    public Object _57;
    public ObjectValue _58;
    public String _59;
    public Object _60;
    public Object _61;
    public ObjectValue _62;
    public String _63;
    /**
     * The long slots _64, _67 and _68 are 64-bit signed values; any arithmetic stored into them
     * wraps silently past Long.MAX_VALUE.
     */
    public long _64;
    public ObjectValue _65;
    public String _66;
    public long _67;
    public long _68;
    public ObjectValue _69;
    public String _70;
    public Object _71;
}

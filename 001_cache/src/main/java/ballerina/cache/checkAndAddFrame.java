/*
 * Holds typed slots, five boolean _syn flags and an int state. It has the frame shape the init
 * methods here use to save progress on a strand's frames array and restore it on resume.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class checkAndAddFrame {
    public Object _0;
    public long _1;
    public boolean _syn0;
    public ArrayValue _2;
    public boolean _syn1;
    public ArrayValue _3;
    public boolean _syn2;
    public String _4;
    public boolean _syn3;
    public long _5;
    public boolean _syn4;
    public String _6;
    /**
     * Numbering skips _7 here, and later _9, _15, _19, _23, _29, _49 and _53, so a suffix is not a
     * field count.
     */
    public long _8;
    public ObjectValue _10;
    public long _11;
    public long _12;
    public long _13;
    public long _14;
    public Object _16;
    public ObjectValue _17;
    public ObjectValue _18;
    public boolean _20;
    public Object _21;
    public long _22;
    public MapValue _24;
    public Object _25;
    public String _26;
    public ObjectValue _27;
    public ObjectValue _28;
    public long _30;
    public ArrayValue _31;
    public long _32;
    public long _33;
    public boolean _34;
    public String _35;
    public ArrayValue _36;
    public long _37;
    public long _38;
    public ArrayValue _39;
    public long _40;
    public ArrayValue _41;
    public long _42;
    public long _43;
    public long _44;
    public boolean _45;
    public String _46;
    public ArrayValue _47;
    public long _48;
    public long _50;
    public ArrayValue _51;
    public long _52;
    public String _54;
    public ArrayValue _55;
    public long _56;
    public long _57;
    public ArrayValue _58;
    public long _59;
    /**
     * Has no initializer, so a new frame starts in state 0.
     */
    public int state;
}

/*
 * A holder of typed slots, two boolean _syn slots and an int state. It has the frame shape that
 * the init methods here use to park work on a strand's frames array and pick it up on resume. No
 * field has an initializer or accessor, and _51 is the only slot declared as ErrorValue.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_putFrame {
    public Object _1;
    public String _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public Object _4;
    public long _5;
    public long _6;
    public ObjectValue _7;
    public String _8;
    public long _9;
    public long _10;
    public MapValue _11;
    public ObjectValue _12;
    public String _13;
    public long _14;
    public long _15;
    public long _16;
    public boolean _17;
    public ObjectValue _18;
    public Object _19;
    public long _20;
    public long _21;
    public MapValue _22;
    public String _23;
    public MapValue _24;
    public MapValue _25;
    public String _26;
    public Object _27;
    public String _28;
    public long _29;
    public MapValue _30;
    public MapValue _31;
    public ObjectValue _32;
    public String _33;
    public String _34;
    public boolean _35;
    public MapValue _36;
    public String _37;
    public ObjectValue _38;
    public String _39;
    public boolean _40;
    public boolean _41;
    public ObjectValue _42;
    public MapValue _43;
    public String _44;
    public ObjectValue _45;
    public String _46;
    public Object _47;
    public Object _48;
    public boolean _49;
    public Object _50;
    public ErrorValue _51;
    public Object _52;
    public Object _53;
    /**
     * Defaults to 0 on a new frame; like every field here, it is public and unchecked.
     */
    public int state;
}

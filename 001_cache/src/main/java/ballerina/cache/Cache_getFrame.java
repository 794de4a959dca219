/*
 * A field bag for suspending a method: typed slots, the boolean _syn0 and an int state. It matches
 * the frames that init methods here push onto and pop off a strand's frames array.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_getFrame {
    public Object _1;
    public String _2;
    public boolean _syn0;
    public ObjectValue _3;
    public String _4;
    public boolean _5;
    public boolean _6;
    public Object _7;
    public Object _8;
    public MapValue _9;
    public ObjectValue _10;
    public String _11;
    public String _12;
    public Object _13;
    public boolean _14;
    public Object _15;
    public long _16;
    public long _17;
    public MapValue _18;
    public String _19;
    public long _20;
    public long _21;
    public MapValue _22;
    public Object _23;
    public String _24;
    public long _25;
    public ObjectValue _26;
    public String _27;
    public long _28;
    public boolean _29;
    public ObjectValue _30;
    public String _31;
    public Object _32;
    public Object _33;
    public long _34;
    public MapValue _35;
    public String _36;
    public MapValue _37;
    public Object _38;
    public String _39;
    public Object _40;
    public MapValue _41;
    public Object _42;
    public String _43;
    public Object _44;
    public Object _45;
    /**
     * Java defaults apply to a fresh instance: state 0, numeric slots 0, booleans false and
     * references null.
     */
    public int state;
}

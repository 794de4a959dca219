/*
 * A plain holder of public typed slots and an int state. It has the same shape as the frames the
 * init methods of this package push onto a strand when they cannot finish and pop when resumed. It
 * does no checking of its own.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_evictFrame {
    public Object _1;
    public long _2;
    public long _3;
    public ObjectValue _4;
    public String _5;
    public double _6;
    public double _7;
    public ObjectValue _8;
    public String _9;
    public long _10;
    public long _11;
    public double _12;
    public long _13;
    public double _14;
    public double _15;
    public ArrayValue _16;
    public ObjectValue _17;
    public long _18;
    public ArrayValue _19;
    public ArrayValue _20;
    public ArrayValue _21;
    public ObjectValue _22;
    public ObjectValue _23;
    public ArrayValue _24;
    public ObjectValue _25;
    public Object _26;
    public Object _27;
    public ObjectValue _28;
    public ObjectValue _29;
    public Object _30;
    public boolean _31;
    public Object _32;
    public String _33;
    public String _34;
    public MapValue _35;
    public Object _36;
    public String _37;
    public Object _38;
    public ObjectValue _39;
    public ObjectValue _40;
    public Object _41;
    public MapValue _42;
    public MapValue _43;
    public MapValue _44;
    public ObjectValue _45;
    public String _46;
    public String _47;
    public Object _48;
    public Object _49;
    /**
     * With no initializer, a new frame starts at state 0, and the other slots start at zero, false
     * or null.
     */
    public int state;
}

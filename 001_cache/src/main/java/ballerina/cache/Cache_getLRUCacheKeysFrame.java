/*
 * A mutable record of typed slots, including many ArrayValue and ObjectValue references, plus an
 * int state. It follows the frame shape that the init methods in this package push onto a strand
 * when they stop early and restore from when resumed. It holds no logic of its own, so every field
 * is read and written directly.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_getLRUCacheKeysFrame {
    public ArrayValue _1;
    public long _2;
    public boolean _syn0;
    public ArrayValue _3;
    public ArrayValue _4;
    public long _5;
    public ArrayValue _6;
    public ArrayValue _7;
    public long _8;
    public ArrayValue _9;
    public ArrayValue _10;
    public MapValue _11;
    public ObjectValue _12;
    public String _13;
    public ArrayValue _14;
    public ArrayValue _15;
    public ArrayValue _16;
    public ObjectValue _17;
    public ObjectValue _18;
    public ArrayValue _19;
    public ObjectValue _20;
    public Object _21;
    public Object _22;
    public ObjectValue _23;
    public ObjectValue _24;
    public Object _25;
    public boolean _26;
    public Object _27;
    public String _28;
    public String _29;
    public MapValue _30;
    public Object _31;
    public String _32;
    public Object _33;
    public ObjectValue _34;
    public ObjectValue _35;
    public Object _36;
    public Object _37;
    public MapValue _38;
    public ObjectValue _39;
    public String _40;
    public String _41;
    public Object _42;
    public boolean _43;
    public Object _44;
    public long _45;
    public ArrayValue _46;
    public ArrayValue _47;
    public String _48;
    public long _49;
    public MapValue _50;
    public Object _51;
    public String _52;
    public Object _53;
    public ArrayValue _54;
    /**
     * Unset on construction, so a fresh frame reads state 0 until it is assigned.
     */
    public int state;
}

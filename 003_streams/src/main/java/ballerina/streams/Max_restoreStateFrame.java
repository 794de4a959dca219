/*
 * Holds an int state, a boolean named _syn0 and public slots _1 through _63. These span Object,
 * MapValue, String, boolean, ObjectValue, ArrayValue, one long (_48) and one double (_59). No
 * method validates or links them, so the consistency of their contents rests entirely on the
 * owning code.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Max_restoreStateFrame {
    public int state;
    public Object _1;
    /**
     * The MapValue slots _2, _4, _23, _42 and _53 hold references that start null.
     */
    public MapValue _2;
    public boolean _syn0;
    public Object _3;
    public MapValue _4;
    public String _5;
    public Object _6;
    public boolean _7;
    public Object _8;
    public ObjectValue _9;
    public ObjectValue _10;
    public ObjectValue _11;
    public Object _12;
    public ObjectValue _13;
    public ObjectValue _14;
    public String _15;
    public ObjectValue _16;
    public ObjectValue _17;
    public String _18;
    /**
     * ArrayValue slots _19 and _38 refer to shared runtime arrays, so writing through one changes
     * the array for every holder.
     */
    public ArrayValue _19;
    public Object _20;
    public Object _21;
    public Object _22;
    public MapValue _23;
    public String _24;
    public Object _25;
    public boolean _26;
    public Object _27;
    public ObjectValue _28;
    public ObjectValue _29;
    public ObjectValue _30;
    public Object _31;
    public ObjectValue _32;
    public ObjectValue _33;
    public String _34;
    public ObjectValue _35;
    public ObjectValue _36;
    public String _37;
    public ArrayValue _38;
    public Object _39;
    public Object _40;
    public Object _41;
    public MapValue _42;
    public String _43;
    public Object _44;
    public boolean _45;
    public Object _46;
    public Object _47;
    /**
     * Starts at 0 and wraps silently on overflow.
     */
    public long _48;
    public Object _49;
    public ObjectValue _50;
    public String _51;
    public Object _52;
    public MapValue _53;
    public String _54;
    public Object _55;
    public boolean _56;
    public Object _57;
    public Object _58;
    /**
     * Starts at 0.0 and can hold NaN or infinities, which plain comparisons treat specially.
     */
    public double _59;
    public Object _60;
    public ObjectValue _61;
    public String _62;
    public Object _63;
}

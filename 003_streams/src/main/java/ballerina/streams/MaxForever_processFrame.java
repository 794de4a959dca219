/*
 * Holds the working values for a long computation in public fields: an int state, booleans _syn0
 * and _syn1, and slots _1 through _97. The slots cover Object, String, boolean, long, double,
 * ObjectValue, MapValue and ErrorValue types. Integer and floating-point values sit in separate
 * long and double slots, so a value moving between them needs an explicit Java conversion.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class MaxForever_processFrame {
    /**
     * Starts at 0; nothing here enforces a valid range.
     */
    public int state;
    public Object _1;
    public Object _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public boolean _4;
    public Object _5;
    public boolean _6;
    public Object _7;
    public Object _8;
    public String _9;
    public boolean _10;
    public boolean _11;
    public Object _12;
    public Object _13;
    public String _14;
    public boolean _15;
    public boolean _16;
    public Object _17;
    public Object _18;
    public ObjectValue _19;
    public String _20;
    public boolean _21;
    public Object _22;
    public Object _23;
    /**
     * The long slots _24, _26, _30, _33 and _39 start at 0 and wrap on overflow.
     */
    public long _24;
    public Object _25;
    public long _26;
    public Object _27;
    public boolean _28;
    public Object _29;
    public long _30;
    public Object _31;
    public Object _32;
    public long _33;
    public Object _34;
    public Object _35;
    public ObjectValue _36;
    public String _37;
    public Object _38;
    public long _39;
    public Object _40;
    public ObjectValue _41;
    public String _42;
    public Object _43;
    public ObjectValue _44;
    public String _45;
    public boolean _46;
    public Object _47;
    public boolean _48;
    public Object _49;
    public Object _50;
    public String _51;
    public boolean _52;
    public boolean _53;
    public Object _54;
    public Object _55;
    public String _56;
    public boolean _57;
    public boolean _58;
    public Object _59;
    public Object _60;
    public ObjectValue _61;
    public String _62;
    public boolean _63;
    public Object _64;
    public Object _65;
    /**
     * The double slots _66, _68, _72, _75 and _81 start at 0.0 and may hold NaN, and every <, > or
     * == comparison with NaN is false.
     */
    public double _66;
    public Object _67;
    public double _68;
    public Object _69;
    public boolean _70;
    public Object _71;
    public double _72;
    public Object _73;
    public Object _74;
    public double _75;
    public Object _76;
    public Object _77;
    public ObjectValue _78;
    public String _79;
    public Object _80;
    public double _81;
    public Object _82;
    public ObjectValue _83;
    public String _84;
    public Object _85;
    public ObjectValue _86;
    public String _87;
    public boolean _88;
    public Object _89;
    /**
     * The ErrorValue slots _90, _91 and _96 start null, and the MapValue slot _94 does the same.
     */
    public ErrorValue _90;
    public ErrorValue _91;
    public String _92;
    public Object _93;
    public MapValue _94;
    public Object _95;
    public ErrorValue _96;
    public Object _97;
}

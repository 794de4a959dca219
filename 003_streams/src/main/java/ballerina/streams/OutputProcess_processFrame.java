package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Large public field holder with no logic. ArrayValue, MapValue and FPValue fields start null,
 * longs start 0 and flags start false.
 */
public class OutputProcess_processFrame {
    public Object _1;
    public ArrayValue _2;
    public boolean _syn0;
    /**
     * Long fields are not volatile. Sharing one instance across threads needs outside
     * synchronization for reads and writes of them to be atomic.
     */
    public long _3;
    public long _4;
    public ArrayValue _5;
    public ArrayValue _6;
    public long _7;
    public long _8;
    public long _9;
    public ArrayValue _10;
    public ArrayValue _11;
    public ObjectValue _12;
    public ObjectValue _13;
    public ArrayValue _14;
    public ObjectValue _15;
    public Object _16;
    public Object _17;
    public ObjectValue _18;
    public ObjectValue _19;
    public Object _20;
    public boolean _21;
    public Object _22;
    public Object _23;
    public Object _24;
    public MapValue _25;
    public Object _26;
    public String _27;
    public Object _28;
    public ObjectValue _29;
    public ObjectValue _30;
    public Object _31;
    public ObjectValue _32;
    public ObjectValue _33;
    public Object _34;
    public Object _35;
    public ObjectValue _36;
    public String _37;
    public Object _38;
    public String _39;
    public boolean _40;
    public MapValue _41;
    public MapValue _42;
    public MapValue _43;
    public MapValue _44;
    public MapValue _45;
    public ObjectValue _46;
    public String _47;
    public MapValue _48;
    public ObjectValue _49;
    public ObjectValue _50;
    public MapValue _51;
    public ObjectValue _52;
    public Object _53;
    public Object _54;
    public ObjectValue _55;
    public ObjectValue _56;
    public Object _57;
    public boolean _58;
    public Object _59;
    public ArrayValue _60;
    public ArrayValue _61;
    /**
     * MapValue fields are null, not empty, until assigned.
     */
    public MapValue _62;
    public Object _63;
    public String _64;
    public String _65;
    public String _66;
    public ArrayValue _67;
    public long _68;
    public Object _69;
    public Object _70;
    public Object _71;
    public ArrayValue _72;
    public long _73;
    public Object _74;
    public Object _75;
    public ObjectValue _76;
    public ObjectValue _77;
    public Object _78;
    public ArrayValue _79;
    public String _80;
    public String _81;
    public ArrayValue _82;
    public String _83;
    public ArrayValue _84;
    public long _85;
    public String _86;
    public boolean _87;
    public Object _88;
    public MapValue _89;
    public ArrayValue _90;
    public long _91;
    public String _92;
    public MapValue _93;
    public ArrayValue _94;
    public long _95;
    public long _96;
    public long _97;
    public long _98;
    /**
     * _99, _100 and _104 are null until set. Invoking one earlier throws
     * NullPointerException.
     */
    public FPValue _99;
    public FPValue _100;
    public ObjectValue _101;
    public String _102;
    public ArrayValue _103;
    public FPValue _104;
    public Object _105;
    public Object _106;
    public int state;
}

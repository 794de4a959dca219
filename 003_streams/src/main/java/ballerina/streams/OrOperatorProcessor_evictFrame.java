package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder with no logic. References start null and all flags, including _syn0 and
 * _syn1, start false until written.
 */
public class OrOperatorProcessor_evictFrame {
    public Object _1;
    public ObjectValue _2;
    /**
     * _syn0 and _syn1 are separate fields, so writing one never changes the other.
     */
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public boolean _4;
    public boolean _5;
    public String _6;
    public String _7;
    public Object _8;
    public String _9;
    public String _10;
    public ObjectValue _11;
    public String _12;
    public boolean _13;
    public boolean _14;
    /**
     * MapValue fields start null, not as empty maps. Reading one before it is assigned needs a
     * null check.
     */
    public MapValue _15;
    public ObjectValue _16;
    public String _17;
    public ObjectValue _18;
    public String _19;
    public boolean _20;
    public ObjectValue _21;
    public ObjectValue _22;
    public MapValue _23;
    public ObjectValue _24;
    public String _25;
    public ObjectValue _26;
    public String _27;
    public Object _28;
    public boolean _29;
    public boolean _30;
    public boolean _31;
    public ObjectValue _32;
    public MapValue _33;
    public ObjectValue _34;
    public String _35;
    public ObjectValue _36;
    public String _37;
    public boolean _38;
    public MapValue _39;
    public ObjectValue _40;
    public String _41;
    public ObjectValue _42;
    public String _43;
    public boolean _44;
    public ObjectValue _45;
    public ObjectValue _46;
    public MapValue _47;
    public ObjectValue _48;
    public String _49;
    public ObjectValue _50;
    public String _51;
    public Object _52;
    public boolean _53;
    public boolean _54;
    public boolean _55;
    public ObjectValue _56;
    public MapValue _57;
    public ObjectValue _58;
    public String _59;
    public ObjectValue _60;
    public String _61;
    public boolean _62;
    public ObjectValue _63;
    public ObjectValue _64;
    public String _65;
    public Object _66;
    public ObjectValue _67;
    public ObjectValue _68;
    public String _69;
    public boolean _70;
    public ObjectValue _71;
    public ObjectValue _72;
    public ObjectValue _73;
    public String _74;
    public Object _75;
    public ObjectValue _76;
    public ObjectValue _77;
    public String _78;
    public ObjectValue _79;
    public String _80;
    public boolean _81;
    public ObjectValue _82;
    public ObjectValue _83;
    public String _84;
    public Object _85;
    public Object _86;
    public Object _87;
    public ObjectValue _88;
    public String _89;
    public boolean _90;
    public Object _91;
    public ObjectValue _92;
    public Object _93;
    public ObjectValue _94;
    public Object _95;
    public Object _96;
    public Object _97;
    /**
     * Starts at 0 and accepts any int; nothing here limits its values.
     */
    public int state;
}

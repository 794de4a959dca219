package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. ArrayValue fields start null rather than empty, long fields start at 0, and
 * flags start false.
 */
public class OrOperatorProcessor_processFrame {
    public ArrayValue _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public Object _4;
    public long _5;
    public ObjectValue _6;
    public String _7;
    public long _8;
    public long _9;
    public ObjectValue _10;
    public String _11;
    public boolean _12;
    public boolean _13;
    public boolean _14;
    public boolean _15;
    public boolean _16;
    public boolean _17;
    public Object _18;
    public Object _19;
    public ObjectValue _20;
    public String _21;
    public boolean _22;
    public Object _23;
    public ArrayValue _24;
    public ObjectValue _25;
    public Object _26;
    public ObjectValue _27;
    public Object _28;
    public String _29;
    public ObjectValue _30;
    public String _31;
    public ArrayValue _32;
    public boolean _33;
    public ArrayValue _34;
    public long _35;
    public Object _36;
    public boolean _37;
    public ArrayValue _38;
    public long _39;
    public Object _40;
    public Object _41;
    public Object _42;
    public ObjectValue _43;
    public String _44;
    public boolean _45;
    public boolean _46;
    public boolean _47;
    public boolean _48;
    public boolean _49;
    public boolean _50;
    public boolean _51;
    public boolean _52;
    public Object _53;
    public boolean _54;
    public boolean _55;
    public ArrayValue _56;
    public ObjectValue _57;
    public Object _58;
    public ObjectValue _59;
    public Object _60;
    public String _61;
    public ObjectValue _62;
    public String _63;
    public ArrayValue _64;
    public boolean _65;
    public ArrayValue _66;
    public long _67;
    public Object _68;
    public boolean _69;
    public ArrayValue _70;
    public long _71;
    public Object _72;
    public boolean _73;
    public Object _74;
    public Object _75;
    public ObjectValue _76;
    public String _77;
    public boolean _78;
    public Object _79;
    public ObjectValue _80;
    public ObjectValue _81;
    public String _82;
    public Object _83;
    public ObjectValue _84;
    public ObjectValue _85;
    public String _86;
    public boolean _87;
    public ObjectValue _88;
    public ObjectValue _89;
    public ObjectValue _90;
    public String _91;
    public Object _92;
    public ObjectValue _93;
    public ObjectValue _94;
    public ObjectValue _95;
    public String _96;
    public Object _97;
    public ObjectValue _98;
    public Object _99;
    public ObjectValue _100;
    public Object _101;
    public Object _102;
    public boolean _103;
    public ArrayValue _104;
    public long _105;
    public Object _106;
    public boolean _107;
    public long _108;
    public Object _109;
    public boolean _110;
    public long _111;
    public Object _112;
    public Object _113;
    public boolean _114;
    public Object _115;
    /**
     * Stays null until something assigns an ErrorValue. A null here is only the default, not proof
     * that nothing failed.
     */
    public ErrorValue _116;
    public Object _117;
    /**
     * Plain int, 0 on a new instance, with no bounds enforced.
     */
    public int state;
}

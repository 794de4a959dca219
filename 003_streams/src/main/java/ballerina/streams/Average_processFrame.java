/*
 * Holds only public fields: a state int, two boolean flags named _syn0 and _syn1, and a long run
 * of numbered fields typed long, double, boolean, String, Object, ObjectValue, MapValue and
 * ErrorValue. Nothing here reads or writes them; the code that does decides their meaning and
 * order of use. Because long and double are primitives, a new instance reads 0 and 0.0 in them
 * rather than null, so a zero stored on purpose cannot be told apart from one never written.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has no methods or declared constructor, so Java's implicit public no-argument constructor is the
 * only way to create an instance.
 */
public class Average_processFrame {

    /**
     * Begins at 0; the class sets no other value.
     */
    public int state;
    public Object _1;
    public Object _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public boolean _4;
    public Object _5;
    public Object _6;
    public Object _7;
    public String _8;
    public boolean _9;
    public double _10;
    public ObjectValue _11;
    public String _12;
    public double _13;
    public long _14;
    public Object _15;
    public double _16;
    public ObjectValue _17;
    public String _18;
    public long _19;
    public ObjectValue _20;
    public String _21;
    public long _22;
    public long _23;
    public ObjectValue _24;
    public String _25;
    public Object _26;
    public Object _27;
    public String _28;
    public boolean _29;
    public double _30;
    public ObjectValue _31;
    public String _32;
    public double _33;
    public long _34;
    public Object _35;
    public double _36;
    public ObjectValue _37;
    public String _38;
    public long _39;
    public ObjectValue _40;
    public String _41;
    public long _42;
    public long _43;
    public ObjectValue _44;
    public String _45;
    public Object _46;
    public Object _47;
    public String _48;
    public boolean _49;
    public double _50;
    public ObjectValue _51;
    public String _52;
    public long _53;
    public ObjectValue _54;
    public String _55;
    public boolean _56;
    public Object _57;
    public Object _58;
    public Object _59;
    public String _60;
    public boolean _61;
    public double _62;
    public ObjectValue _63;
    public String _64;
    public double _65;
    public Object _66;
    public double _67;
    public ObjectValue _68;
    public String _69;
    public long _70;
    public ObjectValue _71;
    public String _72;
    public long _73;
    public long _74;
    public ObjectValue _75;
    public String _76;
    public Object _77;
    public Object _78;
    public String _79;
    public boolean _80;
    public double _81;
    public ObjectValue _82;
    public String _83;
    public double _84;
    public Object _85;
    public double _86;
    public ObjectValue _87;
    public String _88;
    public long _89;
    public ObjectValue _90;
    public String _91;
    public long _92;
    public long _93;
    public ObjectValue _94;
    public String _95;
    public Object _96;
    public Object _97;
    public String _98;
    public boolean _99;
    public double _100;
    public ObjectValue _101;
    public String _102;
    public long _103;
    public ObjectValue _104;
    public String _105;
    public boolean _106;
    public Object _107;
    /**
     * ErrorValue fields accept only ErrorValue instances or null; assigning any other value type
     * is rejected at compile time.
     */
    public ErrorValue _108;
    public ErrorValue _109;
    public String _110;
    public Object _111;
    public MapValue _112;
    public Object _113;
    public ErrorValue _114;
    public Object _115;
    public long _116;
    public ObjectValue _117;
    public String _118;
    public long _119;
    public boolean _120;
    public Object _121;
    public double _122;
    public ObjectValue _123;
    public String _124;
    public double _125;
    public long _126;
    public ObjectValue _127;
    public String _128;
    public double _129;
    public Object _130;
    public double _131;
    /**
     * Object fields such as this accept any reference, including boxed long or double values, so
     * reading them back as a specific type needs a cast.
     */
    public Object _132;
}

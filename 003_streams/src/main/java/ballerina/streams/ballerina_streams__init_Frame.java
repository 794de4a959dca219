package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * A wide frame with many map, text, value and function slots. None is initialized here, so every
 * reference is null and every number is 0 until assigned.
 */
public class ballerina_streams__init_Frame {
	public ObjectValue _2;
	public ObjectValue _4;
	public MapValue _5;
	public String _6;
	/**
	 * A primitive long, so it reads 0 before the first assignment and never null.
	 */
	public long _7;
	public Object _8;
	public ObjectValue _16;
	public ObjectValue _18;
	public ObjectValue _19;
	public ObjectValue _21;
	/**
	 * Both _22 and _33 default to false.
	 */
	public boolean _22;
	public ObjectValue _23;
	public ObjectValue _27;
	public ObjectValue _29;
	public ObjectValue _30;
	public ObjectValue _32;
	public boolean _33;
	public ObjectValue _34;
	public MapValue _45;
	public MapValue _46;
	public String _47;
	public Object _48;
	public MapValue _55;
	public MapValue _56;
	public String _57;
	public Object _58;
	public MapValue _65;
	public MapValue _66;
	public String _67;
	public Object _68;
	public MapValue _75;
	public MapValue _76;
	public String _77;
	public Object _78;
	public MapValue _40;
	public MapValue _41;
	public String _42;
	public Object _43;
	public MapValue _50;
	public MapValue _51;
	public String _52;
	public Object _53;
	public MapValue _60;
	public MapValue _61;
	public String _62;
	public Object _63;
	public MapValue _70;
	public MapValue _71;
	public String _72;
	public Object _73;
	public MapValue _80;
	public MapValue _81;
	public String _82;
	public Object _83;
	public MapValue _85;
	public MapValue _86;
	public String _87;
	public Object _88;
	public MapValue _90;
	public MapValue _91;
	public String _92;
	public Object _93;
	public MapValue _95;
	public MapValue _96;
	public String _97;
	public Object _98;
	public MapValue _100;
	public MapValue _101;
	public String _102;
	public Object _103;
	public MapValue _105;
	public MapValue _106;
	public String _107;
	public Object _108;
	public MapValue _110;
	public MapValue _111;
	public String _112;
	public Object _113;
	public MapValue _115;
	public MapValue _116;
	public String _117;
	public Object _38;
	/**
	 * The function slots are declared together but are independent fields, and each starts null.
	 */
	public FPValue _39;
	public FPValue _44;
	public FPValue _49;
	public FPValue _54;
	public FPValue _59;
	public FPValue _64;
	public FPValue _69;
	public FPValue _74;
	public FPValue _79;
	public FPValue _84;
	public FPValue _89;
	public FPValue _94;
	public FPValue _99;
	public FPValue _104;
	public FPValue _109;
	public FPValue _114;
	public Object _0;
	/**
	 * Starts at 0. Field declaration order has no effect on behaviour in Java.
	 */
	public int state;
}

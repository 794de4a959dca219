/*
 * Stores a large set of public slots typed as ObjectValue, MapValue, String, long, Object, boolean
 * and FPValue, plus an int state, with no methods acting on them. Sixteen FPValue fields,
 * function39 through function114, have suffixes five apart. Each is followed by a group using the
 * next four suffixes: two MapValue fields, a String and an Object, for example function39 with
 * map40, map41, text42 and value43. Nothing is initialized explicitly, so every reference is null,
 * both flags are false, and number7 and state are 0 until outside code assigns them.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class ballerina_streams__init_Frame {
	public ObjectValue object2;
	public ObjectValue object4;
	public MapValue map5;
	public String text6;
	/**
	 * number7 is the only long in the class, so it is the only slot that starts at numeric 0
	 * besides state.
	 */
	public long number7;
	public Object value8;
	public ObjectValue object16;
	public ObjectValue object18;
	public ObjectValue object19;
	public ObjectValue object21;
	public boolean flag22;
	public ObjectValue object23;
	public ObjectValue object27;
	public ObjectValue object29;
	public ObjectValue object30;
	public ObjectValue object32;
	public boolean flag33;
	public ObjectValue object34;
	public MapValue map45;
	public MapValue map46;
	public String text47;
	public Object value48;
	public MapValue map55;
	public MapValue map56;
	public String text57;
	public Object value58;
	public MapValue map65;
	public MapValue map66;
	public String text67;
	public Object value68;
	public MapValue map75;
	public MapValue map76;
	public String text77;
	public Object value78;
	public MapValue map40;
	public MapValue map41;
	public String text42;
	public Object value43;
	public MapValue map50;
	public MapValue map51;
	public String text52;
	public Object value53;
	public MapValue map60;
	public MapValue map61;
	public String text62;
	public Object value63;
	public MapValue map70;
	public MapValue map71;
	public String text72;
	public Object value73;
	public MapValue map80;
	public MapValue map81;
	public String text82;
	public Object value83;
	public MapValue map85;
	public MapValue map86;
	public String text87;
	public Object value88;
	public MapValue map90;
	public MapValue map91;
	public String text92;
	public Object value93;
	public MapValue map95;
	public MapValue map96;
	public String text97;
	public Object value98;
	public MapValue map100;
	public MapValue map101;
	public String text102;
	public Object value103;
	public MapValue map105;
	public MapValue map106;
	public String text107;
	public Object value108;
	public MapValue map110;
	public MapValue map111;
	public String text112;
	public Object value113;
	/**
	 * Unlike the other groups, this one ends at text117 and has no matching value118 Object field.
	 */
	public MapValue map115;
	public MapValue map116;
	public String text117;
	public Object value38;
	public FPValue function39;
	public FPValue function44;
	public FPValue function49;
	public FPValue function54;
	public FPValue function59;
	public FPValue function64;
	public FPValue function69;
	public FPValue function74;
	public FPValue function79;
	public FPValue function84;
	public FPValue function89;
	public FPValue function94;
	public FPValue function99;
	public FPValue function104;
	public FPValue function109;
	public FPValue function114;
	public Object _0;
	public int state;
}

/*
 * Declares eighty-five public fields plus state and no methods. They cover ArrayValue, MapValue,
 * ObjectValue, String, Object, long and boolean slots, with suffix numbers in no particular order.
 * Every field starts at its Java default: references null, the seven booleans false, and the
 * twelve longs and state 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class getSnapshotFilesFrame {
	/**
	 * Fields are reached by name, so their scattered declaration order does not affect any read or
	 * write.
	 */
	public ArrayValue array57;
	public Object value45;
	public ArrayValue array63;
	public ArrayValue array20;
	public boolean flag13;
	public Object value26;
	public ArrayValue array10;
	/**
	 * map31 and map74 are the only MapValue slots, and both start null.
	 */
	public MapValue map31;
	public ObjectValue object53;
	public Object value37;
	public Object value71;
	public ArrayValue array2;
	public Object value14;
	public long number12;
	public String text85;
	public String text8;
	public long number47;
	public String text1;
	public String text87;
	public ArrayValue array0;
	public ObjectValue object18;
	public ArrayValue array15;
	/**
	 * syncFlag0 is one of seven booleans here, and like the rest it starts false.
	 */
	public boolean syncFlag0;
	public ObjectValue object35;
	public ArrayValue array83;
	public Object value17;
	public MapValue map74;
	public long number89;
	public long number4;
	public Object value92;
	public Object value65;
	public ObjectValue object24;
	public long number72;
	public Object value7;
	public ArrayValue array48;
	public ObjectValue object51;
	public Object value28;
	public Object value54;
	public ObjectValue object39;
	public Object value58;
	public Object value81;
	public Object value22;
	public Object value96;
	public Object value43;
	public String text95;
	public Object value94;
	public ArrayValue array59;
	public long number44;
	public Object value32;
	public ObjectValue object29;
	public ArrayValue array97;
	public ObjectValue object50;
	public ArrayValue array46;
	public ObjectValue object64;
	public Object value80;
	public boolean flag27;
	public long number84;
	public ObjectValue object68;
	public Object value38;
	public ObjectValue object79;
	public ObjectValue object25;
	public String text5;
	public boolean flag70;
	public ObjectValue object78;
	public Object value88;
	public boolean flag6;
	public ObjectValue object21;
	public ObjectValue object67;
	public ObjectValue object36;
	public Object value75;
	public String text40;
	public long number86;
	public String text33;
	public boolean flag93;
	public ObjectValue object61;
	public Object value69;
	public ObjectValue object56;
	public long number98;
	public String text90;
	public long number91;
	public long number49;
	public long number100;
	public ArrayValue array99;
	public String text76;
	public boolean flag42;
	/**
	 * state starts at 0, and with no methods in the class it changes only when outside code
	 * assigns it.
	 */
	public int state;
}

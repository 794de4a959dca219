/*
 * Holds public slots of Ballerina runtime value types, namely ArrayValue, MapValue, ObjectValue
 * and one TypedescValue, alongside Strings, longs, Objects and two boolean flags. There are no
 * methods or initializers, so references start null, the flags start false, and the six long
 * fields and state start at 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TypedescValue;

public class buildStreamEventFrame {
	public boolean syncFlag0;
	public ArrayValue array0;
	public boolean syncFlag1;
	public String text2;
	public Object value1;
	public String text5;
	public MapValue map6;
	public long number19;
	public ArrayValue array18;
	public ArrayValue array31;
	public String text28;
	/**
	 * This is the only TypedescValue slot, and like the other references it stays null until
	 * assigned.
	 */
	public TypedescValue typedesc9;
	public long number26;
	public long number24;
	public Object value20;
	public long number22;
	public Object value29;
	public long number33;
	public Object value25;
	public long number35;
	public Object value10;
	public ObjectValue object34;
	public Object value3;
	public ObjectValue object15;
	public ObjectValue object17;
	public MapValue map27;
	public Object value12;
	public Object value8;
	public String text21;
	public Object value11;
	public MapValue map23;
	public ObjectValue object14;
	public Object value13;
	public int state;
}

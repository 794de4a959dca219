/*
 * Holds an ErrorValue, two ObjectValue slots, many Object slots, four booleans and an int state,
 * with no methods. Every field keeps its Java default until outside code sets it: references null,
 * booleans false and state 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class closeCharChannelFrame {
	public boolean flag11;
	public Object value18;
	public Object value19;
	public String text20;
	public ErrorValue error21;
	public Object value22;
	public Object value23;
	public Object value12;
	public ObjectValue object14;
	public Object value15;
	public Object value0;
	public boolean flag5;
	public boolean syncFlag0;
	public Object value4;
	public Object value6;
	public Object value1;
	public Object value16;
	public boolean flag17;
	public Object value2;
	public ObjectValue object8;
	public Object value9;
	public Object value10;
	public int state;
}

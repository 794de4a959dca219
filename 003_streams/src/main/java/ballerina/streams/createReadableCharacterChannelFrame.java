/*
 * Stores Strings, ObjectValues, Object slots and three booleans as public fields with no
 * behaviour. Everything starts at its Java default: references are null, syncFlag0, syncFlag1 and
 * flag11 are false, and state is 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class createReadableCharacterChannelFrame {
	public boolean syncFlag0;
	public String text1;
	public boolean syncFlag1;
	public String text2;
	public Object value3;
	public ObjectValue object16;
	public Object value12;
	public ObjectValue object21;
	public Object value18;
	public Object value10;
	public Object value6;
	public Object value0;
	public String text19;
	public boolean flag11;
	public Object value8;
	public Object value5;
	public ObjectValue object17;
	public Object value20;
	public String text9;
	public ObjectValue object14;
	public int state;
}

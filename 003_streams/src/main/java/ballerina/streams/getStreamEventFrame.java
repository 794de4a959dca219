/*
 * Holds an ObjectValue, two Object slots, a boolean and state, all at their defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class getStreamEventFrame {
	public ObjectValue object0;
	public boolean syncFlag0;
	public Object value3;
	public Object value1;
	public int state;
}

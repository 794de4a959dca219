/*
 * Holds four ObjectValue slots, one Object slot and an int state, all initially default.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class avgFrame {
	public ObjectValue _0;
	public ObjectValue _1;
	public ObjectValue _2;
	public ObjectValue _4;
	public Object _5;
	public int state;
}

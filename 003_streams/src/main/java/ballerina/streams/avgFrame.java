package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has the same field set as countFrame, minFrame, maxFrame and the other single-value aggregator
 * frames.
 */
public class avgFrame {
	public ObjectValue object0;
	public ObjectValue object1;
	public ObjectValue object2;
	public ObjectValue object4;
	public Object value5;
	/**
	 * Starts at 0. The class has no logic of its own to change it.
	 */
	public int state;
}

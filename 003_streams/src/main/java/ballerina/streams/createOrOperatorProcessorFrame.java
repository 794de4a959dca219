package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has the same field set as avgFrame.
 */
public class createOrOperatorProcessorFrame {
	public ObjectValue object0;
	public ObjectValue object1;
	public ObjectValue object2;
	public ObjectValue object4;
	public Object value5;
	/**
	 * Starts at 0.
	 */
	public int state;
}

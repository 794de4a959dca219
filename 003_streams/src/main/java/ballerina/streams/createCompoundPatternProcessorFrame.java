package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Every ObjectValue slot starts null. No check stops a caller reading one before it is set.
 */
public class createCompoundPatternProcessorFrame {
	public ObjectValue object0;
	public boolean syncFlag0;
	public Object value1;
	public ObjectValue object7;
	public Object value9;
	public Object value3;
	public ObjectValue object5;
	public Object value8;
	public ObjectValue object4;
	/**
	 * Starts at 0.
	 */
	public int state;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * All references start null and syncFlag0 starts false.
 */
public class createNotOperatorProcessorFrame {
	public ObjectValue object0;
	public boolean syncFlag0;
	public Object value1;
	public ObjectValue object5;
	public Object value7;
	public Object value6;
	public ObjectValue object3;
	public ObjectValue object2;
	/**
	 * Starts at 0.
	 */
	public int state;
}

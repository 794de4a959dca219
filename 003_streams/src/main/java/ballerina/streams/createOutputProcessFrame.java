package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * References start null and syncFlag0 starts false.
 */
public class createOutputProcessFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public FPValue function1;
	public ObjectValue object3;
	public ObjectValue object5;
	public FPValue function6;
	public ObjectValue object2;
	public Object value7;
	/**
	 * Starts at 0.
	 */
	public int state;
}

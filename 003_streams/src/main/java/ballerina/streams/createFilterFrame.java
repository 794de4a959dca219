package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds several function slots and object slots. All start null.
 */
public class createFilterFrame {
	/**
	 * syncFlag0 and syncFlag1 start false and are plain booleans.
	 */
	public boolean syncFlag0;
	public ObjectValue object0;
	public FPValue function1;
	public boolean syncFlag1;
	public FPValue function2;
	public FPValue function8;
	public FPValue function7;
	public ObjectValue object3;
	public Object value9;
	public ObjectValue object6;
	public ObjectValue object4;
	/**
	 * Starts at 0.
	 */
	public int state;
}

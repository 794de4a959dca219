package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * syncFlag0, syncFlag1 and syncFlag2 are independent and each starts false.
 */
public class createStreamJoinProcessorFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public FPValue function1;
	public Object value3;
	public boolean syncFlag2;
	public Object value5;
	public ObjectValue object9;
	public ObjectValue object7;
	public boolean syncFlag1;
	public Object value2;
	public FPValue function10;
	public Object value13;
	public Object value11;
	public ObjectValue object6;
	public Object value12;
	/**
	 * Starts at 0.
	 */
	public int state;
}

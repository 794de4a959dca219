package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Object and function slots start null. The flags start false.
 */
public class createStateMachineFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public ObjectValue object1;
	public ObjectValue object4;
	public FPValue function2;
	public boolean syncFlag1;
	public Object value9;
	public ObjectValue object7;
	public ObjectValue object3;
	public ObjectValue object6;
	public FPValue function8;
	/**
	 * Starts at 0.
	 */
	public int state;
}

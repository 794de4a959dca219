package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Four function slots, each null until assigned.
 */
public class createTableJoinProcessorFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public FPValue function1;
	public ObjectValue object5;
	public ObjectValue object7;
	public ObjectValue object4;
	public FPValue function3;
	public FPValue function10;
	public FPValue function8;
	public Object value11;
	public boolean syncFlag1;
	public Object value9;
	public boolean syncFlag2;
	public Object value2;
	/**
	 * Starts at 0.
	 */
	public int state;
}

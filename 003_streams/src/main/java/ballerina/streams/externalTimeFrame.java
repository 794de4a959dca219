package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has the same field set as externalTimeBatchFrame.
 */
public class externalTimeFrame {
	public boolean syncFlag0;
	public ArrayValue array1;
	public boolean syncFlag1;
	public Object value4;
	public ObjectValue object6;
	public ObjectValue object8;
	public ArrayValue array10;
	public Object value9;
	public ObjectValue object0;
	public Object value11;
	public Object value2;
	public ObjectValue object5;
	/**
	 * Starts at 0.
	 */
	public int state;
}

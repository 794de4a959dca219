package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has the same field set as delayFrame.
 */
public class hoppingFrame {
	public ObjectValue object8;
	public boolean syncFlag1;
	public ObjectValue object5;
	public Object value11;
	public Object value4;
	public boolean syncFlag0;
	public Object value2;
	public Object value9;
	public ArrayValue array1;
	public ArrayValue array10;
	public ObjectValue object0;
	public ObjectValue object6;
	/**
	 * Starts at 0.
	 */
	public int state;
}

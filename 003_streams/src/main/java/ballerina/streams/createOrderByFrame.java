package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Array, function and object slots all start null. The syncFlag fields start false.
 */
public class createOrderByFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public FPValue function1;
	public boolean syncFlag1;
	public ArrayValue array2;
	public boolean syncFlag2;
	public ArrayValue array3;
	public ArrayValue array9;
	public ArrayValue array8;
	public Object value10;
	public ObjectValue object6;
	public FPValue function7;
	public ObjectValue object4;
	/**
	 * Starts at 0.
	 */
	public int state;
}

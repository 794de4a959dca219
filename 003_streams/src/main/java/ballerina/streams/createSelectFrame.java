package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Five syncFlag fields, all plain booleans that start false.
 */
public class createSelectFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public FPValue function1;
	public boolean syncFlag1;
	public ArrayValue array2;
	public boolean syncFlag2;
	public ArrayValue array12;
	public Object value3;
	public ObjectValue object8;
	public boolean syncFlag3;
	public FPValue function14;
	public ObjectValue object10;
	public FPValue function11;
	public boolean syncFlag4;
	public FPValue function4;
	public Object value16;
	public Object value13;
	public ObjectValue object7;
	public String text5;
	/**
	 * Starts at 0. Declaring it before text15 has no effect.
	 */
	public int state;
	public String text15;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The four syncFlag fields are independent plain booleans, each false at first.
 */
public class createOperandProcessorFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public String text1;
	public boolean syncFlag1;
	public Object value2;
	public boolean syncFlag2;
	/**
	 * The long slots number3, number5, number13 and number14 each start at 0.
	 */
	public long number3;
	public boolean syncFlag3;
	public long number5;
	public ObjectValue object7;
	public ObjectValue object8;
	public ObjectValue object10;
	public String text11;
	public Object value12;
	public long number13;
	public long number14;
	public Object value15;
	/**
	 * Starts at 0.
	 */
	public int state;
}

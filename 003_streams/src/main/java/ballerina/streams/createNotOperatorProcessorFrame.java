package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * All references start null and _syn0 starts false.
 */
public class createNotOperatorProcessorFrame {
	public ObjectValue _0;
	public boolean _syn0;
	public Object _1;
	public ObjectValue _5;
	public Object _7;
	public Object _6;
	public ObjectValue _3;
	public ObjectValue _2;
	/**
	 * Starts at 0.
	 */
	public int state;
}

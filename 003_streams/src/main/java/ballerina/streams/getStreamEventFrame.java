package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * _0 starts null and _syn0 starts false.
 */
public class getStreamEventFrame {
	public ObjectValue _0;
	public boolean _syn0;
	public Object _3;
	public Object _1;
	/**
	 * Starts at 0.
	 */
	public int state;
}

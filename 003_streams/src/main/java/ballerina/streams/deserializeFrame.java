package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;

/**
 * _0 and _1 start null. _syn0 starts false.
 */
public class deserializeFrame {
	public MapValue _0;
	public boolean _syn0;
	public String _1;
	/**
	 * Starts at 0.
	 */
	public int state;
}

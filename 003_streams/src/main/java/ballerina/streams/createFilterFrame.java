package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds several function slots and object slots. All start null.
 */
public class createFilterFrame {
	/**
	 * _syn0 and _syn1 start false and are plain booleans.
	 */
	public boolean _syn0;
	public ObjectValue _0;
	public FPValue _1;
	public boolean _syn1;
	public FPValue _2;
	public FPValue _8;
	public FPValue _7;
	public ObjectValue _3;
	public Object _9;
	public ObjectValue _6;
	public ObjectValue _4;
	/**
	 * Starts at 0.
	 */
	public int state;
}

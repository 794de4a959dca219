/*
 * Holds four ObjectValue slots, four Object slots and two ArrayValue slots, booleans _syn0 and
 * _syn1, and state, all public and default-initialized.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class delayFrame {
	public ObjectValue _8;
	public boolean _syn1;
	public ObjectValue _5;
	public Object _11;
	public Object _4;
	public boolean _syn0;
	public Object _2;
	public Object _9;
	public ArrayValue _1;
	public ArrayValue _10;
	public ObjectValue _0;
	public ObjectValue _6;
	public int state;
}

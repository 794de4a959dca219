/*
 * Holds ObjectValue, FPValue and four ArrayValue slots, plus booleans _syn0 to _syn2 and state.
 * With no methods or initializers, arrays and other references start null and the booleans start
 * false.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class createOrderByFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public FPValue _1;
	public boolean _syn1;
	public ArrayValue _2;
	public boolean _syn2;
	public ArrayValue _3;
	public ArrayValue _9;
	public ArrayValue _8;
	public Object _10;
	public ObjectValue _6;
	public FPValue _7;
	public ObjectValue _4;
	public int state;
}

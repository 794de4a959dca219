/*
 * Holds the same fields in the same order as externalTimeFrame: two ArrayValue, four ObjectValue
 * and four Object slots, two booleans and state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class lengthFrame {
	public boolean _syn0;
	public ArrayValue _1;
	public boolean _syn1;
	public Object _4;
	public ObjectValue _6;
	public ObjectValue _8;
	public ArrayValue _10;
	public Object _9;
	public ObjectValue _0;
	public Object _11;
	public Object _2;
	public ObjectValue _5;
	public int state;
}

/*
 * Mixes ObjectValue, String, Object and long slots with four booleans, _syn0 to _syn3, and an int
 * state. All are public and start only at their Java defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class createOperandProcessorFrame {
	public boolean _syn0;
	public ObjectValue _0;
	/**
	 * _1 and _11 are the only String slots, and both start null.
	 */
	public String _1;
	public boolean _syn1;
	public Object _2;
	public boolean _syn2;
	/**
	 * The long slots _3, _5, _13 and _14 each start at 0.
	 */
	public long _3;
	public boolean _syn3;
	public long _5;
	public ObjectValue _7;
	public ObjectValue _8;
	public ObjectValue _10;
	public String _11;
	public Object _12;
	public long _13;
	public long _14;
	public Object _15;
	public int state;
}

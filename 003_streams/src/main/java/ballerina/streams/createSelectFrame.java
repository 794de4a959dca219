/*
 * Carries ObjectValue, FPValue, ArrayValue, String and Object slots with five booleans, _syn0 to
 * _syn4, all public and mutable and with no methods. Nothing is initialized explicitly, so the
 * function and array slots start null.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class createSelectFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public FPValue _1;
	public boolean _syn1;
	public ArrayValue _2;
	public boolean _syn2;
	public ArrayValue _12;
	public Object _3;
	public ObjectValue _8;
	public boolean _syn3;
	public FPValue _14;
	public ObjectValue _10;
	public FPValue _11;
	public boolean _syn4;
	public FPValue _4;
	public Object _16;
	public Object _13;
	public ObjectValue _7;
	public String _5;
	/**
	 * Starts at 0. Declaring it before _15 has no effect.
	 */
	public int state;
	/**
	 * _15 and _5 are the only String slots, and both start null.
	 */
	public String _15;
}

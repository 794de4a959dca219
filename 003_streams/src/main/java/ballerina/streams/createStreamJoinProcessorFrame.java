/*
 * Holds four ObjectValue slots, two FPValue slots and six Object slots besides the booleans and
 * state, with no methods acting on them.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * _syn0, _syn1 and _syn2 are independent and each starts false.
 */
public class createStreamJoinProcessorFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public FPValue _1;
	public Object _3;
	public boolean _syn2;
	public Object _5;
	public ObjectValue _9;
	public ObjectValue _7;
	public boolean _syn1;
	public Object _2;
	public FPValue _10;
	public Object _13;
	public Object _11;
	public ObjectValue _6;
	public Object _12;
	/**
	 * state is an int starting at 0, and only code outside the class can change it.
	 */
	public int state;
}

/*
 * Groups four ObjectValue slots, two FPValue slots, one Object slot, a boolean and an int state as
 * public, mutable fields.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * References start null and _syn0 starts false.
 */
public class createOutputProcessFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public FPValue _1;
	public ObjectValue _3;
	public ObjectValue _5;
	public FPValue _6;
	public ObjectValue _2;
	public Object _7;
	/**
	 * state is the only int field, and nothing in the class changes it from 0.
	 */
	public int state;
}

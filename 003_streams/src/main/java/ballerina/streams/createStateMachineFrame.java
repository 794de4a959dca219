/*
 * Holds six ObjectValue slots, two FPValue slots, one Object slot, booleans _syn0 and _syn1, and
 * state, all left at their Java defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class createStateMachineFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public ObjectValue _1;
	public ObjectValue _4;
	public FPValue _2;
	public boolean _syn1;
	public Object _9;
	public ObjectValue _7;
	public ObjectValue _3;
	public ObjectValue _6;
	public FPValue _8;
	public int state;
}

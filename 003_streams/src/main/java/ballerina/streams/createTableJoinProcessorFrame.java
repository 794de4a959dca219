/*
 * Holds four ObjectValue slots, four FPValue slots and three Object slots, booleans _syn0 to
 * _syn2, and state; each starts at its Java default.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class createTableJoinProcessorFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public FPValue _1;
	public ObjectValue _5;
	public ObjectValue _7;
	public ObjectValue _4;
	public FPValue _3;
	public FPValue _10;
	public FPValue _8;
	public Object _11;
	public boolean _syn1;
	public Object _9;
	public boolean _syn2;
	public Object _2;
	public int state;
}

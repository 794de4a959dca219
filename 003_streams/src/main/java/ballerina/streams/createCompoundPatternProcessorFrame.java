/*
 * Holds four ObjectValue slots, three Object slots, a boolean _syn0 and state. With only fields
 * declared, each starts null, false or 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class createCompoundPatternProcessorFrame {
	public ObjectValue _0;
	public boolean _syn0;
	public Object _1;
	public ObjectValue _7;
	public Object _9;
	public Object _3;
	public ObjectValue _5;
	public Object _8;
	public ObjectValue _4;
	public int state;
}

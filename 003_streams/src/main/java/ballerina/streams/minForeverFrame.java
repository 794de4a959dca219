/*
 * Holds ObjectValue slots _0, _1, _2 and _4, Object slot _5 and state, all initially default.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class minForeverFrame {
	public ObjectValue _0;
	public ObjectValue _1;
	public ObjectValue _2;
	public ObjectValue _4;
	public Object _5;
	public int state;
}

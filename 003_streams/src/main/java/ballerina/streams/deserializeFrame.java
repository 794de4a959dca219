/*
 * Holds a MapValue, a String, a boolean and state, all initially at their defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;

public class deserializeFrame {
	public MapValue map0;
	public boolean syncFlag0;
	public String text1;
	public int state;
}

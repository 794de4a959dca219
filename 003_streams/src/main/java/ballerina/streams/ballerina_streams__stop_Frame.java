/*
 * Holds one Object slot, _0, and an int state, both at their defaults.
 */
package ballerina.streams;

public class ballerina_streams__stop_Frame {
	public Object _0;
	public int state;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;

/**
 * Same pattern as the other frames: public fields, no constructor, and no checks on what callers
 * store.
 */
public class _anonService_4__service_5_onTriggerFrame {
	public boolean _4;
	public Object _5;
	public Object _6;
	public String _7;
	/**
	 * Starts null. Holding an ErrorValue here does not by itself mean an error occurred.
	 */
	public ErrorValue _8;
	public Object _9;
	public Object _10;
	public Object _11;
	public Object _1;
	public Object _2;
	public Object _3;
	/**
	 * Starts at 0, and only callers move it.
	 */
	public int state;
}

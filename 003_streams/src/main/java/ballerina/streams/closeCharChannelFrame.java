package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public fields with no constructor. References default to null and the flags default to false.
 */
public class closeCharChannelFrame {
	public boolean _11;
	public Object _18;
	public Object _19;
	public String _20;
	public ErrorValue _21;
	public Object _22;
	public Object _23;
	public Object _12;
	public ObjectValue _14;
	public Object _15;
	public Object _0;
	/**
	 * _5, _11 and _17 are separate booleans that all start false.
	 */
	public boolean _5;
	public boolean _syn0;
	public Object _4;
	public Object _6;
	public Object _1;
	public Object _16;
	public boolean _17;
	public Object _2;
	public ObjectValue _8;
	public Object _9;
	public Object _10;
	/**
	 * Starts at 0.
	 */
	public int state;
}

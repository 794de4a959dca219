package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;

/**
 * The many long slots start at 0 and the array slots start null. A null array is not the same as
 * an empty one.
 */
public class getLatestSnapshotFileFrame {
	public String _20;
	public ArrayValue _14;
	public String _1;
	public ArrayValue _16;
	public long _10;
	public Object _5;
	public String _3;
	public long _18;
	public Object _0;
	public Object _7;
	public ArrayValue _2;
	public ArrayValue _9;
	public long _11;
	public long _15;
	/**
	 * _12 starts false.
	 */
	public boolean _12;
	public long _8;
	public long _17;
	public boolean _syn0;
	public long _19;
	/**
	 * Starts at 0.
	 */
	public int state;
}

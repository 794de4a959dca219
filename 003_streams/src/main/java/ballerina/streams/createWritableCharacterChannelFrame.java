package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has the same field set as createReadableCharacterChannelFrame.
 */
public class createWritableCharacterChannelFrame {
	public boolean _syn0;
	public String _1;
	public boolean _syn1;
	public String _2;
	public Object _3;
	public Object _5;
	public ObjectValue _21;
	public Object _20;
	public Object _18;
	public Object _12;
	public ObjectValue _17;
	public Object _8;
	public Object _0;
	public String _19;
	/**
	 * _11 starts false.
	 */
	public boolean _11;
	public ObjectValue _14;
	public Object _6;
	public Object _10;
	public String _9;
	public ObjectValue _16;
	/**
	 * Starts at 0.
	 */
	public int state;
}

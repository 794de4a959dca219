package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Here state is declared before _11. Both are primitives that start at 0.
 */
public class createResetStreamEventFrame {
	public boolean _syn0;
	public ObjectValue _0;
	public ObjectValue _1;
	public ObjectValue _3;
	public ObjectValue _5;
	public ObjectValue _7;
	public ObjectValue _2;
	public String _13;
	/**
	 * _6 starts null, so it is not an empty map until a caller assigns one.
	 */
	public MapValue _6;
	public String _8;
	public Object _14;
	public ObjectValue _12;
	public Object _9;
	public String _10;
	public int state;
	/**
	 * Starts at 0.
	 */
	public long _11;
}

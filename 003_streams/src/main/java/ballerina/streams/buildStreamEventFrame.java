package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TypedescValue;

/**
 * Mixes typed slots (arrays, maps, a typedesc) with untyped ones. All references start null and
 * all longs start 0.
 */
public class buildStreamEventFrame {
	/**
	 * _syn0 and _syn1 are ordinary non-volatile booleans. Any ordering between threads has
	 * to come from the code that uses them.
	 */
	public boolean _syn0;
	public ArrayValue _0;
	public boolean _syn1;
	public String _2;
	public Object _1;
	public String _5;
	public MapValue _6;
	/**
	 * The long slots default to 0, so a read before assignment gives 0, not an absent value.
	 */
	public long _19;
	public ArrayValue _18;
	public ArrayValue _31;
	public String _28;
	public TypedescValue _9;
	public long _26;
	public long _24;
	public Object _20;
	public long _22;
	public Object _29;
	public long _33;
	public Object _25;
	public long _35;
	public Object _10;
	public ObjectValue _34;
	public Object _3;
	public ObjectValue _15;
	public ObjectValue _17;
	public MapValue _27;
	public Object _12;
	public Object _8;
	public String _21;
	public Object _11;
	public MapValue _23;
	public ObjectValue _14;
	public Object _13;
	/**
	 * Starts at 0, and this class never updates it.
	 */
	public int state;
}

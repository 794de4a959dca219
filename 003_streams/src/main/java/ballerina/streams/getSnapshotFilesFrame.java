package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The widest frame here. Every reference is null, every long is 0 and every boolean is false until
 * a caller writes it.
 */
public class getSnapshotFilesFrame {
	public ArrayValue _57;
	public Object _45;
	public ArrayValue _63;
	public ArrayValue _20;
	/**
	 * _6, _13, _27, _42, _70 and _93 are unrelated booleans that share only
	 * their default of false.
	 */
	public boolean _13;
	public Object _26;
	public ArrayValue _10;
	public MapValue _31;
	public ObjectValue _53;
	public Object _37;
	public Object _71;
	public ArrayValue _2;
	public Object _14;
	/**
	 * The long slots from _4 to _100 start at 0. A primitive cannot hold null.
	 */
	public long _12;
	public String _85;
	public String _8;
	public long _47;
	public String _1;
	public String _87;
	public ArrayValue _0;
	public ObjectValue _18;
	public ArrayValue _15;
	public boolean _syn0;
	public ObjectValue _35;
	public ArrayValue _83;
	public Object _17;
	public MapValue _74;
	public long _89;
	public long _4;
	public Object _92;
	public Object _65;
	public ObjectValue _24;
	public long _72;
	public Object _7;
	public ArrayValue _48;
	public ObjectValue _51;
	public Object _28;
	public Object _54;
	public ObjectValue _39;
	public Object _58;
	public Object _81;
	public Object _22;
	public Object _96;
	public Object _43;
	public String _95;
	public Object _94;
	public ArrayValue _59;
	public long _44;
	public Object _32;
	public ObjectValue _29;
	public ArrayValue _97;
	public ObjectValue _50;
	public ArrayValue _46;
	public ObjectValue _64;
	public Object _80;
	public boolean _27;
	public long _84;
	public ObjectValue _68;
	public Object _38;
	public ObjectValue _79;
	public ObjectValue _25;
	public String _5;
	public boolean _70;
	public ObjectValue _78;
	public Object _88;
	public boolean _6;
	public ObjectValue _21;
	public ObjectValue _67;
	public ObjectValue _36;
	public Object _75;
	public String _40;
	public long _86;
	public String _33;
	public boolean _93;
	public ObjectValue _61;
	public Object _69;
	public ObjectValue _56;
	public long _98;
	public String _90;
	public long _91;
	public long _49;
	public long _100;
	public ArrayValue _99;
	public String _76;
	public boolean _42;
	/**
	 * Starts at 0.
	 */
	public int state;
}

package ballerina.streams;

/**
 * The text slots start null and the long slots start 0. _1 and _4 start false.
 */
public class initPersistenceFrame {
	public String _5;
	public Object _16;
	public long _8;
	public Object _15;
	public String _2;
	public Object _0;
	public boolean _4;
	public long _10;
	public String _6;
	public long _13;
	public String _9;
	public long _12;
	public boolean _1;
	/**
	 * Starts at 0.
	 */
	public int state;
}

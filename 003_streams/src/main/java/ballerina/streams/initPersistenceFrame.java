/*
 * Holds four Strings, four longs, three Objects and two booleans plus state, and imports no
 * runtime value types.
 */
package ballerina.streams;

public class initPersistenceFrame {
	public String text5;
	public Object value16;
	public long number8;
	public Object value15;
	public String text2;
	public Object value0;
	public boolean flag4;
	public long number10;
	public String text6;
	public long number13;
	public String text9;
	public long number12;
	public boolean flag1;
	public int state;
}

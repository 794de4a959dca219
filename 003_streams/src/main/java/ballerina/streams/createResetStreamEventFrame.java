/*
 * Holds seven ObjectValue slots, one MapValue, three Strings, two Objects, a boolean, a long and
 * the state int, all public and default-initialized.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class createResetStreamEventFrame {
	public boolean syncFlag0;
	public ObjectValue object0;
	public ObjectValue object1;
	public ObjectValue object3;
	public ObjectValue object5;
	public ObjectValue object7;
	public ObjectValue object2;
	public String text13;
	public MapValue map6;
	public String text8;
	public Object value14;
	public ObjectValue object12;
	public Object value9;
	public String text10;
	public int state;
	/**
	 * number11 is declared after state, which has no effect on either field; both start at 0.
	 */
	public long number11;
}

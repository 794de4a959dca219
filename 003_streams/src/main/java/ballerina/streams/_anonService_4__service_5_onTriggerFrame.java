/*
 * Has no behaviour, only public fields: a boolean, a String, an ErrorValue, eight Object slots and
 * an int state, each starting at its Java default.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;

public class _anonService_4__service_5_onTriggerFrame {
	public boolean flag4;
	public Object value5;
	public Object value6;
	public String text7;
	public ErrorValue error8;
	public Object value9;
	public Object value10;
	public Object value11;
	public Object value1;
	public Object value2;
	public Object value3;
	public int state;
}

/*
 * Holds eight public, mutable fields and no methods: every reference starts null, _syn0 starts
 * false and state starts 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class _anonService_2__service_3_onTriggerFrame {
	public ObjectValue _2;
	public boolean _syn0;
	public Object value3;
	public ObjectValue _4;
	public Object _5;
	public Object value6;
	public Object value1;
	public int state;
}

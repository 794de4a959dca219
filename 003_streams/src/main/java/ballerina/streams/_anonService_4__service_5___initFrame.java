/*
 * Plain holder of two Object slots and an int state, all at their Java defaults.
 */
package ballerina.streams;

public class _anonService_4__service_5___initFrame {
	public Object value1;
	public Object value2;
	public int state;
}

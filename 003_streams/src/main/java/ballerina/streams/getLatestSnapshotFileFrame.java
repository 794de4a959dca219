/*
 * Holds three Strings, four ArrayValues, seven longs, three Objects and two booleans with state,
 * all public and without methods. Every long and state start at 0, and the arrays start null.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;

public class getLatestSnapshotFileFrame {
	public String text20;
	public ArrayValue array14;
	public String text1;
	public ArrayValue array16;
	public long number10;
	public Object value5;
	public String text3;
	public long number18;
	public Object value0;
	public Object value7;
	public ArrayValue array2;
	public ArrayValue array9;
	public long number11;
	public long number15;
	public boolean flag12;
	public long number8;
	public long number17;
	public boolean syncFlag0;
	public long number19;
	public int state;
}

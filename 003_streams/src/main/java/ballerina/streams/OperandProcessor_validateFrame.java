/*
 * Groups a flat set of public, mutable fields of the runtime value types ObjectValue, MapValue and
 * ErrorValue, together with plain Strings, Objects, longs, booleans and an int state. There are no
 * constructors or methods. An instance therefore only stores what outside code writes into it and
 * gives back what was last written.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class OperandProcessor_validateFrame {
    public Object value1;
    public String text2;
    public ObjectValue object3;
    public String text4;
    public String text5;
    public boolean flag6;
    /**
     * error7 and error50 are the only ErrorValue fields, and both read null until assigned.
     */
    public ErrorValue error7;
    public String text8;
    public Object value9;
    public MapValue map10;
    public Object value11;
    public boolean flag12;
    public ObjectValue object13;
    public String text14;
    /**
     * Longs such as number15 and number16 start at 0, so a fresh instance cannot tell a stored 0
     * from a value that was never written.
     */
    public long number15;
    public long number16;
    public ObjectValue object17;
    public String text18;
    public long number19;
    public long number20;
    public ObjectValue object21;
    public String text22;
    public boolean flag23;
    public boolean flag24;
    public boolean flag25;
    public boolean flag26;
    public long number27;
    public long number28;
    public boolean flag29;
    public long number30;
    public long number31;
    public boolean flag32;
    public boolean flag33;
    public boolean flag34;
    public boolean flag35;
    public long number36;
    public long number37;
    public boolean flag38;
    public boolean flag39;
    public boolean flag40;
    public long number41;
    public long number42;
    public boolean flag43;
    public boolean flag44;
    public boolean flag45;
    public long number46;
    public long number47;
    public boolean flag48;
    public boolean flag49;
    public ErrorValue error50;
    public String text51;
    public Object value52;
    public MapValue map53;
    public Object value54;
    public Object value55;
    /**
     * state starts at 0, and nothing in this class changes it.
     */
    public int state;
}

/*
 * Stores ObjectValue, String, Object and MapValue references, one long and an int state as public
 * mutable fields, with no booleans and no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor___initFrame {
    public Object value1;
    public String text2;
    public ObjectValue object3;
    public String text4;
    public String text5;
    public ObjectValue object6;
    public String text7;
    public Object value8;
    public Object value9;
    public ObjectValue object10;
    public String text11;
    public ObjectValue object12;
    public ObjectValue object13;
    public ObjectValue object14;
    public Object value15;
    public ObjectValue object16;
    public ObjectValue object17;
    public String text18;
    public Object value19;
    public Object value20;
    public ObjectValue object21;
    public String text22;
    public Object value23;
    public Object value24;
    public ObjectValue object25;
    public String text26;
    public Object value27;
    public Object value28;
    public ObjectValue object29;
    public String text30;
    /**
     * map31 and map34 are the only MapValue fields, and both are null until written.
     */
    public MapValue map31;
    public ObjectValue object32;
    public String text33;
    public MapValue map34;
    public ObjectValue object35;
    public String text36;
    /**
     * number37 is the only primitive apart from state, and it starts at 0.
     */
    public long number37;
    public ObjectValue object38;
    public String text39;
    public Object value40;
    /**
     * A new instance has state 0 and every reference field null.
     */
    public int state;
}

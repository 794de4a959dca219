/*
 * Holds Object, ObjectValue, ErrorValue, MapValue and String references, two booleans and an int
 * state as public mutable fields, with no long fields and no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_validateFrame {
    /**
     * The field types from object18 to value30 repeat, in the same order, the types from object4
     * to value16.
     */
    public Object value1;
    public Object value2;
    public Object value3;
    public ObjectValue object4;
    public String text5;
    public boolean flag6;
    public Object value7;
    public ObjectValue object8;
    public Object value9;
    public Object value10;
    /**
     * error11 and error25 are the only ErrorValue fields, and both start null.
     */
    public ErrorValue error11;
    public String text12;
    public Object value13;
    public MapValue map14;
    public Object value15;
    public Object value16;
    public Object value17;
    public ObjectValue object18;
    public String text19;
    public boolean flag20;
    public Object value21;
    public ObjectValue object22;
    public Object value23;
    public Object value24;
    public ErrorValue error25;
    public String text26;
    public Object value27;
    public MapValue map28;
    public Object value29;
    public Object value30;
    /**
     * state starts at 0.
     */
    public int state;
}

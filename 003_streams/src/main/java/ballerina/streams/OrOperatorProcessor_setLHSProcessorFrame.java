/*
 * Holds Object, ObjectValue and String references, the booleans synFlag0 and flag11, and an int
 * state as public mutable fields, with no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_setLHSProcessorFrame {
    public Object value1;
    public ObjectValue object2;
    public boolean synFlag0;
    public Object value3;
    public ObjectValue object4;
    public ObjectValue object5;
    public String text6;
    public Object value7;
    public Object value8;
    public ObjectValue object9;
    public String text10;
    public boolean flag11;
    public Object value12;
    public ObjectValue object13;
    public Object value14;
    public ObjectValue object15;
    public Object value16;
    public Object value17;
    /**
     * state starts at 0 and every reference at null.
     */
    public int state;
}

/*
 * Holds Object, ObjectValue and String references, three booleans and an int state as public
 * mutable fields, with no methods, so it only stores what callers write.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_setStateMachineFrame {
    public Object value1;
    public ObjectValue object2;
    /**
     * synFlag0, flag14 and flag24 each start false and are set independently.
     */
    public boolean synFlag0;
    public Object value3;
    public ObjectValue object4;
    public ObjectValue object5;
    public String text6;
    public ObjectValue object7;
    public ObjectValue object8;
    public Object value9;
    public Object value10;
    public Object value11;
    public ObjectValue object12;
    public String text13;
    public boolean flag14;
    public Object value15;
    public ObjectValue object16;
    public Object value17;
    public ObjectValue object18;
    public Object value19;
    public Object value20;
    public Object value21;
    public ObjectValue object22;
    public String text23;
    public boolean flag24;
    public Object value25;
    public ObjectValue object26;
    public Object value27;
    public ObjectValue object28;
    public Object value29;
    public Object value30;
    /**
     * state starts at 0 and each reference at null.
     */
    public int state;
}

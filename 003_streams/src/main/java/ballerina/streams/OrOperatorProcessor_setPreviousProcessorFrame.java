/*
 * Holds Object, ObjectValue and String references, the boolean synFlag0 and an int state, all
 * public and starting at Java defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_setPreviousProcessorFrame {
    public Object value1;
    public ObjectValue object2;
    public boolean synFlag0;
    public Object value3;
    public ObjectValue object4;
    public ObjectValue object5;
    public String text6;
    public Object value7;
    public int state;
}

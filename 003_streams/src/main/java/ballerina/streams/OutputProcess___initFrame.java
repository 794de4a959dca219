/*
 * Holds the FPValue fields function2 and function3 with ObjectValue, String and Object references,
 * synFlag0 and an int state, all starting at Java defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class OutputProcess___initFrame {
    public Object value1;
    public FPValue function2;
    public boolean synFlag0;
    public FPValue function3;
    public ObjectValue object4;
    public String text5;
    public Object value6;
    public int state;
}

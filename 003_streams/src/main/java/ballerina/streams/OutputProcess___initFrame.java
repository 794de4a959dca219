package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Small public field holder. Both FPValue fields start null, _syn0 starts false and state
 * starts 0.
 */
public class OutputProcess___initFrame {
    public Object _1;
    public FPValue _2;
    public boolean _syn0;
    public FPValue _3;
    public ObjectValue _4;
    public String _5;
    public Object _6;
    public int state;
}

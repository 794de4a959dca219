package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Small public field holder. References start null, _syn0 starts false and state starts 0.
 */
public class OrOperatorProcessor_setPreviousProcessorFrame {
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public String _6;
    public Object _7;
    public int state;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Field names and types match OrOperatorProcessor_setRHSProcessorFrame one for one. References
 * start null and flags false.
 */
public class OrOperatorProcessor_setLHSProcessorFrame {
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public String _6;
    public Object _7;
    public Object _8;
    public ObjectValue _9;
    public String _10;
    public boolean _11;
    public Object _12;
    public ObjectValue _13;
    public Object _14;
    public ObjectValue _15;
    public Object _16;
    public Object _17;
    public int state;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Same field names and types as OrOperatorProcessor_setLHSProcessorFrame. All fields start at Java
 * defaults.
 */
public class OrOperatorProcessor_setRHSProcessorFrame {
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

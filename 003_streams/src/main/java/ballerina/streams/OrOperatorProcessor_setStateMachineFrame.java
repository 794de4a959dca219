package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder whose fields start null or false, with state at 0. Nothing here validates
 * what callers store.
 */
public class OrOperatorProcessor_setStateMachineFrame {
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public String _6;
    public ObjectValue _7;
    public ObjectValue _8;
    public Object _9;
    public Object _10;
    public Object _11;
    public ObjectValue _12;
    public String _13;
    public boolean _14;
    public Object _15;
    public ObjectValue _16;
    public Object _17;
    public ObjectValue _18;
    public Object _19;
    public Object _20;
    public Object _21;
    public ObjectValue _22;
    public String _23;
    public boolean _24;
    public Object _25;
    public ObjectValue _26;
    public Object _27;
    public ObjectValue _28;
    public Object _29;
    public Object _30;
    public int state;
}

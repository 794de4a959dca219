package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. Both ErrorValue fields start null, and a null means only that nothing has
 * stored an error there yet.
 */
public class OrOperatorProcessor_validateFrame {
    public Object _1;
    public Object _2;
    public Object _3;
    public ObjectValue _4;
    public String _5;
    public boolean _6;
    public Object _7;
    public ObjectValue _8;
    public Object _9;
    public Object _10;
    /**
     * _11 and _25 are independent, so setting one leaves the other untouched.
     */
    public ErrorValue _11;
    public String _12;
    public Object _13;
    public MapValue _14;
    public Object _15;
    public Object _16;
    public Object _17;
    public ObjectValue _18;
    public String _19;
    public boolean _20;
    public Object _21;
    public ObjectValue _22;
    public Object _23;
    public Object _24;
    public ErrorValue _25;
    public String _26;
    public Object _27;
    public MapValue _28;
    public Object _29;
    public Object _30;
    public int state;
}

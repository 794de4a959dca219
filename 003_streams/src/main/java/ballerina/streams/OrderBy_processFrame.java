package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. The FPValue fields _8, _9 and _13 are null until
 * assigned, and so are the ArrayValue fields.
 */
public class OrderBy_processFrame {
    public Object value1;
    public ArrayValue _2;
    public boolean _syn0;
    public ObjectValue _3;
    public ObjectValue _4;
    public String _5;
    public ArrayValue _6;
    public Object _7;
    public FPValue _8;
    public FPValue _9;
    public ObjectValue _10;
    public String _11;
    public ArrayValue _12;
    public FPValue _13;
    public Object _14;
    public Object _15;
    public int state;
}

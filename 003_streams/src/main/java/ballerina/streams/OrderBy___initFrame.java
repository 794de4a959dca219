package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. FPValue and ArrayValue fields start null, so any call made through
 * _2 or _5 before they are set throws NullPointerException.
 */
public class OrderBy___initFrame {
    public Object value1;
    public FPValue _2;
    /**
     * _syn0, _syn1 and _syn2 each start false and are set independently.
     */
    public boolean _syn0;
    public ArrayValue _3;
    public boolean _syn1;
    public ArrayValue _4;
    public boolean _syn2;
    public FPValue _5;
    public ObjectValue _6;
    public String _7;
    public ArrayValue _8;
    public ObjectValue _9;
    public String _10;
    public ArrayValue _11;
    public ObjectValue _12;
    public String _13;
    public ObjectValue _14;
    public ObjectValue _15;
    public ObjectValue _16;
    public ArrayValue _17;
    public ObjectValue _18;
    public String _19;
    public ArrayValue _20;
    public ObjectValue _21;
    public String _22;
    public Object _23;
    public ObjectValue _24;
    public ObjectValue _25;
    public String _26;
    public Object _27;
    public int state;
}

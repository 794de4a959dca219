package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. _2, _23 and _16 start null, _18 starts 0 and the flags
 * start false.
 */
public class Scheduler___initFrame {
    public Object _1;
    public FPValue _2;
    public boolean _syn0;
    public ObjectValue _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public Object _6;
    public ObjectValue _7;
    public ObjectValue _8;
    public String _9;
    public boolean _10;
    public ObjectValue _11;
    public String _12;
    public ObjectValue _13;
    public ObjectValue _14;
    public ObjectValue _15;
    public MapValue _16;
    public String _17;
    public long _18;
    public Object _19;
    public ObjectValue _20;
    public ObjectValue _21;
    public String _22;
    public FPValue _23;
    public ObjectValue _24;
    public String _25;
    public Object _26;
    public int state;
}

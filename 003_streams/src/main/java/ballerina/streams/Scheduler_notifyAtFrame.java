package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. _2, _7 and _10 start at 0, references start null and
 * _syn0 starts false.
 */
public class Scheduler_notifyAtFrame {
    public Object _1;
    public long _2;
    public boolean _syn0;
    public ObjectValue _3;
    public ObjectValue _4;
    public String _5;
    public Object _6;
    public long _7;
    public Object _8;
    public ObjectValue _9;
    public long _10;
    public Object _11;
    public Object _12;
    public int state;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. _2, number7 and number10 start at 0, references start null and
 * _syn0 starts false.
 */
public class Scheduler_notifyAtFrame {
    public Object value1;
    public long _2;
    public boolean _syn0;
    public ObjectValue object3;
    public ObjectValue object4;
    public String text5;
    public Object value6;
    public long number7;
    public Object value8;
    public ObjectValue object9;
    public long number10;
    public Object value11;
    public Object value12;
    public int state;
}

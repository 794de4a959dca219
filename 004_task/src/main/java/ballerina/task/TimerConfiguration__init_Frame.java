package ballerina.task;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Saved locals of a suspended TimerConfiguration record init; state is the resume label.
 */
public class TimerConfiguration__init_Frame {
    public Object _1;
    public MapValue $_self;
    public Object _2;
    public int state;
}

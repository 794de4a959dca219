/*
 * Slots for a paused call's values, with $_self holding a MapValue, plus the int state that, as
 * with the frames in ___init, selects the step to resume.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;

public class SnapshottableStreamEvent__init_Frame {
    public MapValue $_self;
    public Object _1;
    public Object _2;
    public String _3;
    public MapValue _4;
    public String _5;
    public long _6;
    public MapValue _7;
    public String _8;
    public MapValue _9;
    public MapValue _10;
    public String _11;
    public String _12;
    public MapValue _13;
    public String _14;
    public Object _15;
    public int state;
}

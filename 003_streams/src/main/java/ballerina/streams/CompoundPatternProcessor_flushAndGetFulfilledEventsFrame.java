/*
 * Holds public ArrayValue, ObjectValue, String and long fields besides state, with no Object or
 * boolean fields; the references start as null and the long as 0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class CompoundPatternProcessor_flushAndGetFulfilledEventsFrame {

    public int state;
    public ArrayValue _1;
    public ArrayValue _2;
    public ArrayValue _3;
    public ObjectValue _4;
    public String _5;
    public ArrayValue _6;
    public long _7;
    public ObjectValue _8;
    public String _9;
    public ArrayValue _10;
}

package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Holds an int state, booleans _syn0 to _syn3 and public slots _1 through _26, mostly long values
 * with some boolean, ObjectValue and ArrayValue references. Every long starts at 0, so an
 * unassigned slot reads as 0 and cannot be told apart from a real zero.
 */
public class MergeSort_callNextSortFuncFrame {
    public int state;
    /**
     * The long slots are 64-bit signed, so sums such as Long.MAX_VALUE plus 1 wrap to
     * Long.MIN_VALUE without any error.
     */
    public long _1;
    public ObjectValue _2;
    public boolean _syn0;
    public ObjectValue _3;
    public boolean _syn1;
    public long _4;
    public boolean _syn2;
    public long _5;
    public boolean _syn3;
    public long _6;
    public long _7;
    public boolean _8;
    public long _9;
    public long _10;
    public boolean _11;
    public long _12;
    /**
     * Starts null; it refers to a shared array rather than holding a copy.
     */
    public ArrayValue _13;
    public ObjectValue _14;
    public String _15;
    public long _16;
    public long _17;
    public boolean _18;
    public boolean _19;
    public boolean _20;
    public ObjectValue _21;
    public ObjectValue _22;
    public ObjectValue _23;
    public long _24;
    public long _25;
    public long _26;
}

/*
 * Holds FPValue, MapValue, ObjectValue, String and Object references, one long, two booleans and
 * an int state as public mutable fields, with no methods, so values change only through direct
 * field writes.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. _2, function23 and map16 start null, number18 starts 0 and the flags
 * start false.
 */
public class Scheduler___initFrame {
    public Object value1;
    public FPValue _2;
    public boolean _syn0;
    /**
     * object3 and the other ObjectValue fields also start null.
     */
    public ObjectValue object3;
    public ObjectValue object4;
    public ObjectValue object5;
    public Object value6;
    public ObjectValue object7;
    public ObjectValue object8;
    public String text9;
    public boolean flag10;
    public ObjectValue object11;
    public String text12;
    public ObjectValue object13;
    public ObjectValue object14;
    public ObjectValue object15;
    public MapValue map16;
    public String text17;
    public long number18;
    public Object value19;
    public ObjectValue object20;
    public ObjectValue object21;
    public String text22;
    public FPValue function23;
    public ObjectValue object24;
    public String text25;
    public Object value26;
    /**
     * state also starts at 0, like number18.
     */
    public int state;
}

/*
 * Holds public slots of ObjectValue, ArrayValue and Object references, two flags and an int
 * counter. It declares no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The implicit constructor leaves references null and flags false.
 */
public class timeLengthFrame {
    public ObjectValue _0;
    public ArrayValue _1;
    public boolean _syn0;
    public Object _2;
    public boolean _syn1;
    public Object _4;
    public ObjectValue _5;
    public ObjectValue _6;
    public ObjectValue _8;
    public Object _9;
    public ArrayValue _10;
    public Object _11;
    /**
     * Explicitly 0, matching Java's int default.
     */
    public int state = 0;
}

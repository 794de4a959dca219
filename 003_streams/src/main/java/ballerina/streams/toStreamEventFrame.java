/*
 * Holds public slots of ObjectValue, MapValue, strings, a long, a flag and an Object, with an int
 * counter and no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Only the implicit constructor exists, so every slot starts at its default.
 */
public class toStreamEventFrame {
    public ObjectValue _0;
    public MapValue _1;
    public boolean _syn0;
    public ObjectValue _2;
    public ObjectValue _3;
    public ObjectValue _5;
    public MapValue _6;
    public MapValue _7;
    public String _8;
    public Object _9;
    public MapValue _10;
    public String _11;
    public long _12;
    public MapValue _13;
    public String _14;
    public Object _15;
    /**
     * Starts at 0, the int default.
     */
    public int state = 0;
}

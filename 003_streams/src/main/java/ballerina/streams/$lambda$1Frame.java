/*
 * A holder with no methods: public fields of Object, map, array, string and object values, two
 * boolean flags and an int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class $lambda$1Frame {
    public Object _0;
    public MapValue _1;
    public ArrayValue _2;
    public MapValue _3;
    public String _4;
    public ObjectValue _5;
    public ArrayValue _6;
    public Object _7;
    public boolean _syn0;
    public boolean _syn1;
    public int state;
}

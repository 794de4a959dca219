/*
 * A holder with no methods: public fields holding an Object, four maps, three strings, one object
 * value, two boolean flags and an int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class $lambda$8Frame {
    public Object _0;
    public MapValue _1;
    public MapValue _2;
    public MapValue _3;
    public String _4;
    public MapValue _5;
    public String _6;
    public ObjectValue _7;
    public String _8;
    public boolean _syn0;
    public boolean _syn1;
    public int state;
}

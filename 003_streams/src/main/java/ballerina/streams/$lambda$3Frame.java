/*
 * A holder with no methods: public fields holding two Objects, four maps, two strings, two boolean
 * flags and an int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;

public class $lambda$3Frame {
    public Object _0;
    public MapValue _1;
    public MapValue _2;
    public MapValue _3;
    public String _4;
    public MapValue _5;
    public String _6;
    public Object _7;
    public boolean _syn0;
    public boolean _syn1;
    public int state;
}

/*
 * Public fields only: a map, a string, an Object, a boolean and an int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;

public class $annot_func$7Frame {
    public MapValue _0;
    public String _2;
    public Object _3;
    public boolean _4;
    public int state;
}

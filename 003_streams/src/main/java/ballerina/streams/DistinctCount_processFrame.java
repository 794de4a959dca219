/*
 * Plain holder of public fields: two objects, two strings, an array, a map, two booleans and an
 * int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;

public class DistinctCount_processFrame {
    public Object _2;
    public Object _3;
    public String _4;
    public ArrayValue _5;
    public String _6;
    public MapValue _94;
    public boolean _syn0;
    public boolean _syn1;
    public int state;
}

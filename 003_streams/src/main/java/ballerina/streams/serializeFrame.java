/*
 * Holds a string, a MapValue, a flag and an int counter as public fields, with no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;

public class serializeFrame {
    public String _0;
    public MapValue _1;
    public boolean _syn0;
    /**
     * Starts at 0, the int default.
     */
    public int state = 0;
}

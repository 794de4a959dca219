/*
 * Holds an int state, booleans _syn0 and _syn1, and public slots _1 through _10 of ArrayValue,
 * ObjectValue, String and Object type.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class MergeSort___initFrame {
    public int state;
    public Object _1;
    /**
     * The four ArrayValue slots _2, _3, _4 and _7 start null.
     */
    public ArrayValue _2;
    public boolean _syn0;
    public ArrayValue _3;
    public boolean _syn1;
    public ArrayValue _4;
    public ObjectValue _5;
    public String _6;
    public ArrayValue _7;
    public ObjectValue _8;
    public String _9;
    public Object _10;
}

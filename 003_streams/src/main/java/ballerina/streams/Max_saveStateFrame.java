/*
 * Holds an int state and public slots _1 through _24, including two MapValues and six ArrayValues
 * alongside ObjectValue, String and Object references.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Max_saveStateFrame {
    public int state;
    public MapValue _1;
    /**
     * The ArrayValue slots _2, _6, _7, _11, _14 and _16 start null and hold references, not
     * copies.
     */
    public ArrayValue _2;
    public ObjectValue _3;
    public ObjectValue _4;
    public String _5;
    public ArrayValue _6;
    public ArrayValue _7;
    public ObjectValue _8;
    public ObjectValue _9;
    public String _10;
    public ArrayValue _11;
    /**
     * Starts null like _1, the other MapValue slot.
     */
    public MapValue _12;
    public String _13;
    public ArrayValue _14;
    public String _15;
    public ArrayValue _16;
    public String _17;
    public Object _18;
    public ObjectValue _19;
    public String _20;
    public String _21;
    public Object _22;
    public ObjectValue _23;
    public String _24;
}

/*
 * Holds an int state and ten public slots: two MapValues, four Strings, two Objects and two
 * ObjectValues.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class MaxForever_saveStateFrame {
    public int state;
    /**
     * Both MapValue slots start null until the owning code assigns them.
     */
    public MapValue _1;
    public MapValue _2;
    public String _3;
    public Object _4;
    public ObjectValue _5;
    public String _6;
    public String _7;
    public Object _8;
    public ObjectValue _9;
    public String _10;
}

/*
 * Holds an int state, a boolean named _syn0 and public slots _1 through _25, including MapValue
 * references, one long (_10) and one double (_21).
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class MaxForever_restoreStateFrame {
    public int state;
    public Object _1;
    /**
     * The MapValue slots _2, _4 and _15 start null; a stored map is referenced, not copied.
     */
    public MapValue _2;
    public boolean _syn0;
    public Object _3;
    public MapValue _4;
    public String _5;
    public Object _6;
    public boolean _7;
    public Object _8;
    public Object _9;
    /**
     * Defaults to 0, and a long above 2^53 (9007199254740992) loses precision if it is ever
     * converted to a double such as _21.
     */
    public long _10;
    public Object _11;
    public ObjectValue _12;
    public String _13;
    public Object _14;
    public MapValue _15;
    public String _16;
    public Object _17;
    public boolean _18;
    public Object _19;
    public Object _20;
    public double _21;
    public Object _22;
    public ObjectValue _23;
    public String _24;
    public Object _25;
}

/*
 * Holds public MapValue, String, Object, ObjectValue, long and double fields plus state, with no
 * boolean fields; all start at Java defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Average_saveStateFrame {

    public int state;
    public MapValue _1;
    public MapValue _2;
    public String _3;
    public Object _4;
    public long _5;
    public ObjectValue _6;
    public String _7;
    public String _8;
    public Object _9;
    public double _10;
    public ObjectValue _11;
    public String _12;
}

/*
 * Keeps a state int and MapValue, String, Object, ObjectValue, boolean, long and double fields as
 * public members; the long and double fields read 0 and 0.0 until set, while the reference fields
 * read null.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Average_restoreStateFrame {

    public int state;
    public Object _1;
    public MapValue _2;
    public boolean _syn0;
    public Object _3;
    public MapValue _4;
    public String _5;
    public Object _6;
    public boolean _7;
    public Object _8;
    public long _9;
    public Object _10;
    public ObjectValue _11;
    public String _12;
    public Object _13;
    public MapValue _14;
    public String _15;
    public Object _16;
    public boolean _17;
    public Object _18;
    public double _19;
    public Object _20;
    public ObjectValue _21;
    public String _22;
    public Object _23;
}

/*
 * Provides public fields only: a state int, a boolean _syn0, two long fields, one ArrayValue and
 * many Object, String and ObjectValue references. A fresh instance holds 0 in state and the longs,
 * false in _syn0 and null elsewhere, so readers must handle null until outside code fills the
 * fields.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class CompoundPatternProcessor___initFrame {

    public int state;
    public Object _1;
    public Object _2;
    public boolean _syn0;
    public Object _3;
    public Object _4;
    public ObjectValue _5;
    public String _6;
    public ObjectValue _7;
    public ObjectValue _8;
    public ObjectValue _9;
    public Object _10;
    public ObjectValue _11;
    public ObjectValue _12;
    public String _13;
    public Object _14;
    public Object _15;
    public ObjectValue _16;
    public String _17;
    public ArrayValue _18;
    public long _19;
    public ObjectValue _20;
    public String _21;
    public Object _22;
    public ObjectValue _23;
    public String _24;
    public Object _25;
    public Object _26;
    public ObjectValue _27;
    public String _28;
    public long _29;
    public ObjectValue _30;
    public String _31;
    public Object _32;
}

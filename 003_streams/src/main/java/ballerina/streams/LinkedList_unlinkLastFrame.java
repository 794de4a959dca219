/*
 * Holds an int state, a boolean named _syn0 and public slots _1 through _43 typed Object,
 * ObjectValue, String, boolean and long, with no behaviour of its own.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_unlinkLastFrame {
    public int state;
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public Object _4;
    public Object _5;
    public ObjectValue _6;
    public String _7;
    public Object _8;
    public Object _9;
    public ObjectValue _10;
    public String _11;
    public Object _12;
    public ObjectValue _13;
    public String _14;
    public Object _15;
    public Object _16;
    public ObjectValue _17;
    public String _18;
    public Object _19;
    public Object _20;
    public ObjectValue _21;
    public String _22;
    public Object _23;
    public Object _24;
    public boolean _25;
    public Object _26;
    public Object _27;
    public Object _28;
    public ObjectValue _29;
    public Object _30;
    public String _31;
    public Object _32;
    public Object _33;
    public ObjectValue _34;
    public String _35;
    /**
     * _36, _39 and _40 are the only integer slots and start at 0.
     */
    public long _36;
    public ObjectValue _37;
    public String _38;
    public long _39;
    public long _40;
    public ObjectValue _41;
    public String _42;
    public Object _43;
}

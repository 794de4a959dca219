/*
 * Mutable holder of twenty-seven typed slots plus an int state, with no methods. The slots mix
 * Object, boolean, String, long, MapValue and ObjectValue types, and it is the only frame here
 * with a long slot.
 */
package ballerina.task;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Listener___initFrame {

    public Object _1;

    public Object _2;

    public boolean _syn0;

    public boolean _3;

    public ObjectValue _4;

    public String _5;

    public boolean _6;

    public Object _7;

    public Object _8;

    public MapValue _9;

    public Object _10;

    public String _11;

    public Object _12;

    public boolean _13;

    public long _14;

    public MapValue _15;

    public Object _16;

    public String _17;

    public MapValue _18;

    public Object _19;

    public String _20;

    public Object _21;

    public ObjectValue _22;

    public String _23;

    public ObjectValue _24;

    public Object _25;

    public Object _26;

    public int state;
}

/*
 * Plain field holder for a suspended module init, with slots for strings, longs, object values, a
 * map and a flag. The code shown never reads or writes any of these fields.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Locals of the suspended module init; state is the resume label.
 */
public class ballerina_cache__init_Frame {
    public Object _0;
    public String _5;
    public long _6;
    public String _7;
    public long _8;
    public ObjectValue _9;
    public ObjectValue _11;
    public MapValue _12;
    public Object _13;
    public ObjectValue _15;
    public ObjectValue _17;
    public ObjectValue _18;
    public ObjectValue _20;
    public boolean _21;
    public ObjectValue _22;
    public int state;
}

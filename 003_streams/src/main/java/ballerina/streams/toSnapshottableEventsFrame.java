/*
 * Holds a large group of public, mutable slots: ArrayValues, ObjectValues, MapValues, strings,
 * longs, booleans and untyped Objects, plus an int counter. It declares no methods, so which slots
 * are used and in what order depends wholly on the code holding an instance. The fields are plain
 * and unsynchronized, so sharing an instance between threads needs outside coordination.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The implicit constructor is the only one, leaving references null, longs 0 and booleans false.
 */
public class toSnapshottableEventsFrame {
    
    
    public ArrayValue _0;
    /**
     * Object-typed, so it takes any reference and readers must check or cast it.
     */
    public Object _1;
    public boolean _syn0;
    public ArrayValue _2;
    /**
     * A primitive long, so it can't be null and starts at 0.
     */
    public long _4;
    
    
    
    public boolean _5;
    
    
    
    public Object _6;
    public ArrayValue _7;
    
    public Object _9;
    public ObjectValue _10;
    public ArrayValue _12;
    public ObjectValue _13;
    public Object _14;
    public ObjectValue _16;
    public ObjectValue _17;
    
    public Object _18;
    public boolean _19;
    
    
    public Object _20;
    public ObjectValue _21;
    
    
    
    
    
    
    
    
    
    /**
     * A MapValue slot, accepting only that value class or null.
     */
    public MapValue _23;
    
    
    
    
    public Object _24;
    public String _25;
    public ObjectValue _27;
    public ObjectValue _28;
    public Object _29;
    public Object _30;
    public ObjectValue _31;
    
    
    
    public MapValue _32;
    public ArrayValue _33;
    
    
    
    
    public long _34;
    public ArrayValue _35;
    public long _36;
    public boolean _37;
    
    public Object _38;
    
    
    
    
    
    
    public Object _39;
    
    
    
    
    
    public ArrayValue _40;
    
    
    public Object _42;
    public ObjectValue _43;
    public ArrayValue _45;
    public ObjectValue _46;
    public Object _47;
    public ObjectValue _49;
    public ObjectValue _50;
    
    public Object _51;
    public boolean _52;
    
    
    public Object _53;
    public Object _54;
    public MapValue _56;
    public Object _57;
    public String _58;
    public ObjectValue _60;
    public ObjectValue _61;
    
    public Object _62;
    public boolean _63;
    
    
    public Object _64;
    public Object _65;
    
    
    
    
    
    
    
    
    
    
    
    public ObjectValue _66;
    
    
    public Object _67;
    
    
    
    
    
    public MapValue _68;
    
    
    
    
    
    
    
    
    
    
    
    public ArrayValue _69;
    
    public long _70;
    
    public ArrayValue _71;
    public long _72;
    /**
     * Explicitly 0, matching the Java default for int.
     */
    public int state = 0;
}

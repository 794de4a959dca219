/*
 * Holds a large set of public, mutable slots spanning MapValue, ArrayValue, ObjectValue, strings,
 * longs, booleans and untyped Objects, plus an int counter. It declares no methods, so the order
 * in which slots are filled and read lies entirely with the code that uses an instance. The fields
 * are plain and unsynchronized, so sharing an instance across threads needs outside coordination.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Created only through the implicit constructor, which leaves reference slots null, booleans false
 * and longs 0.
 */
public class restoreStatesFrame {
    /**
     * Object-typed, so it accepts any reference, including boxed numbers and booleans, and readers
     * must cast.
     */
    public Object _0;
    public boolean _1;
    public boolean _2;
    
    public Object _3;
    
    public String _4;
    public boolean _6;
    public Object _7;
    
    public String _8;
    public String _9;
    public Object _10;
    public String _11;
    public Object _13;
    public String _15;
    
    public MapValue _16;
    
    
    public boolean _17;
    
    
    public Object _18;
    
    public Object _20;
    
    public MapValue _22;
    
    public MapValue _24;
    public MapValue _25;
    public ObjectValue _26;
    public MapValue _28;
    
    
    public ObjectValue _29;
    public Object _30;
    
    public ObjectValue _32;
    public ObjectValue _33;
    
    
    public Object _34;
    public boolean _35;
    public Object _36;
    /**
     * An ArrayValue slot, so it holds only that value class or null.
     */
    public ArrayValue _37;
    public MapValue _39;
    public Object _40;
    public String _41;
    public String _42;
    public ArrayValue _44;
    /**
     * A primitive long, so it can't be null and reads 0 until assigned.
     */
    public long _45;
    public Object _46;
    
    public MapValue _47;
    
    
    
    public ArrayValue _49;
    public long _50;
    public Object _51;
    
    public ObjectValue _53;
    public ObjectValue _54;
    public Object _55;
    public boolean _56;
    
    public boolean _57;
    public Object _58;
    
    public MapValue _59;
    public String _60;
    public Object _62;
    public Object _63;
    
    public boolean _64;
    
    
    public boolean _66;
    public Object _67;
    
    public boolean _68;
    public Object _70;
    
    public boolean _73;
    public boolean _74;
    public Object _75;
    public MapValue _76;
    public String _77;
    public boolean _79;
    public Object _80;
    public ObjectValue _81;
    
    
    public Object _82;
    public MapValue _83;
    public Object _84;
    public boolean _85;
    public MapValue _86;
    public String _87;
    /**
     * Explicitly 0, which matches the Java default for int.
     */
    public int state = 0;
}

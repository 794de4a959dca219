/*
 * Keeps many public, mutable slots of MapValue, ArrayValue, ErrorValue, strings, longs, booleans
 * and untyped Objects, plus an int counter. It declares no methods, so the code that holds an
 * instance decides the order of writes and reads. Reference slots stay null, longs 0 and booleans
 * false until assigned, and the fields are plain and unsynchronized.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;

/**
 * Built only through the implicit no-argument constructor.
 */
public class writeStateToFileFrame {
    /**
     * Object-typed, so any reference or boxed value fits and readers must cast.
     */
    public Object _0;
    public String _1;
    
    public boolean _syn0;
    public Object _2;
    public Object _4;
    public MapValue _5;
    /**
     * A primitive long, so it can't be null and reads 0 until set.
     */
    public long _7;
    public MapValue _9;
    public String _10;
    public String _11;
    public boolean _12;
    public boolean _13;
    
    
    
    
    public Object _14;
    public String _16;
    public boolean _17;
    
    
    public Object _18;
    public String _19;
    public String _20;
    
    
    
    
    
    
    public Object _21;
    
    
    
    
    
    
    public ArrayValue _22;
    public long _23;
    public String _24;
    
    
    
    
    
    public long _25;
    public String _26;
    
    
    
    
    public long _28;
    
    
    public Object _27;
    
    
    
    public String _29;
    
    
    
    public long _30;
    
    
    
    
    
    
    public boolean _32;
    
    public Object _33;
    public String _34;
    
    public Object _36;
    public boolean _38;
    public Object _39;
    /**
     * Typed as ErrorValue, so only that value class or null fits here.
     */
    public ErrorValue _40;
    
    
    
    public Object _42;
    
    
    
    
    public String _45;
    public boolean _46;
    
    public boolean _47;
    public Object _48;
    
    public String _50;
    
    public Object _51;
    public boolean _52;
    
    
    
    
    public Object _53;
    
    
    
    
    
    public String _55;
    public Object _56;
    public boolean _57;
    
    
    
    public Object _58;
    
    
    
    
    public String _59;
    public MapValue _60;
    public long _62;
    
    
    
    public String _63;
    
    public Object _64;
    public String _65;
    public String _66;
    public long _68;
    
    public long _69;
    public boolean _70;
    public ErrorValue _72;
    public String _74;
    
    public Object _75;
    public MapValue _76;
    
    public Object _77;
    public ErrorValue _79;
    public String _81;
    public String _82;
    public String _83;
    
    public Object _84;
    
    
    public MapValue _85;
    
    
    
    public Object _86;
    /**
     * Explicitly 0, matching Java's int default.
     */
    public int state = 0;
}

/*
 * Carries public, mutable slots of ObjectValue, MapValue, ErrorValue, strings, longs, booleans and
 * untyped Objects, with an int counter. It has no methods, so the code that uses an instance
 * decides how the slots are filled. Reference slots start null, longs 0 and booleans false.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Only the implicit no-argument constructor exists.
 */
public class startPersistingFrame {
    public Object _0;
    
    public ObjectValue _1;
    public ObjectValue _3;
    
    
    
    public MapValue _4;
    
    
    
    
    
    
    public String _5;
    
    /**
     * A primitive long, so it reads 0 until written and can't hold null.
     */
    public long _6;
    
    
    public String _7;
    public long _8;
    public Object _9;
    
    public Object _11;
    public Object _12;
    public ObjectValue _13;
    public ObjectValue _14;
    
    public Object _16;
    public Object _17;
    public boolean _18;
    public Object _19;
    
    public boolean _22;
    public Object _23;
    
    /**
     * Typed as ErrorValue, so only that value class or null fits here, unlike the Object slots.
     */
    public ErrorValue _24;
    public Object _26;
    public ErrorValue _27;
    public Object _28;
    
    
    public Object _29;
    
    
    
    public Object _30;
    public ObjectValue _31;
    public Object _33;
    public Object _34;
    public boolean _35;
    public Object _36;
    
    public boolean _39;
    public Object _40;
    
    public ErrorValue _41;
    public Object _43;
    public ErrorValue _44;
    public Object _45;
    /**
     * Starts at 0, as an int field would by default.
     */
    public int state = 0;
}

/*
 * Holds a set of public, mutable slots typed with the Ballerina JVM value classes (maps, arrays
 * and objects), plus strings, longs, a boolean and an int counter. It declares no methods, so the
 * code that creates an instance decides when each slot is written and read. Reference slots start
 * as null, longs at 0 and booleans at false until assigned.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * No constructor is declared, so the implicit no-argument one builds every instance and leaves
 * each slot at its default.
 */
public class persistStatesAndPurgeOldSnapshotsFrame {
    
    
    /**
     * Declared as Object, so it can hold any reference, including boxed numbers; readers must
     * check or cast before use.
     */
    public Object _0;
    
    
    
    public MapValue _1;
    
    
    public MapValue _3;
    
    public MapValue _4;
    
    public ObjectValue _5;
    
    public MapValue _7;
    
    public ObjectValue _8;
    
    public Object _9;
    
    public ObjectValue _11;
    
    public ObjectValue _12;
    
    public Object _13;
    public boolean _14;
    
    public Object _15;
    
    public ArrayValue _16;
    
    
    public MapValue _18;
    public Object _19;
    
    
    
    public String _20;
    
    
    public String _21;
    
    
    
    public ArrayValue _23;
    
    /**
     * A primitive long, so it can't be null and reads as 0 until written.
     */
    public long _24;
    
    public Object _25;
    
    public ObjectValue _26;
    
    
    public ArrayValue _28;
    
    public long _29;
    
    public Object _30;
    
    public ObjectValue _32;
    
    
    public ObjectValue _33;
    
    
    
    public Object _34;
    
    public ObjectValue _35;
    
    public MapValue _36;
    
    public MapValue _37;
    
    
    public String _38;
    
    public Object _39;
    
    public String _40;
    
    
    
    public String _42;
    
    public Object _43;
    
    /**
     * Set to 0 explicitly, which is also the Java default for an int field.
     */
    public int state = 0;
}

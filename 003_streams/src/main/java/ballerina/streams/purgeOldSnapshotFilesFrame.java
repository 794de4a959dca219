/*
 * Groups public, mutable slots of strings, longs, booleans, arrays, an ErrorValue and untyped
 * Objects with an int counter, and has no behaviour of its own. The fields are plain and
 * unsynchronized, so an instance shared between threads needs outside coordination.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;

/**
 * Only the implicit no-argument constructor exists, leaving Object, String, ArrayValue and
 * ErrorValue slots null at first.
 */
public class purgeOldSnapshotFilesFrame {
    
    
    public Object _0;
    
    public String _1;
    /**
     * Booleans start as false until assigned.
     */
    public boolean _syn0;
    public long _2;
    public ArrayValue _4;
    public String _5;
    public long _7;
    public ArrayValue _8;
    public long _9;
    
    public long _10;
    public boolean _11;
    public long _12;
    public long _14;
    
    public long _15;
    
    
    public ArrayValue _16;
    public long _17;
    public long _18;
    public long _19;
    public boolean _20;
    public String _21;
    public ArrayValue _22;
    public long _23;
    public String _25;
    public boolean _26;
    public Object _27;
    public String _29;
    public Object _30;
    public boolean _31;
    
    public Object _32;
    
    
    public Object _33;
    
    public String _34;
    
    /**
     * Typed as ErrorValue rather than Object, so only that value class or null fits here.
     */
    public ErrorValue _35;
    
    
    public Object _36;
    
    public Object _37;
    public long _38;
    public long _39;
    /**
     * Starts at 0, matching the Java default for int.
     */
    public int state = 0;
}

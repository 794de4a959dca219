/*
 * Bundles public, mutable slots, including ObjectValue, ErrorValue, strings, longs and booleans,
 * with an int counter. It carries data only and declares no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Built only through the implicit constructor, so every slot holds its Java default until set.
 */
public class readAllCharactersFrame {
    public Object _0;
    
    public ObjectValue _1;
    public boolean _syn0;
    public long _2;
    public boolean _4;
    public String _6;
    public boolean _8;
    public boolean _9;
    
    /**
     * Object-typed, so any reference or boxed value fits and callers must cast.
     */
    public Object _10;
    
    public ObjectValue _11;
    public long _12;
    public boolean _14;
    
    public Object _15;
    public String _16;
    public String _17;
    public Object _18;
    public boolean _20;
    public ErrorValue _21;
    public Object _22;
    public Object _25;
    public String _27;
    /**
     * Explicitly 0, the same as the default for an int field.
     */
    public int state = 0;
}

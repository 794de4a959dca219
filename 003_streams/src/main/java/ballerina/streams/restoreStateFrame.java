/*
 * Stores public slots of Objects, strings, booleans, MapValues and one ObjectValue, plus an int
 * counter; it holds data only and has no methods. Each slot holds its Java default until some
 * holder of the instance writes it.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * No explicit constructor, so the implicit no-argument one is the only way to create an instance.
 */
public class restoreStateFrame {
    
    
    /**
     * Object-typed, so it accepts any reference and needs a cast when read.
     */
    public Object _0;
    public String _1;
    public boolean _syn0;
    
    public Object _2;
    public boolean _syn1;
    
    public Object _3;
    public MapValue _4;
    public String _5;
    public boolean _7;
    
    
    public boolean _8;
    
    
    public Object _9;
    
    
    public Object _11;
    public boolean _13;
    
    public ObjectValue _14;
    public Object _15;
    public MapValue _16;
    
    public Object _17;
    
    
    public Object _18;
    /**
     * Set to 0, the int default.
     */
    public int state = 0;
}

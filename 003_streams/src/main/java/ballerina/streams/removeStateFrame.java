/*
 * Collects public, mutable slots that are mostly booleans, MapValues and strings, with one
 * ObjectValue, a few Objects and an int counter. It declares no methods, and its fields are plain
 * and unsynchronized.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Built through the implicit constructor, so all booleans start false and all references start
 * null.
 */
public class removeStateFrame {
    public boolean _0;
    public String _1;
    public boolean _syn0;
    public boolean _2;
    
    public boolean _3;
    
    
    /**
     * A MapValue slot, so it takes only that value class or null.
     */
    public MapValue _4;
    
    public String _5;
    
    
    public boolean _6;
    
    
    public MapValue _8;
    
    public String _9;
    
    public boolean _10;
    
    
    public boolean _12;
    
    
    public ObjectValue _13;
    
    
    public MapValue _15;
    
    public String _16;
    public Object _17;
    
    
    public MapValue _18;
    
    
    public MapValue _20;
    
    public String _21;
    public Object _22;
    /**
     * Starts at 0, as an int field would by default.
     */
    public int state = 0;
}

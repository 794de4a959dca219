/*
 * Stores public slots of MapValue, ObjectValue, strings, a long, a flag and an Object, with an int
 * counter. It carries data only and has no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Built only through the implicit constructor, so each slot holds its Java default until set.
 */
public class toSnapshottableEventFrame {
    public MapValue _0;
    public ObjectValue _1;
    public boolean _syn0;
    public String _3;
    public Object _4;
    public ObjectValue _5;
    public String _6;
    public String _7;
    /**
     * A primitive long, so it reads 0 until assigned.
     */
    public long _8;
    
    
    public ObjectValue _9;
    public String _10;
    
    
    public String _11;
    
    
    public MapValue _12;
    
    public ObjectValue _13;
    
    public String _14;
    
    public String _15;
    
    public String _16;
    
    
    
    
    public ObjectValue _17;
    public String _18;
    /**
     * Starts at 0, the int default.
     */
    public int state = 0;
}

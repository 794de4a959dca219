/*
 * Holds public slots of longs, strings, three flags, ObjectValues and untyped Objects, with an int
 * counter. It declares no methods, so the slots hold their Java defaults until some holder of an
 * instance writes them.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Only the implicit constructor exists.
 */
public class writeToFileFrame {
    
    
    
    /**
     * A primitive long, so it reads 0 until assigned.
     */
    public long _0;
    
    public String _1;
    public boolean _syn0;
    public String _2;
    public boolean _syn1;
    public String _3;
    public boolean _syn2;
    public long _4;
    
    
    
    /**
     * Object-typed, so callers must check its runtime type before use.
     */
    public Object _6;
    
    
    
    
    public String _7;
    public String _8;
    public boolean _10;
    
    
    
    public Object _11;
    public Object _12;
    public ObjectValue _13;
    
    
    
    
    
    public Object _14;
    
    
    public String _15;
    
    
    
    public long _16;
    
    public ObjectValue _18;
    public Object _19;
    public Object _20;
    public boolean _21;
    
    
    
    public Object _22;
    
    
    
    
    
    public Object _24;
    /**
     * Starts at 0, the int default.
     */
    public int state = 0;
}

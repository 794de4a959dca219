/*
 * Keeps public, mutable slots of strings, booleans, ObjectValue references and untyped Objects,
 * alongside an int counter. It declares no methods, so all reads and writes happen in the code
 * that holds an instance.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The implicit constructor leaves every String and Object slot null and every boolean false.
 */
public class readFileFrame {
    public String _0;
    public String _1;
    
    public boolean _syn0;
    public String _2;
    public boolean _syn1;
    public String _3;
    /**
     * Object-typed, so a reader must check the runtime type before using it.
     */
    public Object _5;
    public String _6;
    public String _7;
    public boolean _9;
    public Object _10;
    public Object _11;
    
    public ObjectValue _12;
    
    
    public Object _13;
    public ObjectValue _15;
    public Object _16;
    public Object _17;
    public boolean _18;
    public Object _19;
    public Object _21;
    /**
     * Starts at 0, the same as the int default.
     */
    public int state = 0;
}

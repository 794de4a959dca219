/*
 * Holds public slots of Objects, ObjectValues, strings, longs and three flags, with an int counter
 * and no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Only the implicit constructor exists, so every slot starts at its default.
 */
public class writeCharactersFrame {
    
    
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public String _2;
    public boolean _syn1;
    public long _3;
    public boolean _syn2;
    public ObjectValue _4;
    public String _5;
    public long _6;
    /**
     * Starts at 0, the int default.
     */
    public int state = 0;
}

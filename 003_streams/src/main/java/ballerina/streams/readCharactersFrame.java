/*
 * Holds a few public slots, including two ObjectValue references, two longs and flags, plus an int
 * counter that starts at 0; it has no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class readCharactersFrame {
    public Object _0;
    
    public ObjectValue _1;
    public boolean _syn0;
    public long _2;
    public boolean _syn1;
    public ObjectValue _3;
    public long _4;
    /**
     * Starts at 0, matching Java's int default.
     */
    public int state = 0;
}

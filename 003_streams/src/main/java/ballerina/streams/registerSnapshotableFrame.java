/*
 * Holds public slots of mixed types (a MapValue, an ObjectValue, strings, Objects and booleans)
 * and an int counter. It has no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Only the implicit constructor exists, so every slot starts at its default.
 */
public class registerSnapshotableFrame {
    public Object _0;
    public String _1;
    public boolean _syn0;
    public Object _2;
    
    public boolean _syn1;
    public boolean _3;
    
    
    public Object _4;
    
    public ObjectValue _5;
    public Object _6;
    public MapValue _7;
    public String _8;
    /**
     * Explicitly 0, matching Java's default.
     */
    public int state = 0;
}

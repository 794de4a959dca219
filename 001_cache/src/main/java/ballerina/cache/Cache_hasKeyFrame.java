/*
 * Typed slots plus an int state, the same frame shape that init methods here save on a strand.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_hasKeyFrame {
    public boolean _1;
    public String _2;
    public boolean _syn0;
    public boolean _3;
    public MapValue _4;
    public ObjectValue _5;
    public String _6;
    public String _7;
    public boolean _8;
    public int state;
}

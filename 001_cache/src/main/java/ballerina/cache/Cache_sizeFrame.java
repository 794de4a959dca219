/*
 * Six typed slots and a state, in the shape of a strand resume frame.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_sizeFrame {
    public long _1;
    public long _2;
    public MapValue _3;
    public ObjectValue _4;
    public String _5;
    public long _6;
    public int state;
}

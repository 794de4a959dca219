/*
 * Saved state that CacheEntry__init_ pushes onto the strand and restores on resume.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;

public class CacheEntry__init_Frame {
    public Object _1;
    public MapValue $_self;
    public Object _2;
    public int state;
}

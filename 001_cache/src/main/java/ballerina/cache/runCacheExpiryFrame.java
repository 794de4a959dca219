package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Holds the locals and resume state of runCacheExpiry on the strand across a yield.
 */
public class runCacheExpiryFrame {
    public Object _0;
    public MapValue _1;
    public int state;
}

/*
 * Public fields keep a result, the self map, one temporary and the switch state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class PendingLimits__init_Frame {
    public Object _1; //temporary variable
    public MapValue $_self;
    public Object _2; //temporary variable
    public int state;
}

/*
 * Plain holder for a result, a self map, one temporary and a resume state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class Detail__init_Frame {
    public Object _1; //temporary variable
    public MapValue $_self;
    public Object _2; //temporary variable
    public int state;
}

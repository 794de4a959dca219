/*
 * Plain mutable holder of an int state, a map $_self and two object slots.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class $anonType$1__init_Frame {
    public int state;
    public Object _1;
    public MapValue $_self;
    public Object _2;
}

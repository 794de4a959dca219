/*
 * Saved state that $anonType$3__init_ pushes onto the strand and restores on resume.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;

public class $anonType$3__init_Frame {
    public Object _1;
    public MapValue $_self;
    public Object _2;
    public int state;
}

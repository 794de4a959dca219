/*
 * Plain mutable holder of an int state plus two map slots, a string and a function value.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;

public class $annot_func$5Frame {
    public int state;
    public MapValue _0;
    public MapValue _4;
    public String _2;
    public FPValue _3;
}

/*
 * Public fields only: two maps, a string, an FPValue and an int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;

public class $annot_func$28Frame {
    public MapValue _0;
    public String _2;
    public FPValue _3;
    public MapValue _4;
    public int state;
}

/*
 * Plain mutable holder of an int state plus map, string, boolean and object slots.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class $annot_func$2Frame {
    public int state;
    public Object _3;
    public MapValue _0;
    public boolean _4;
    public String _2;
}

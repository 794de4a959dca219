/*
 * Typed slots, one _syn0 flag and an int state, laid out like the frames that init methods here
 * push onto a strand and pop when resuming it.
 */
package ballerina.cache;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Cache_removeFrame {
    public Object _1;
    public String _2;
    public boolean _syn0;
    public boolean _3;
    public MapValue _4;
    public ObjectValue _5;
    public String _6;
    public String _7;
    public boolean _8;
    public MapValue _9;
    public MapValue _10;
    public MapValue _11;
    public ObjectValue _12;
    public String _13;
    public String _14;
    public Object _15;
    public Object _16;
    public int state;
}

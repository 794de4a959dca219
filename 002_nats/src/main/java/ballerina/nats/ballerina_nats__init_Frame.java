/*
 * Public fields of map, FPValue, string and Object kinds plus an int state, laid out like
 * prepareErrorFrame, which keeps the locals of a suspended call.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;

public class ballerina_nats__init_Frame {
    public MapValue _15;
    public MapValue _4;
    public Object _2;
    public String _11;
    public String _16;
    public FPValue _3;
    public Object _12;
    public FPValue _13;
    public FPValue _8;
    public Object _7;
    public MapValue _5;
    public MapValue _10;
    public MapValue _9;
    public Object _0;
    public MapValue _14;
    public String _6;
    public int state;
}

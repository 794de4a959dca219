/*
 * Has the $_self MapValue and int state also found in SubscriptionConfigData__init_Frame, plus
 * more string, long, boolean, map and Object fields for further saved values.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

public class StreamingSubscriptionConfigData__init_Frame {
    public String _10;
    public long _2;
    public String _16;
    public String _13;
    public String _4;
    public long _5;
    public String _18;
    public boolean _11;
    public MapValue $_self;
    public long _8;
    public MapValue _9;
    public Object _19;
    public String _7;
    public Object _15;
    public Object _14;
    public MapValue _12;
    public Object _1;
    public MapValue _17;
    public MapValue _3;
    public MapValue _6;
    public int state;
}

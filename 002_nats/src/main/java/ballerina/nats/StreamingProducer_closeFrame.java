/*
 * Public fields for saved values plus an int state, the layout prepareErrorFrame uses so
 * prepareError can keep its locals and resume at the stored state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingProducer_closeFrame {
    public Object _3;
    public Object _10;
    public Object _11;
    public String _5;
    public Object _6;
    public Object _17;
    public String _13;
    public Object _15;
    public Object _16;
    public Object _7;
    public Object object1;
    public boolean _2;
    public ObjectValue _4;
    public ObjectValue _8;
    public String _9;
    public ObjectValue _12;
    public ObjectValue _14;
    public int state;
}

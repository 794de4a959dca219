/*
 * Carries more saved values than the other StreamingProducer frames: three ErrorValue fields, two
 * MapValue fields, a HandleValue and two ObjectValue fields, with an int state. The layout matches
 * prepareErrorFrame, which prepareError fills field by field when a call yields and reads back,
 * state included, when the call resumes.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingProducer_publishFrame {
    public boolean _syn0;
    public Object _12;
    public String _14;
    public Object _10;
    public ErrorValue _25;
    public ErrorValue _27;
    public Object _5;
    public boolean _4;
    public String _16;
    public boolean _syn1;
    public Object _15;
    public HandleValue _30;
    public Object _3;
    public Object _31;
    public Object _32;
    public Object _33;
    public Object object1;
    public String _7;
    public Object _17;
    public String _24;
    public String _29;
    public ErrorValue _8;
    public Object _26;
    public String _9;
    public Object _23;
    public Object _18;
    public Object _19;
    public Object _20;
    public Object _21;
    public boolean _22;
    public String _2;
    public MapValue _11;
    public MapValue _13;
    public ObjectValue _6;
    public ObjectValue _28;
    public int state;
}

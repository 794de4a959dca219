/*
 * Holds values of several runtime kinds, including a HandleValue, ObjectValue fields and strings,
 * plus four _syn flags and an int state. The layout follows prepareErrorFrame, into which
 * prepareError copies each local before a yield and from which it reads them back, state included,
 * on resume.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingProducer___initFrame {
    public Object _5;
    public String _6;
    public Object _9;
    public Object _10;
    public Object object1;
    public boolean _syn0;
    public Object _8;
    public boolean _syn3;
    public boolean _syn1;
    public Object _11;
    public String _14;
    public HandleValue _18;
    public String _17;
    public ObjectValue _16;
    public ObjectValue _15;
    public ObjectValue _13;
    public Object _20;
    public Object _21;
    public ObjectValue _2;
    public Object _4;
    public Object _19;
    public boolean _syn2;
    public Object _22;
    public String _7;
    public Object _3;
    public ObjectValue _12;
    public int state;
}

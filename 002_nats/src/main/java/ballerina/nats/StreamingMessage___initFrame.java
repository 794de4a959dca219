/*
 * Public fields of several runtime value kinds plus an int state, the same shape as
 * prepareErrorFrame, which prepareError fills to save its locals across a yield.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingMessage___initFrame {
    public boolean _syn0;
    public Object object1;
    public Object _10;
    public String _2;
    public ObjectValue _5;
    public ArrayValue _3;
    public boolean _syn1;
    public String _4;
    public String _6;
    public ObjectValue _8;
    public String _9;
    public ArrayValue _7;
    public int state;
}

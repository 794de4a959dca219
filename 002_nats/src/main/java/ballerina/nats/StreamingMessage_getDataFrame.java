/*
 * Public array, object and string fields and an int state, shaped like prepareErrorFrame.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingMessage_getDataFrame {
    public String _4;
    public ObjectValue _3;
    public ArrayValue _2;
    public ArrayValue array1;
    public int state;
}

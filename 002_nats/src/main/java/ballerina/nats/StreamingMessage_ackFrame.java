/*
 * Four public fields including an int state, shaped like prepareErrorFrame.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingMessage_ackFrame {
    public ObjectValue _2;
    public Object _3;
    public Object object1;
    public int state;
}

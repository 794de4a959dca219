package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Locals of a suspended ack call; state names the label where it resumes.
 */
public class StreamingMessage_ackFrame {
    public ObjectValue object2;
    public Object object3;
    public Object object1;
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Locals kept while a getSubject call is suspended; state is the resume label.
 */
public class StreamingMessage_getSubjectFrame {
    public ObjectValue object3;
    public String string1;
    public String string2;
    public String string4;
    public int state;
}

/*
 * Three string fields, one ObjectValue and an int state, like prepareErrorFrame.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

public class StreamingMessage_getSubjectFrame {
    public ObjectValue _3;
    public String string1;
    public String _2;
    public String _4;
    public int state;
}

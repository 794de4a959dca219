package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Message getSubject. The result slot _1 is typed String.
 */
public class Message_getSubjectFrame {
    public String _1; //temporary variable
    public String _2; //temporary variable
    public ObjectValue _3; //temporary variable
    public String _4; //temporary variable
    public int state;
}

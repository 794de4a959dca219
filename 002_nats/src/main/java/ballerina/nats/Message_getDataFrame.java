package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Message getData. The result slot _1 is typed ArrayValue.
 */
public class Message_getDataFrame {
    public ArrayValue _1; //temporary variable
    public ArrayValue _2; //temporary variable
    public ObjectValue _3; //temporary variable
    public String _4; //temporary variable
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Message init. Its three _syn flags sit between the numbered fields.
 */
public class Message___initFrame {
    public Object _1; //temporary variable
    public String _2; //temporary variable
    public boolean _syn0;
    /**
     * An ArrayValue slot. It must stay ArrayValue to match the local saved into it.
     */
    public ArrayValue _3; //temporary variable
    public boolean _syn1;
    public Object _4; //temporary variable
    public boolean _syn2;
    public Object _5; //temporary variable
    public Object _6; //temporary variable
    public ArrayValue _7; //temporary variable
    public ObjectValue _8; //temporary variable
    public String _9; //temporary variable
    public String _10; //temporary variable
    public ObjectValue _11; //temporary variable
    public String _12; //temporary variable
    public Object _13; //temporary variable
    public ObjectValue _14; //temporary variable
    public String _15; //temporary variable
    public Object _16; //temporary variable
    public int state;
}

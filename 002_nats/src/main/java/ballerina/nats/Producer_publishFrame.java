package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Producer publish. The ErrorValue and HandleValue slots must keep
 * those types to match their locals.
 */
public class Producer_publishFrame {
    public Object _1; //temporary variable
    public String _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public boolean _syn1;
    public Object _4; //temporary variable
    public Object _5; //temporary variable
    public Object _6; //temporary variable
    /**
     * A plain boolean local, distinct from the _syn flags above it.
     */
    public boolean _7; //temporary variable
    public Object _8; //temporary variable
    public String _9; //temporary variable
    public ErrorValue _10; //temporary variable
    public Object _11; //temporary variable
    public ErrorValue _12; //temporary variable
    public ObjectValue _13; //temporary variable
    public String _14; //temporary variable
    public HandleValue _15; //temporary variable
    public Object _16; //temporary variable
    public Object _17; //temporary variable
    public Object _18; //temporary variable
    public Object _19; //temporary variable
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals for a suspended Producer request, with three _syn flags. The ErrorValue and
 * HandleValue slots must keep those types.
 */
public class Producer_requestFrame {
    public Object _1; //temporary variable
    public String _2; //temporary variable
    public boolean _syn0;
    public Object _3; //temporary variable
    public boolean _syn1;
    public Object _4; //temporary variable
    public boolean _syn2;
    public Object _5; //temporary variable
    public Object _6; //temporary variable
    public Object _7; //temporary variable
    public Object _8; //temporary variable
    public Object _9; //temporary variable
    /**
     * A plain boolean local, distinct from the _syn flags.
     */
    public boolean _10; //temporary variable
    public Object _11; //temporary variable
    public String _12; //temporary variable
    public ErrorValue _13; //temporary variable
    public Object _14; //temporary variable
    public ErrorValue _15; //temporary variable
    public ObjectValue _16; //temporary variable
    public String _17; //temporary variable
    public HandleValue _18; //temporary variable
    public Object _19; //temporary variable
    public Object _20; //temporary variable
    public Object _21; //temporary variable
    public Object _22; //temporary variable
    public int state;
}

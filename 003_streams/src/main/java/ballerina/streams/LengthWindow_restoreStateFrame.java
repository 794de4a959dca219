/*
 * Index-named public slots for a paused call's values, among them MapValue, ArrayValue and
 * ObjectValue ones, plus an int state; like the frames in ___init, such a frame is pushed onto
 * Strand.frames and its state read back to pick the step to resume at.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class LengthWindow_restoreStateFrame {
    public MapValue _2;
    public Object _3;
    public MapValue _4;
    public String _5;
    public Object _6;
    public boolean _7;
    public Object _8;
    public ArrayValue _9;
    public ArrayValue _10;
    public Object _11;
    public ArrayValue _12;
    public ObjectValue _13;
    public ObjectValue _14;
    public ObjectValue _15;
    public Object _16;
    public ObjectValue _17;
    public ObjectValue _18;
    public String _19;
    public ObjectValue _20;
    public ObjectValue _21;
    public String _22;
    public ArrayValue _23;
    public Object _24;
    public Object _25;
    public boolean _syn0;
    public int state;
}

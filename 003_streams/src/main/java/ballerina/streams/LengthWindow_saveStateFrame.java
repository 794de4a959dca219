/*
 * Slots for a paused call's values and an int state, the shape ___init pushes onto Strand.frames
 * and reads back on resume.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class LengthWindow_saveStateFrame {
    public ArrayValue _2;
    public ObjectValue _3;
    public ObjectValue _4;
    public String _5;
    public ArrayValue _6;
    public ArrayValue _7;
    public MapValue _8;
    public String _9;
    public ArrayValue _10;
    public int state;
}

/*
 * Holds a paused call's values in public, index-named slots typed as Ballerina runtime values,
 * plus an int state; ___init pushes frames of this shape onto Strand.frames and reads state back
 * to choose the resume point.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class LengthWindow___initFrame {
    public Object _2;
    public ArrayValue _3;
    public Object _4;
    public ObjectValue _5;
    public String _6;
    public ArrayValue _7;
    public ObjectValue _8;
    public String _9;
    public ObjectValue _10;
    public ObjectValue _11;
    public ObjectValue _12;
    public Object _13;
    public ObjectValue _14;
    public ObjectValue _15;
    public String _16;
    public long _17;
    public ObjectValue _18;
    public String _19;
    public ObjectValue _20;
    public ArrayValue _21;
    public Object _22;
    public Object _23;
    public boolean _syn0;
    public boolean _syn1;
    public int state;
}

/*
 * Public slots typed as runtime values plus an int state, the shape of the frames ___init pushes
 * onto Strand.frames to resume a paused call.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Filter___initFrame {
    public FPValue _2;
    public FPValue _3;
    public FPValue _4;
    public ObjectValue _5;
    public String _6;
    public FPValue _7;
    public ObjectValue _8;
    public String _9;
    public Object _10;
    public boolean _syn0;
    public boolean _syn1;
    public int state;
}

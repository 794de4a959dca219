/*
 * Holds a state int, a long, a double and a few references, all public; the numeric fields start
 * at 0 and 0.0.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class Average___initFrame {

    public int state;
    public Object _1;
    public long _2;
    public ObjectValue _3;
    public String _4;
    public double _5;
    public ObjectValue _6;
    public String _7;
    public Object _8;
}

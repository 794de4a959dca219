/*
 * Holds an int state and ten public slots, _1 through _10, of Object, ObjectValue and String type.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class MaxForever___initFrame {
    /**
     * Is 0 until assigned.
     */
    public int state;
    public Object _1;
    public Object _2;
    public Object _3;
    public ObjectValue _4;
    public String _5;
    public Object _6;
    public Object _7;
    public ObjectValue _8;
    public String _9;
    public Object _10;
}

/*
 * Holds an int state and nine public slots, _1 through _9, of Object, ObjectValue, String and
 * boolean type, with no methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_resetToRearFrame {
    /**
     * Is 0 until assigned.
     */
    public int state;
    public Object _1;
    public Object _2;
    public Object _3;
    public ObjectValue _4;
    public String _5;
    public boolean _6;
    public ObjectValue _7;
    public String _8;
    public Object _9;
}

/*
 * Holds an int state plus six public slots: three booleans, one of them named _syn0, two Objects
 * and one ObjectValue.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_removeFirstOccurrenceFrame {
    public int state;
    public boolean _1;
    public Object _2;
    /**
     * Is an ordinary boolean that starts false, like the numbered flags around it.
     */
    public boolean _syn0;
    public ObjectValue _3;
    public Object _4;
    public boolean _5;
}

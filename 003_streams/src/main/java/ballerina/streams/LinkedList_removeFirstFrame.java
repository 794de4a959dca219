/*
 * Holds one set of working values in public fields: an int state and slots _1 through _13 of
 * Object, ObjectValue, String and boolean type, with no methods to guard them.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_removeFirstFrame {
    /**
     * Is 0 until assigned, because no constructor sets it.
     */
    public int state;
    public Object _1;
    public Object _2;
    public Object _3;
    public ObjectValue _4;
    public String _5;
    public boolean _6;
    public Object _7;
    /**
     * Both ObjectValue slots start null, and assigning one stores a reference to the runtime
     * object without copying it.
     */
    public ObjectValue _8;
    public ObjectValue _9;
    public Object _10;
    public Object _11;
    public Object _12;
    public Object _13;
}

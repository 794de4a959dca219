/*
 * Holds one set of working values in public fields: an int state and slots _1 through _13 typed
 * Object, ObjectValue, String and boolean.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_removeLastFrame {
    public int state;
    public Object _1;
    public Object _2;
    public Object _3;
    public ObjectValue _4;
    public String _5;
    /**
     * Starts false until assigned.
     */
    public boolean _6;
    public Object _7;
    public ObjectValue _8;
    public ObjectValue _9;
    public Object _10;
    public Object _11;
    public Object _12;
    public Object _13;
}

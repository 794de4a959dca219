/*
 * Holds one set of working values in public, mutable fields: an int state and the numbered slots
 * _1 through _13, typed Object, ObjectValue, String and boolean. The class has no methods and only
 * the implicit constructor, so whatever code owns an instance assigns and reads every field
 * directly.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class LinkedList_removeCurrentFrame {
    /**
     * Starts at 0 in a new instance; nothing in this class limits or checks the values it may
     * take.
     */
    public int state;
    public Object _1;
    public Object _2;
    public Object _3;
    public ObjectValue _4;
    public String _5;
    /**
     * Starts false, so a reader cannot tell an unassigned flag from one set to false.
     */
    public boolean _6;
    public Object _7;
    public Object _8;
    public ObjectValue _9;
    public ObjectValue _10;
    public Object _11;
    public Object _12;
    public Object _13;
}

/*
 * Holds an int state, three booleans (one named _syn0) and one Object, using only Java built-in
 * types.
 */
package ballerina.streams;

public class LinkedList_removeFrame {
    public int state;
    public boolean _1;
    public Object _2;
    public boolean _syn0;
    public boolean _3;
}

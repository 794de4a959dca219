/*
 * Holds an int state, seven ObjectValue slots and one Object slot (_6), all public and starting
 * null.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class Max_copyFrame {
    /**
     * Is 0 until assigned.
     */
    public int state;
    public ObjectValue _1;
    public ObjectValue _2;
    public ObjectValue _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public Object _6;
    public ObjectValue _7;
    public ObjectValue _8;
}

/*
 * Holds four ObjectValue slots, one Object slot and an int counter as public fields, with no
 * methods.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class stdDevFrame {
    public ObjectValue _0;
    public ObjectValue _1;
    
    public ObjectValue _2;
    public ObjectValue _4;
    
    public Object _5;
    /**
     * Explicitly 0, the int default.
     */
    public int state = 0;
}

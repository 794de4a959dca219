/*
 * Three public value slots and an int state, with no methods.
 */
package ballerina.task;

import org.ballerinalang.jvm.values.ObjectValue;

public class Listener_pauseFrame {

    public Object _1;

    public ObjectValue _2;

    public Object _3;

    public int state;
}

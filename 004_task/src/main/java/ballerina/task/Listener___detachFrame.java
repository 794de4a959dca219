/*
 * Holds six typed value slots and an int state, with no methods.
 */
package ballerina.task;

import org.ballerinalang.jvm.values.ObjectValue;

public class Listener___detachFrame {

    public Object _1;

    public ObjectValue _2;

    public boolean _syn0;

    public ObjectValue _3;

    public ObjectValue _4;

    public Object _5;

    public int state;
}

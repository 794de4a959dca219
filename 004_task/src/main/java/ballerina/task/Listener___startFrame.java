/*
 * Nineteen public value slots plus an int state, with no methods. The layout repeats
 * Listener___gracefulStopFrame exactly, including the ErrorValue slots at the seventh and
 * seventeenth positions.
 */
package ballerina.task;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Listener___startFrame {

    public Object _1;

    public Object _2;

    public ObjectValue _3;

    public Object _4;

    public boolean _5;

    public Object _6;

    public ErrorValue _7;

    public Object _8;

    public Object _9;

    public boolean _10;

    public ObjectValue _11;

    public String _12;

    public Object _13;

    public Object _14;

    public boolean _15;

    public Object _16;

    public ErrorValue _17;

    public Object _18;

    public Object _19;

    public int state;
}

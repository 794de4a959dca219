/*
 * Plain record of thirty public value slots followed by an int state. Its layout matches
 * Scheduler_pauseFrame one field at a time.
 */
package ballerina.task;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class Scheduler_stopFrame {

    public Object _1;

    public Object _2;

    public ObjectValue _3;

    public ObjectValue _4;

    public String _5;

    public Object _6;

    public boolean _7;

    public Object _8;

    public String _9;

    public String _10;

    public ErrorValue _11;

    public ErrorValue _12;

    public String _13;

    public Object _14;

    public String _15;

    public Object _16;

    public MapValue _17;

    public Object _18;

    public MapValue _19;

    public String _20;

    public Object _21;

    public String _22;

    public String _23;

    public Object _24;

    public ErrorValue _25;

    public Object _26;

    public Object _27;

    public Object _28;

    public ErrorValue _29;

    public Object _30;

    /**
     * The int state sits after all thirty slots, mirroring how the init methods keep state
     * alongside their saved values.
     */
    public int state;
}

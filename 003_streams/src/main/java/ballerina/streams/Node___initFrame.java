/*
 * Index-named slots for a paused call's values, three boolean _syn flags and the int state that,
 * as in ___init, picks the resume step.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class Node___initFrame {
    public Object _2;
    public Object _3;
    public Object _4;
    public Object _5;
    public ObjectValue _6;
    public String _7;
    public Object _8;
    public ObjectValue _9;
    public String _10;
    public Object _11;
    public ObjectValue _12;
    public String _13;
    public Object _14;
    public boolean _syn0;
    public boolean _syn1;
    public boolean _syn2;
    public int state;
}

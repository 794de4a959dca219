/*
 * Bundles a state int, one boolean and a few Object, String and ObjectValue references as public
 * fields, all starting at Java defaults.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class AndOperatorProcessor_setPreviousProcessorFrame {

    public int state;
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public String _6;
    public Object _7;
}

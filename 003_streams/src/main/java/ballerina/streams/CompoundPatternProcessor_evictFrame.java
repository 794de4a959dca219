/*
 * Groups a state int, the boolean fields _syn0, _syn1 and _11, and Object, String and ObjectValue
 * references as public fields with no behaviour, each starting at 0, false or null.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class CompoundPatternProcessor_evictFrame {

    public int state;
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public ObjectValue _4;
    public ObjectValue _5;
    public Object _6;
    public Object _7;
    public Object _8;
    public ObjectValue _9;
    public String _10;
    public boolean _11;
    public Object _12;
    public ObjectValue _13;
    public Object _14;
    public ObjectValue _15;
    public Object _16;
    public Object _17;
    public Object _18;
}

/*
 * Holds an int state and public slots _1 through _24, mostly ObjectValue with some Object and
 * String references. Each one starts null, so the owning code must fill a slot before depending on
 * it.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class Max___initFrame {
    /**
     * Is 0 in a new instance.
     */
    public int state;
    public Object _1;
    public ObjectValue _2;
    public ObjectValue _3;
    public ObjectValue _4;
    public Object _5;
    public ObjectValue _6;
    public ObjectValue _7;
    public String _8;
    public ObjectValue _9;
    /**
     * Holding an ObjectValue here shares that object; no copy is made by the field itself.
     */
    public ObjectValue _10;
    public ObjectValue _11;
    public Object _12;
    public ObjectValue _13;
    public ObjectValue _14;
    public String _15;
    public Object _16;
    public Object _17;
    public ObjectValue _18;
    public String _19;
    public Object _20;
    public Object _21;
    public ObjectValue _22;
    public String _23;
    public Object _24;
}

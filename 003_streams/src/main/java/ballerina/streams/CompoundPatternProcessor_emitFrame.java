/*
 * Holds public state, boolean, long, String, Object and ObjectValue fields plus two ArrayValue
 * fields, nothing more. Both ArrayValue fields and every other reference start as null, and both
 * long fields start at 0, so a caller must assign them before relying on them.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class CompoundPatternProcessor_emitFrame {

    public int state;
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public Object _4;
    public ObjectValue _5;
    public String _6;
    public boolean _7;
    public Object _8;
    public ObjectValue _9;
    public Object _10;
    public ObjectValue _11;
    public Object _12;
    public Object _13;
    public ObjectValue _14;
    public ArrayValue _15;
    public ObjectValue _16;
    public String _17;
    public long _18;
    public ArrayValue _19;
    public ObjectValue _20;
    public String _21;
    public long _22;
    public Object _23;
}

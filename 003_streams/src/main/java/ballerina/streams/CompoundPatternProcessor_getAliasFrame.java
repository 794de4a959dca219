/*
 * Consists mostly of public String fields, alongside Object and ObjectValue references, two
 * booleans, one long and the state int, and has no methods. Because String fields start as null,
 * any code concatenating or comparing them must assign them first or handle null.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class CompoundPatternProcessor_getAliasFrame {

    public int state;
    public String _1;
    public String _2;
    public String _3;
    public Object _4;
    public Object _5;
    public ObjectValue _6;
    public String _7;
    public boolean _8;
    public Object _9;
    public String _10;
    public ObjectValue _11;
    public Object _12;
    public String _13;
    public String _14;
    public String _15;
    public String _16;
    public String _17;
    public Object _18;
    public Object _19;
    public ObjectValue _20;
    public String _21;
    public boolean _22;
    public Object _23;
    public String _24;
    public String _25;
    public String _26;
    public Object _27;
    public long _28;
    public Object _29;
    public String _30;
    public String _31;
    public String _32;
    public String _33;
    public String _34;
    public String _35;
}

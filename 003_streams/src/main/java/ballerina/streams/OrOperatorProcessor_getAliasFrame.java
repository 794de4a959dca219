package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Mostly String fields, all starting null rather than empty. A read that happens before any write
 * must handle null.
 */
public class OrOperatorProcessor_getAliasFrame {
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
    public ObjectValue _17;
    public String _18;
    public String _19;
    public Object _20;
    public Object _21;
    public ObjectValue _22;
    public String _23;
    public boolean _24;
    public Object _25;
    public String _26;
    public String _27;
    public ObjectValue _28;
    public Object _29;
    public String _30;
    public String _31;
    public String _32;
    public String _33;
    public String _34;
    public String _35;
    public ObjectValue _36;
    public String _37;
    public String _38;
    public String _39;
    public String _40;
    /**
     * A new instance reads 0 here.
     */
    public int state;
}

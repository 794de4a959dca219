/*
 * Holds a fixed set of public, mutable fields and nothing else: an int named state, boolean flags,
 * and references typed as Object, String, MapValue or ObjectValue from the Ballerina JVM values
 * package. With no methods or declared constructor, Java supplies a public no-argument
 * constructor, and every field starts at its default (0, false or null). All reads and writes
 * happen in outside code, which alone decides what each field means and in what order the fields
 * are filled.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class AndOperatorProcessor_promoteFrame {

    /**
     * Starts at 0 in a fresh instance, and the class itself never changes it.
     */
    public int state;
    public Object _1;
    public ObjectValue _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public String _4;
    public String _5;
    public Object _6;
    public String _7;
    public String _8;
    public ObjectValue _9;
    public String _10;
    public boolean _11;
    public boolean _12;
    public MapValue _13;
    public ObjectValue _14;
    public String _15;
    public ObjectValue _16;
    public String _17;
    public boolean _18;
    public ObjectValue _19;
    public ObjectValue _20;
    public MapValue _21;
    public ObjectValue _22;
    public String _23;
    public ObjectValue _24;
    public String _25;
    public Object _26;
    public ObjectValue _27;
    public ObjectValue _28;
    public String _29;
    public ObjectValue _30;
    public Object _31;
    public ObjectValue _32;
    public MapValue _33;
    public ObjectValue _34;
    public String _35;
    public ObjectValue _36;
    public String _37;
    public boolean _38;
    public MapValue _39;
    public ObjectValue _40;
    public String _41;
    public ObjectValue _42;
    public String _43;
    public boolean _44;
    public ObjectValue _45;
    public ObjectValue _46;
    public MapValue _47;
    public ObjectValue _48;
    public String _49;
    public ObjectValue _50;
    public String _51;
    public Object _52;
    public ObjectValue _53;
    public ObjectValue _54;
    public String _55;
    public ObjectValue _56;
    public Object _57;
    public ObjectValue _58;
    public MapValue _59;
    public ObjectValue _60;
    public String _61;
    public ObjectValue _62;
    public String _63;
    public Object _64;
}

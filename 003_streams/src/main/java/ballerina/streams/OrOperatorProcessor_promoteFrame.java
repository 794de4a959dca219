/*
 * Holds ObjectValue, MapValue, String and Object references, booleans and an int state as public
 * mutable fields, with no long fields and no methods; every value starts at its Java default.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_promoteFrame {
    public Object value1;
    public ObjectValue object2;
    /**
     * synFlag0 and synFlag1 start false and change only through direct writes to these public
     * fields.
     */
    public boolean synFlag0;
    public Object value3;
    public boolean synFlag1;
    public String text4;
    public String text5;
    public Object value6;
    public Object value7;
    public String text8;
    public String text9;
    public ObjectValue object10;
    public String text11;
    public boolean flag12;
    public boolean flag13;
    /**
     * map14 and the later MapValue fields start null, so calling a method on one before it is set
     * throws NullPointerException.
     */
    public MapValue map14;
    public ObjectValue object15;
    public String text16;
    public ObjectValue object17;
    public String text18;
    public boolean flag19;
    public Object value20;
    public ObjectValue object21;
    public MapValue map22;
    public ObjectValue object23;
    public String text24;
    public ObjectValue object25;
    public String text26;
    public Object value27;
    public boolean flag28;
    public MapValue map29;
    public ObjectValue object30;
    public String text31;
    public ObjectValue object32;
    public String text33;
    public boolean flag34;
    public Object value35;
    public ObjectValue object36;
    public MapValue map37;
    public ObjectValue object38;
    public String text39;
    public ObjectValue object40;
    public String text41;
    public Object value42;
    public ObjectValue object43;
    public ObjectValue object44;
    public String text45;
    public ObjectValue object46;
    public Object value47;
    public Object value48;
    /**
     * state starts at 0.
     */
    public int state;
}

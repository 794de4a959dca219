/*
 * A plain holder of public mutable fields: ObjectValue, MapValue, String and Object references,
 * booleans and an int state, with no long fields and no methods. Every field starts at its Java
 * default (references null, booleans false, state 0) and keeps the last value any caller writes.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_removeFrame {
    public Object value1;
    public ObjectValue object2;
    /**
     * synFlag0 is the only syn-prefixed flag in this class and starts false.
     */
    public boolean synFlag0;
    public boolean flag3;
    /**
     * map4 and the later MapValue fields are null until written, so calling through one early
     * throws NullPointerException.
     */
    public MapValue map4;
    public ObjectValue object5;
    public String text6;
    public ObjectValue object7;
    public String text8;
    public boolean flag9;
    public ObjectValue object10;
    public ObjectValue object11;
    public MapValue map12;
    public ObjectValue object13;
    public String text14;
    public ObjectValue object15;
    public String text16;
    public Object value17;
    public boolean flag18;
    public MapValue map19;
    public ObjectValue object20;
    public String text21;
    public ObjectValue object22;
    public String text23;
    public boolean flag24;
    public ObjectValue object25;
    public ObjectValue object26;
    public MapValue map27;
    public ObjectValue object28;
    public String text29;
    public ObjectValue object30;
    public String text31;
    public Object value32;
    public ObjectValue object33;
    public ObjectValue object34;
    public String text35;
    public Object value36;
    public ObjectValue object37;
    public ObjectValue object38;
    public String text39;
    public boolean flag40;
    public ObjectValue object41;
    public ObjectValue object42;
    public ObjectValue object43;
    public String text44;
    public Object value45;
    public ObjectValue object46;
    public ObjectValue object47;
    public String text48;
    public ObjectValue object49;
    public String text50;
    public boolean flag51;
    public ObjectValue object52;
    public ObjectValue object53;
    public String text54;
    public Object value55;
    public Object value56;
    /**
     * state starts at 0, and no code in this class changes it.
     */
    public int state;
}

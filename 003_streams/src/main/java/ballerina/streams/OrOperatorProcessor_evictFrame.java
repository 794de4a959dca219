/*
 * Holds ObjectValue, String, Object and MapValue references, a run of booleans and an int state as
 * plain public fields, with no long fields. Nothing in the class sets or reads them. Every
 * reference starts null, every boolean false and state 0, and each field keeps whatever was last
 * written to it.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Has no constructor beyond the implicit no-argument one, so a new instance carries only Java
 * default values.
 */
public class OrOperatorProcessor_evictFrame {
    public Object value1;
    public ObjectValue object2;
    /**
     * synFlag0 and synFlag1 are booleans separate from the numbered flag fields, and both read
     * false until something sets them.
     */
    public boolean synFlag0;
    public Object value3;
    public boolean synFlag1;
    public boolean flag4;
    public boolean flag5;
    public String text6;
    public String text7;
    public Object value8;
    public String text9;
    public String text10;
    public ObjectValue object11;
    public String text12;
    public boolean flag13;
    public boolean flag14;
    /**
     * map15 is the first of six MapValue fields (map15, map23, map33, map39, map47, map57); each
     * is null until assigned, so a read before assignment yields null.
     */
    public MapValue map15;
    public ObjectValue object16;
    public String text17;
    public ObjectValue object18;
    public String text19;
    public boolean flag20;
    public ObjectValue object21;
    public ObjectValue object22;
    public MapValue map23;
    public ObjectValue object24;
    public String text25;
    public ObjectValue object26;
    public String text27;
    public Object value28;
    public boolean flag29;
    public boolean flag30;
    public boolean flag31;
    public ObjectValue object32;
    public MapValue map33;
    public ObjectValue object34;
    public String text35;
    public ObjectValue object36;
    public String text37;
    public boolean flag38;
    public MapValue map39;
    public ObjectValue object40;
    public String text41;
    public ObjectValue object42;
    public String text43;
    public boolean flag44;
    public ObjectValue object45;
    public ObjectValue object46;
    public MapValue map47;
    public ObjectValue object48;
    public String text49;
    public ObjectValue object50;
    public String text51;
    public Object value52;
    public boolean flag53;
    public boolean flag54;
    public boolean flag55;
    public ObjectValue object56;
    public MapValue map57;
    public ObjectValue object58;
    public String text59;
    public ObjectValue object60;
    public String text61;
    public boolean flag62;
    public ObjectValue object63;
    public ObjectValue object64;
    public String text65;
    public Object value66;
    public ObjectValue object67;
    public ObjectValue object68;
    public String text69;
    public boolean flag70;
    public ObjectValue object71;
    public ObjectValue object72;
    public ObjectValue object73;
    public String text74;
    public Object value75;
    public ObjectValue object76;
    public ObjectValue object77;
    public String text78;
    public ObjectValue object79;
    public String text80;
    public boolean flag81;
    public ObjectValue object82;
    public ObjectValue object83;
    public String text84;
    public Object value85;
    public Object value86;
    public Object value87;
    public ObjectValue object88;
    public String text89;
    public boolean flag90;
    public Object value91;
    public ObjectValue object92;
    public Object value93;
    public ObjectValue object94;
    public Object value95;
    public Object value96;
    public Object value97;
    /**
     * state is the only int; because it is 0 on creation, a new instance cannot be told apart from
     * one whose state was written back to 0.
     */
    public int state;
}

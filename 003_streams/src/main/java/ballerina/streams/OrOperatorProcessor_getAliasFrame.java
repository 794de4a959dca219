/*
 * Keeps public mutable fields that are mostly Strings, plus Object and ObjectValue references, two
 * booleans and an int state, with no methods of its own.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class OrOperatorProcessor_getAliasFrame {
    public String text1;
    public String text2;
    public String text3;
    public Object value4;
    public Object value5;
    public ObjectValue object6;
    public String text7;
    /**
     * flag8 and flag24 are the only booleans, and both start false.
     */
    public boolean flag8;
    public Object value9;
    public String text10;
    public ObjectValue object11;
    public Object value12;
    public String text13;
    public String text14;
    public String text15;
    public String text16;
    public ObjectValue object17;
    public String text18;
    public String text19;
    public Object value20;
    public Object value21;
    public ObjectValue object22;
    public String text23;
    public boolean flag24;
    public Object value25;
    public String text26;
    public String text27;
    public ObjectValue object28;
    public Object value29;
    public String text30;
    public String text31;
    public String text32;
    public String text33;
    public String text34;
    public String text35;
    public ObjectValue object36;
    public String text37;
    public String text38;
    public String text39;
    public String text40;
    /**
     * state starts at 0, and every String field starts null rather than empty.
     */
    public int state;
}

/*
 * Bundles ArrayValue, ErrorValue and ObjectValue references, plain Objects and Strings, several
 * longs and many booleans, together with an int state, all as public mutable fields. The class
 * defines no methods or constructor, so its only behaviour is Java's: each reference starts null,
 * each long 0, each boolean false and state 0, and each field returns what was last stored in it.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Any code holding an instance can read or overwrite every field directly, since all are public
 * and none is final.
 */
public class OrOperatorProcessor_processFrame {
    /**
     * array1 and the other ArrayValue fields start null, so a method called on one before it is
     * set throws NullPointerException.
     */
    public ArrayValue array1;
    public ObjectValue object2;
    /**
     * synFlag0 and synFlag1 start false and are independent of each other and of the numbered
     * flags.
     */
    public boolean synFlag0;
    public Object value3;
    public boolean synFlag1;
    public Object value4;
    /**
     * number5 and the other long fields read 0 until written, so a stored 0 looks the same as an
     * unset one.
     */
    public long number5;
    public ObjectValue object6;
    public String text7;
    public long number8;
    public long number9;
    public ObjectValue object10;
    public String text11;
    public boolean flag12;
    public boolean flag13;
    public boolean flag14;
    public boolean flag15;
    public boolean flag16;
    public boolean flag17;
    public Object value18;
    public Object value19;
    public ObjectValue object20;
    public String text21;
    public boolean flag22;
    public Object value23;
    public ArrayValue array24;
    public ObjectValue object25;
    public Object value26;
    public ObjectValue object27;
    public Object value28;
    public String text29;
    public ObjectValue object30;
    public String text31;
    public ArrayValue array32;
    public boolean flag33;
    public ArrayValue array34;
    public long number35;
    public Object value36;
    public boolean flag37;
    public ArrayValue array38;
    public long number39;
    public Object value40;
    public Object value41;
    public Object value42;
    public ObjectValue object43;
    public String text44;
    public boolean flag45;
    public boolean flag46;
    public boolean flag47;
    public boolean flag48;
    public boolean flag49;
    public boolean flag50;
    public boolean flag51;
    public boolean flag52;
    public Object value53;
    public boolean flag54;
    public boolean flag55;
    public ArrayValue array56;
    public ObjectValue object57;
    public Object value58;
    public ObjectValue object59;
    public Object value60;
    public String text61;
    public ObjectValue object62;
    public String text63;
    public ArrayValue array64;
    public boolean flag65;
    public ArrayValue array66;
    public long number67;
    public Object value68;
    public boolean flag69;
    public ArrayValue array70;
    public long number71;
    public Object value72;
    public boolean flag73;
    public Object value74;
    public Object value75;
    public ObjectValue object76;
    public String text77;
    public boolean flag78;
    public Object value79;
    public ObjectValue object80;
    public ObjectValue object81;
    public String text82;
    public Object value83;
    public ObjectValue object84;
    public ObjectValue object85;
    public String text86;
    public boolean flag87;
    public ObjectValue object88;
    public ObjectValue object89;
    public ObjectValue object90;
    public String text91;
    public Object value92;
    public ObjectValue object93;
    public ObjectValue object94;
    public ObjectValue object95;
    public String text96;
    public Object value97;
    public ObjectValue object98;
    public Object value99;
    public ObjectValue object100;
    public Object value101;
    public Object value102;
    public boolean flag103;
    public ArrayValue array104;
    public long number105;
    public Object value106;
    public boolean flag107;
    public long number108;
    public Object value109;
    public boolean flag110;
    public long number111;
    public Object value112;
    public Object value113;
    public boolean flag114;
    public Object value115;
    /**
     * error116 is the only ErrorValue field and starts null.
     */
    public ErrorValue error116;
    public Object value117;
    /**
     * state starts at 0 and is the only int field.
     */
    public int state;
}

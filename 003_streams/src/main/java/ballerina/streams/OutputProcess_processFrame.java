/*
 * Collects ArrayValue, MapValue, FPValue and ObjectValue references, plain Strings and Objects,
 * longs, booleans and an int state as public mutable fields. It has no methods, so it neither
 * checks nor links these fields. Each starts at its Java default and holds whatever a caller last
 * stored.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * All fields are public and non-final, so any holder of an instance can replace any of them at any
 * time.
 */
public class OutputProcess_processFrame {
    public Object value1;
    /**
     * array2 and the other ArrayValue fields start null, so calling a method through one before it
     * is set throws NullPointerException.
     */
    public ArrayValue array2;
    /**
     * synFlag0 is the only syn-prefixed flag and starts false.
     */
    public boolean synFlag0;
    /**
     * number3, number4 and the other long fields read 0 until written, so 0 is also what an unset
     * field reports.
     */
    public long number3;
    public long number4;
    public ArrayValue array5;
    public ArrayValue array6;
    public long number7;
    public long number8;
    public long number9;
    public ArrayValue array10;
    public ArrayValue array11;
    public ObjectValue object12;
    public ObjectValue object13;
    public ArrayValue array14;
    public ObjectValue object15;
    public Object value16;
    public Object value17;
    public ObjectValue object18;
    public ObjectValue object19;
    public Object value20;
    public boolean flag21;
    public Object value22;
    public Object value23;
    public Object value24;
    public MapValue map25;
    public Object value26;
    public String text27;
    public Object value28;
    public ObjectValue object29;
    public ObjectValue object30;
    public Object value31;
    public ObjectValue object32;
    public ObjectValue object33;
    public Object value34;
    public Object value35;
    public ObjectValue object36;
    public String text37;
    public Object value38;
    public String text39;
    public boolean flag40;
    public MapValue map41;
    public MapValue map42;
    public MapValue map43;
    public MapValue map44;
    public MapValue map45;
    public ObjectValue object46;
    public String text47;
    public MapValue map48;
    public ObjectValue object49;
    public ObjectValue object50;
    public MapValue map51;
    public ObjectValue object52;
    public Object value53;
    public Object value54;
    public ObjectValue object55;
    public ObjectValue object56;
    public Object value57;
    public boolean flag58;
    public Object value59;
    public ArrayValue array60;
    public ArrayValue array61;
    public MapValue map62;
    public Object value63;
    public String text64;
    public String text65;
    public String text66;
    public ArrayValue array67;
    public long number68;
    public Object value69;
    public Object value70;
    public Object value71;
    public ArrayValue array72;
    public long number73;
    public Object value74;
    public Object value75;
    public ObjectValue object76;
    public ObjectValue object77;
    public Object value78;
    public ArrayValue array79;
    public String text80;
    public String text81;
    public ArrayValue array82;
    public String text83;
    public ArrayValue array84;
    public long number85;
    public String text86;
    public boolean flag87;
    public Object value88;
    public MapValue map89;
    public ArrayValue array90;
    public long number91;
    public String text92;
    public MapValue map93;
    public ArrayValue array94;
    public long number95;
    public long number96;
    public long number97;
    public long number98;
    /**
     * function99, function100 and function104 are the only FPValue fields and start null, so
     * invoking one before assignment throws NullPointerException.
     */
    public FPValue function99;
    public FPValue function100;
    public ObjectValue object101;
    public String text102;
    public ArrayValue array103;
    public FPValue function104;
    public Object value105;
    public Object value106;
    /**
     * state starts at 0.
     */
    public int state;
}

package ballerina.streams;

/**
 * Holds an int state, booleans _syn0 and _syn1, and public slots _1 through _69 of long, double,
 * Object and boolean type, all Java built-in types.
 */
public class MergeSort_numberSortFrame {
    public int state;
    public long _1;
    public Object _2;
    public boolean _syn0;
    public Object _3;
    public boolean _syn1;
    public boolean _4;
    public Object _5;
    public boolean _6;
    public Object _7;
    public long _8;
    public Object _9;
    public long _10;
    public Object _11;
    public long _12;
    public long _13;
    /**
     * The double slots start at 0.0; a long above 2^53 (9007199254740992) placed into one can lose
     * its low digits.
     */
    public double _14;
    public long _15;
    public Object _16;
    public double _17;
    public Object _18;
    /**
     * Starts false, as do the other boolean slots.
     */
    public boolean _19;
    public long _20;
    public long _21;
    public double _22;
    public long _23;
    public Object _24;
    public double _25;
    public Object _26;
    public boolean _27;
    public long _28;
    public long _29;
    public long _30;
    public long _31;
    public boolean _32;
    public Object _33;
    public long _34;
    public double _35;
    public Object _36;
    public double _37;
    public long _38;
    public Object _39;
    public boolean _40;
    public long _41;
    public long _42;
    public double _43;
    public Object _44;
    public double _45;
    public long _46;
    public Object _47;
    public boolean _48;
    public long _49;
    public long _50;
    public long _51;
    public long _52;
    public long _53;
    public double _54;
    public Object _55;
    public double _56;
    public Object _57;
    public boolean _58;
    public long _59;
    public long _60;
    public double _61;
    public Object _62;
    public double _63;
    public Object _64;
    public boolean _65;
    public long _66;
    public long _67;
    public long _68;
    public long _69;
}

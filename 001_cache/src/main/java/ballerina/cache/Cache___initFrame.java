package ballerina.cache;

/**
 * Holds the locals and resume state of Cache.__init on the strand across a yield.
 */
public class Cache___initFrame {
    public Object _1;
    public long _2;
    public boolean _syn0;
    public long _3;
    public boolean _syn1;
    public double _4;
    public boolean _syn2;
    public String _5;
    public boolean _6;
    public Object _7;
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;

/**
 * Saved locals of the suspended module init, function values included; state is the label where it
 * resumes.
 */
public class ballerina_nats__init_Frame {
    public MapValue map15;
    public MapValue map4;
    public Object object2;
    public String string11;
    public String string16;
    public FPValue fp3;
    public Object object12;
    public FPValue fp13;
    public FPValue fp8;
    public Object object7;
    public MapValue map5;
    public MapValue map10;
    public MapValue map9;
    public Object object0;
    public MapValue map14;
    public String string6;
    public int state;
}

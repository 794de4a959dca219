package ballerina.nats;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals of a suspended producer init, with the handle field and state. State is the label
 * the resumed call continues from.
 */
public class StreamingProducer___initFrame {
    public Object object5;
    public String string6;
    public Object object9;
    public Object object10;
    public Object object1;
    public boolean flag0;
    public Object object8;
    public boolean flag3;
    public boolean flag1;
    public Object object11;
    public String string14;
    public HandleValue handle18;
    public String string17;
    public ObjectValue object16;
    public ObjectValue object15;
    public ObjectValue object13;
    public Object object20;
    public Object object21;
    public ObjectValue object2;
    public Object object4;
    public Object object19;
    public boolean flag2;
    public Object object22;
    public String string7;
    public Object object3;
    public ObjectValue object12;
    public int state;
}

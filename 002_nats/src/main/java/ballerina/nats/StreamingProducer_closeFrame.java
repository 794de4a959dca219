package ballerina.nats;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals of a suspended producer close; state is the label where the resumed call continues.
 */
public class StreamingProducer_closeFrame {
    public Object object3;
    public Object object10;
    public Object object11;
    public String string5;
    public Object object6;
    public Object object17;
    public String string13;
    public Object object15;
    public Object object16;
    public Object object7;
    public Object object1;
    public boolean flag2;
    public ObjectValue object4;
    public ObjectValue object8;
    public String string9;
    public ObjectValue object12;
    public ObjectValue object14;
    public int state;
}

package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals of a suspended publish call, including error values and maps built along the way.
 * State must be restored along with them, since it picks the label the call resumes at.
 */
public class StreamingProducer_publishFrame {
    public boolean flag0;
    public Object object12;
    public String string14;
    public Object object10;
    public ErrorValue error25;
    public ErrorValue error27;
    public Object object5;
    public boolean flag4;
    public String string16;
    public boolean flag1;
    public Object object15;
    public HandleValue handle30;
    public Object object3;
    public Object object31;
    public Object object32;
    public Object object33;
    public Object object1;
    public String string7;
    public Object object17;
    public String string24;
    public String string29;
    public ErrorValue error8;
    public Object object26;
    public String string9;
    public Object object23;
    public Object object18;
    public Object object19;
    public Object object20;
    public Object object21;
    public boolean flag22;
    public String string2;
    public MapValue map11;
    public MapValue map13;
    public ObjectValue object6;
    public ObjectValue object28;
    public int state;
}

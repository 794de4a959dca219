package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Saved locals of a suspended call, so it can resume; state holds the branch label to jump back
 * to.
 */
public class StreamingMessage___initFrame {
    public boolean flag0;
    public Object object1;
    public Object object10;
    public String string2;
    public ObjectValue object5;
    public ArrayValue array3;
    public boolean flag1;
    public String string4;
    public String string6;
    public ObjectValue object8;
    public String string9;
    public ArrayValue array7;
    public int state;
}

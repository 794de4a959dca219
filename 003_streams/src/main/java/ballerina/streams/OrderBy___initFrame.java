package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. FPValue and ArrayValue fields start null, so any call made through
 * function2 or function5 before they are set throws NullPointerException.
 */
public class OrderBy___initFrame {
    public Object value1;
    public FPValue function2;
    /**
     * synFlag0, synFlag1 and synFlag2 each start false and are set independently.
     */
    public boolean synFlag0;
    public ArrayValue array3;
    public boolean synFlag1;
    public ArrayValue array4;
    public boolean synFlag2;
    public FPValue function5;
    public ObjectValue object6;
    public String text7;
    public ArrayValue array8;
    public ObjectValue object9;
    public String text10;
    public ArrayValue array11;
    public ObjectValue object12;
    public String text13;
    public ObjectValue object14;
    public ObjectValue object15;
    public ObjectValue object16;
    public ArrayValue array17;
    public ObjectValue object18;
    public String text19;
    public ArrayValue array20;
    public ObjectValue object21;
    public String text22;
    public Object value23;
    public ObjectValue object24;
    public ObjectValue object25;
    public String text26;
    public Object value27;
    public int state;
}

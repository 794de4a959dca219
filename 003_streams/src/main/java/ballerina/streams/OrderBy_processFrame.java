package ballerina.streams;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Public field holder. The FPValue fields function8, function9 and function13 are null until
 * assigned, and so are the ArrayValue fields.
 */
public class OrderBy_processFrame {
    public Object value1;
    public ArrayValue array2;
    public boolean synFlag0;
    public ObjectValue object3;
    public ObjectValue object4;
    public String text5;
    public ArrayValue array6;
    public Object value7;
    public FPValue function8;
    public FPValue function9;
    public ObjectValue object10;
    public String text11;
    public ArrayValue array12;
    public FPValue function13;
    public Object value14;
    public Object value15;
    public int state;
}

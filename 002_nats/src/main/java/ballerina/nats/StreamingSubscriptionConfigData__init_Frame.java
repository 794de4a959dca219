package ballerina.nats;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Locals of a suspended config record init. Self is the record being filled, and state is the
 * label where filling resumes.
 */
public class StreamingSubscriptionConfigData__init_Frame {
    public String string10;
    public long long2;
    public String string16;
    public String string13;
    public String string4;
    public long long5;
    public String string18;
    public boolean flag11;
    public MapValue self;
    public long long8;
    public MapValue map9;
    public Object object19;
    public String string7;
    public Object object15;
    public Object object14;
    public MapValue map12;
    public Object object1;
    public MapValue map17;
    public MapValue map3;
    public MapValue map6;
    public int state;
}

/*
 * Every field besides state is an ObjectValue except one Object, so a new instance holds null in
 * each of them until assigned.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class Average_copyFrame {

    public int state;
    public ObjectValue _1;
    public ObjectValue _2;
    public ObjectValue _3;
    public ObjectValue _4;
    public ObjectValue _5;
    public Object _6;
    public ObjectValue _7;
    public ObjectValue _8;
}

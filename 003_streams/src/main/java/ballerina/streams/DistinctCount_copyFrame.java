/*
 * Plain holder of public fields: one object value and an int state.
 */
package ballerina.streams;

import org.ballerinalang.jvm.values.ObjectValue;

public class DistinctCount_copyFrame {
    public ObjectValue _3;
    public int state;
}

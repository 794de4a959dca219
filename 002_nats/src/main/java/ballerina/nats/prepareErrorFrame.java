/*
 * Holds every parameter and local of prepareError while its strand is suspended. prepareError
 * fills one of these frames and pushes it onto strand.frames when clone or freeze yields. On the
 * next call it pops the frame and restores each value from the field with the same name. state
 * names the switch case to resume at, such as 7, 11, 13 or 17.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;

public class prepareErrorFrame {
    public ErrorValue errorValue;
    public Object err;
    public String typeName2;
    public ErrorValue causeError;
    public String typeLiteral1;
    public boolean isError;
    public Object cause;
    public Object errObj;
    public String messageText;
    public String typeName;
    public Object messageValue;
    public Object causeValue;
    public String causeKey;
    public MapValue detailClone;
    public Object detailMapC;
    public String typeLiteral2;
    public boolean errPresent;
    public String messageKey;
    public Object detailMap;
    public Object detailMapB;
    public String messageText2;
    public String messageKey2;
    public Object clonedDetail2;
    public MapValue detailRecord2;
    public MapValue detailClone2;
    public Object typeNameObj2;
    public MapValue detailRecord;
    public Object typeNameObj;
    public boolean messagePresent;
    public Object frozenDetail;
    public Object clonedDetail;
    public int state;
    public Object causeObj;
    public String message;
    public ErrorValue createdError;
    public Object detailMap2;
    public Object messageValue2;
    public Object frozenDetail2;
}

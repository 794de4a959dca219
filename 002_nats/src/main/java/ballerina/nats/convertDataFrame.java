/*
 * Has the same shape as prepareErrorFrame, which prepareError uses to save its locals when its
 * strand yields and to restore them on resume: public fields plus an int state. The field types
 * cover many runtime value kinds: strings, a long, a double, a DecimalValue, booleans, an
 * XMLValue, a MapValue, an ArrayValue, a TypedescValue and an ErrorValue. Many more fields are
 * declared only as Object.
 */
package ballerina.nats;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.XMLValue;

public class convertDataFrame {
    /**
     * data keeps a plain name, while the other fields pair a value kind with a number, such as
     * string6 or flag8.
     */
    public Object data;
    public ErrorValue error81;
    public long long26;
    public String string6;
    public String string46;
    public Object object56;
    public boolean flag8;
    public Object object64;
    public boolean flag47;
    public ArrayValue array84;
    public Object object25;
    public String string28;
    public boolean flag63;
    public Object object4;
    public XMLValue xml52;
    public boolean flag3;
    public double double35;
    public Object object30;
    public boolean flag20;
    public boolean flag73;
    public String string62;
    public Object object71;
    public Object object60;
    public Object object2;
    public MapValue map70;
    public Object object7;
    public Object object43;
    public Object object39;
    public String string24;
    public boolean flag55;
    public Object object74;
    public Object object13;
    public boolean flag29;
    public Object object53;
    public DecimalValue decimal44;
    public String string51;
    public Object object40;
    public Object object31;
    public boolean flag38;
    public boolean flag11;
    public boolean flag0;
    public Object object34;
    public Object object65;
    public Object object61;
    public Object object49;
    public Object object9;
    public TypedescValue typedesc69;
    public String string59;
    public String string33;
    public Object object22;
    public String string17;
    public String string79;
    public Object object36;
    public Object object12;
    public Object object48;
    public String string19;
    public Object object78;
    public Object object18;
    public String string10;
    public Object object45;
    public String string15;
    public Object object66;
    public String string54;
    public Object object68;
    public String string37;
    public Object object85;
    public Object object82;
    public String string76;
    public Object object27;
    /**
     * state lies among the other fields; each field is reached by name, so the order in which they
     * are declared has no effect.
     */
    public int state;
    public Object object21;
    public Object object77;
    public Object object72;
    public Object object57;
    public Object object0;
    public Object object16;
    public String string42;
}

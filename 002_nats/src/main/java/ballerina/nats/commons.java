/*
 * Turns a Content value into the bytes to publish. convertData picks the conversion by runtime
 * type. For json maps and arrays it builds the text with the recursive toJson, which returns false
 * as soon as it meets a value with no JSON form. convertData then returns the module's Error
 * instead of bytes.
 */
package ballerina.nats;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.DecimalValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.XMLValue;

/**
 * Module functions of commons.bal.
 */
public class commons {

    /**
     * The bytes to publish for a Content value: a byte[] as it is; a string, int, float, decimal,
     * boolean or xml as the UTF-8 of its text; json and records as the UTF-8 of their JSON text.
     * A value with no JSON form (e.g. a record holding xml) gives an error.
     */
    public static Object convertData(Strand strand, Object data, boolean dataPresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            convertDataFrame frame = (convertDataFrame) strand.frames[--strand.resumeIndex];
            data = frame.data;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
                // Byte arrays are matched first, so a byte[] is returned as the same value and
                // never turned into JSON text.
                if (TypeChecker.checkIsType(data, new BArrayType(BTypes.typeByte, -1))) {
                    result = data;
                    break;
                }
                String text;
                if (data instanceof String || data instanceof Long || data instanceof Double
                        || data instanceof DecimalValue || data instanceof Boolean || data instanceof XMLValue) {
                    // Scalars and xml use their own string form, so a string is sent without JSON
                    // quotes: "hi" gives the two bytes h and i, not four.
                    text = data.toString();
                } else {
                    StringBuilder json = new StringBuilder();
                    if (!toJson(data, json)) {
                        result = BallerinaErrors.createError("{ballerina/nats}Error",
                                "cannot convert the data to json: " + data);
                        break;
                    }
                    text = json.toString();
                }
                // State 0 falls into the empty cases after storing the bytes, so each path from
                // state 0 ends at the final return.
                result = new ArrayValue(text.getBytes(StandardCharsets.UTF_8));
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                convertDataFrame frame = new convertDataFrame();
                frame.data = data;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    /** Appends the JSON text of a json or record value; false when it holds a value json has not. */
    private static boolean toJson(Object value, StringBuilder out) {
        // A null is appended as the text null, which is how json writes nil.
        if (value == null || value instanceof Long || value instanceof Double || value instanceof Boolean
                || value instanceof DecimalValue) {
            out.append(value);
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        } else if (value instanceof MapValue) {
            out.append('{');
            String separator = "";
            // Keys are written as JSON strings, and the separator starts empty, so a map holding
            // a=1 then b=2 gives {"a":1,"b":2}; an empty map gives {}.
            for (Map.Entry<?, ?> entry : ((MapValue<?, ?>) value).entrySet()) {
                out.append(separator);
                separator = ",";
                if (!toJson(String.valueOf(entry.getKey()), out)) {
                    return false;
                }
                out.append(':');
                if (!toJson(entry.getValue(), out)) {
                    return false;
                }
            }
            out.append('}');
        } else if (value instanceof ArrayValue) {
            out.append('[');
            for (int i = 0; i < ((ArrayValue) value).size(); i++) {
                out.append(i == 0 ? "" : ",");
                Object member = ((ArrayValue) value).getRefValue(i);
                // Byte members are widened to their unsigned value, so a byte array inside a
                // record is written as numbers from 0 to 255; the byte -1 becomes 255.
                if (!toJson(member instanceof Byte ? Long.valueOf((Byte) member & 0xFF) : member, out)) {
                    return false;
                }
            }
            out.append(']');
        } else {
            // Any other value, such as xml or an object, makes the whole conversion fail.
            return false;
        }
        return true;
    }
}

// Stand-in for the imported module ballerina.time: currentTime, giving a Time record {time: int (ms since the epoch)}.
package ballerina.time;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class time {
    public static final BType $type$Time = new BRecordType("Time", new BPackage("ballerina", "time", ""), 1, false, 0);

    static {
        Map<String, BField> fields = new LinkedHashMap<>();
        fields.put("time", new BField(BTypes.typeInt, "time", 257));
        ((BRecordType) $type$Time).setFields(fields);
    }

    /** The current time as a Time record whose field "time" holds milliseconds since the epoch. */
    public static MapValue<String, Object> currentTime(Strand strand) {
        MapValue<String, Object> now = new MapValueImpl<>($type$Time);
        now.put("time", System.currentTimeMillis());
        return now;
    }
}

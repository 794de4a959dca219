/*
 * A map-based record value for a stream event, whose static initializer fills in the default
 * entries. $init delegates to SnapshottableStreamEvent__init_, which stores eventType "CURRENT",
 * checked against a finite type of five event-type strings, together with timestamp 0, a new empty
 * anydata map under "data", and an empty streamName, all into the given map. The initializer
 * follows the same frame-based resume pattern as the processor methods, restoring its locals and
 * state when the strand has a saved frame.
 */
package ballerina.streams;

import java.util.LinkedHashSet;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$SnapshottableStreamEvent extends MapValueImpl implements MapValue {

    /**
     * self is the map being initialised; the method writes its defaults into it and returns null.
     */
    public static Object SnapshottableStreamEvent__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[]{
            });
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object initValue = null;
        String eventType = null;
        MapValue eventType1 = null;
        String eventType2 = null;
        long timestamp = 0;
        MapValue timestamp1 = null;
        String timestamp2 = null;
        MapValue data = null;
        MapValue data2 = null;
        String data1 = null;
        String streamName = null;
        MapValue streamName2 = null;
        String streamName3 = null;
        Object spareResult = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Pops the top frame and assumes it was pushed by this initializer.
            SnapshottableStreamEvent__init_Frame frame = (SnapshottableStreamEvent__init_Frame) strand.frames[--strand.resumeIndex];
            self = frame.$_self;
            initValue = frame._2;
            eventType = frame._3;
            eventType1 = frame._4;
            eventType2 = frame._5;
            timestamp = frame._6;
            timestamp1 = frame._7;
            timestamp2 = frame._8;
            data = frame._9;
            data2 = frame._10;
            data1 = frame._11;
            streamName = frame._12;
            streamName2 = frame._13;
            streamName3 = frame._14;
            spareResult = frame._15;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0: String currentType = "CURRENT";
            BFiniteType eventType4;
            // The set defines which strings the EventType finite type accepts, and LinkedHashSet
            // keeps them in insertion order.
            Set<Object> eventTypes = new LinkedHashSet<>();
            eventTypes.add("CURRENT");
            eventTypes.add("EXPIRED");
            eventTypes.add("ALL");
            eventTypes.add("RESET");
            eventTypes.add("TIMER");
            // Casting "CURRENT" to this type succeeds because that string is one of the set's
            // members.
            eventType4 = new BFiniteType("EventType", eventTypes, 6);
            MapUtils.handleMapStore(self,
                "eventType", TypeChecker.checkCast(currentType,
                    eventType4)
            );
            MapUtils.handleMapStore(self,
                "timestamp", 0L
            );
            MapValue<String, Object> data4;
            // Each call creates a new data map, so two initialised events do not share one default
            // data map.
            data4 = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAnydata));
            MapUtils.handleMapStore(self,
                "data", data4
            );
            MapUtils.handleMapStore(self,
                "streamName", ""
            );
            result = null;
            // States 0 to 5 all end in break and return null; only a state outside that range
            // reaches default and pushes a frame.
            case 1:
            break;
            case 2:
            case 3:
            break;
            case 4:
            break;
            case 5:
            break;
            default:
            SnapshottableStreamEvent__init_Frame frame = new SnapshottableStreamEvent__init_Frame();
            frame._1 = result;
            frame.$_self = self;
            frame._2 = initValue;
            frame._3 = eventType;
            frame._4 = eventType1;
            frame._5 = eventType2;
            frame._6 = timestamp;
            frame._7 = timestamp1;
            frame._8 = timestamp2;
            frame._9 = data;
            frame._10 = data2;
            frame._11 = data1;
            frame._12 = streamName;
            frame._13 = streamName2;
            frame._14 = streamName3;
            frame._15 = spareResult;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        }
        return result;
    }

    public $value$SnapshottableStreamEvent(BType type) {
        super(type);
    }

    public static void $init(Strand strand, MapValue self) {
        SnapshottableStreamEvent__init_(strand, self);
    }
}

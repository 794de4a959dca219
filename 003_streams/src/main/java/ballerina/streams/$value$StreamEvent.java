package ballerina.streams;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * An event of a stream: its data, its type (CURRENT, EXPIRED, ALL, RESET, TIMER), its timestamp and
 * the name of the stream it came from. Data keys are "streamName.attribute".
 */
public class $value$StreamEvent extends AbstractObjectValue implements ObjectValue {

    String streamName;
    public final BLock $lockstreamName = new BLock();
    long timestamp;
    public final BLock $locktimestamp = new BLock();
    MapValue data;
    public final BLock $lockdata = new BLock();
    Object eventType;
    public final BLock $lockeventType = new BLock();

    private static final AtomicLong EVENT_IDS = new AtomicLong();
    /** Identity of the event; a partial match of a pattern keeps it while it grows. Copies get their own. */
    private final String eventId = String.valueOf(EVENT_IDS.incrementAndGet());

    /**
     * eventData is either a [streamName, data] tuple, whose keys are then prefixed with
     * "streamName.", or a map already keyed that way; in the latter case the stream name is taken
     * from the first prefixed key ("" when there is none).
     */
    public Object __init(Strand strand, Object eventData, boolean eventDataProvided, Object eventType,
                         boolean eventTypeProvided, long timestamp, boolean timestampProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String name = "";
        MapValue eventMap;
        if (eventData instanceof ArrayValue) {
            ArrayValue tuple = (ArrayValue) eventData;
            name = (String) tuple.getRefValue(0);
            eventMap = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAnydata));
            for (Object entry : ((MapValue<?, ?>) tuple.getRefValue(1)).entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                eventMap.put(name + "." + e.getKey(), e.getValue());
            }
        } else {
            eventMap = (MapValue) eventData;
            for (Object key : eventMap.keySet()) {
                int dot = String.valueOf(key).indexOf('.');
                if (dot > 0) {
                    name = String.valueOf(key).substring(0, dot);
                    break;
                }
            }
        }
        this.set("streamName", name);
        this.set("data", eventMap);
        this.set("eventType", TypeChecker.checkCast(eventType, ___init.$type$EventType));
        this.set("timestamp", timestamp);
        return null;
    }

    /**
     * A new event with the same stream name, type and timestamp and a copy of the data map, so
     * changing the copy's type or data leaves this event as it is.
     */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        $value$StreamEvent clone = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
        MapValue dataCopy = new MapValueImpl<String, Object>(data.getType());
        dataCopy.putAll(data);
        clone.set("streamName", streamName);
        clone.set("data", dataCopy);
        clone.set("eventType", eventType);
        clone.set("timestamp", timestamp);
        return clone;
    }

    public String getEventId(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return eventId;
    }

    /**
     * Adds the data of streamEvent to this event's data under alias: "s.price" becomes
     * "alias.price" (a key with no stream prefix gets the alias in front of it).
     */
    public Object addData(Strand strand, ObjectValue streamEvent, boolean streamEventProvided, String alias,
                          boolean aliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        for (Object entry : ((MapValue<?, ?>) streamEvent.get("data")).entrySet()) {
            String key = String.valueOf(((Map.Entry<?, ?>) entry).getKey());
            data.put(alias + "." + key.substring(key.indexOf('.') + 1), ((Map.Entry<?, ?>) entry).getValue());
        }
        return null;
    }

    public $value$StreamEvent(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "__init":
                return __init(strand, args[0], (Boolean) args[1], args[2], (Boolean) args[3], (Long) args[4],
                        (Boolean) args[5]);
            case "copy":
                return copy(strand);
            case "getEventId":
                return getEventId(strand);
            case "addData":
                return addData(strand, (ObjectValue) args[0], (Boolean) args[1], (String) args[2], (Boolean) args[3]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "streamName":
                return streamName;
            case "timestamp":
                return timestamp;
            case "data":
                return data;
            case "eventType":
                return eventType;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "streamName":
                this.streamName = (String) value;
                return;
            case "timestamp":
                this.timestamp = (Long) value;
                return;
            case "data":
                this.data = (MapValue) value;
                return;
            case "eventType":
                this.eventType = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

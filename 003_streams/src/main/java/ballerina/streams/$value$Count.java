/*
 * Counts events by type: process raises or lowers a long count and returns it, __init zeroes it,
 * and copy gives a zeroed new instance. saveState and restoreState carry the count through a map
 * under the key "count", and call, get and set route names to these methods and the field.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Number of events: CURRENT counts one up, EXPIRED one down, RESET clears. Any value is counted.
 */
public class $value$Count extends AbstractObjectValue implements ObjectValue {

    /**
     * No bound is applied, so more EXPIRED than CURRENT events make it negative: one CURRENT then
     * two EXPIRED gives -1.
     */
    long count;
    public final BLock $lockcount = new BLock();

    public Object __init(Strand strand) {
        // Declares no channels and throws a cancelled-future error if the strand was cancelled,
        // before count changes.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("count", 0L);
        return null;
    }

    public Object process(Strand strand, Object value, boolean valueProvided, Object eventType,
                          boolean eventTypeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Worked example from 0: CURRENT, CURRENT, EXPIRED return 1, 2, 1, and a following RESET
        // returns 0. The value argument is never read, and any other eventType returns the count
        // unchanged.
        if (TypeChecker.isEqual(eventType, "CURRENT")) {
            this.set("count", count + 1L);
        } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
            this.set("count", count - 1L);
        } else if (TypeChecker.isEqual(eventType, "RESET")) {
            this.set("count", 0L);
        }
        // Reads the field after the update, so the result includes this event.
        return count;
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Takes the type from ___init.$type$Count and runs __init through call, so the new count
        // starts at 0.
        ObjectValue copy = new $value$Count((BObjectType) ___init.$type$Count);
        copy.call(strand, "__init", new Object[0]);
        return copy;
    }

    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Builds a map of any holding count as a Long, the type that restoreState checks for.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(state, "count", count);
        return state;
    }

    /** Takes each saved field that has the right type; the others stay as they are. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Guards the Long cast in set. A missing key, or a value such as the float 3.0, leaves
        // count as it is.
        if (state.get("count") instanceof Long) {
            this.set("count", state.get("count"));
        }
        return null;
    }

    public $value$Count(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatches by name. process reads value at 0 and eventType at 2, and restoreState reads
        // the map at 0. An unknown name throws BLangRuntimeException.
        switch (name) {
            case "__init":
                return __init(strand);
            case "process":
                return process(strand, args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "copy":
                return copy(strand);
            case "saveState":
                return saveState(strand);
            case "restoreState":
                return restoreState(strand, (MapValue) args[0], (Boolean) args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "count":
                return count;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs first, and the cast then requires exactly a Long.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "count":
                this.count = (Long) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

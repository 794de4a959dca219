/*
 * Tracks the smallest int and, separately, the smallest float value a stream has ever produced.
 * process updates the field matching the value's Java type on CURRENT or EXPIRED events and
 * returns it, so an expiring value can still lower the minimum. __init sets both fields to nil,
 * and saveState and restoreState move them through a map.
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
 * Least int and, apart, float value ever seen (nil before the first); RESET keeps it.
 */
public class $value$MinForever extends AbstractObjectValue implements ObjectValue {

    /**
     * Nil until the first int arrives, then a Long; fMin works the same way for Double.
     */
    Object iMin;
    public final BLock $lockiMin = new BLock();

    Object fMin;
    public final BLock $lockfMin = new BLock();

    public Object __init(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Both start as nil, so process takes the first value of each type.
        this.set("iMin", null);
        this.set("fMin", null);
        return null;
    }

    public Object process(Strand strand, Object value, boolean valueProvided, Object eventType,
                          boolean eventTypeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        if (value instanceof Long || value instanceof Double) {
            // Long picks iMin and Double picks fMin; any other type, nil included, reaches the
            // error below.
            String field = value instanceof Long ? "iMin" : "fMin";
            // Every value seen counts; RESET leaves the minimum as it is.
            if (TypeChecker.isEqual(eventType, "CURRENT") || TypeChecker.isEqual(eventType, "EXPIRED")) {
                // A nil field takes the first value as it is. Example: with iMin 4, value 2 gives
                // compare -1 and iMin becomes 2; a later 2 gives 0 and leaves it.
                if (this.get(field) == null || compare(value, this.get(field)) < 0) {
                    this.set(field, value);
                }
            }
            // This is returned for every event type, so RESET still yields the minimum seen so
            // far.
            return this.get(field);
        }
        throw BallerinaErrors.createError("Unsupported attribute type found", null);
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue copy = new $value$MinForever((BObjectType) ___init.$type$MinForever);
        copy.call(strand, "__init", new Object[0]);
        return copy;
    }

    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        // Both fields are saved as they are, nil included.
        MapUtils.handleMapStore(state, "iMin", iMin);
        MapUtils.handleMapStore(state, "fMin", fMin);
        return state;
    }

    /** Takes each saved field that has the right type; the others stay as they are. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // A nil or missing entry fails the type check and keeps the current value. Example: a
        // saved iMin of -3 replaces it.
        if (state.get("iMin") instanceof Long) {
            this.set("iMin", state.get("iMin"));
        }
        if (state.get("fMin") instanceof Double) {
            this.set("fMin", state.get("fMin"));
        }
        return null;
    }

    /**
     * Double.compare ranks NaN above every other float. So a NaN taken as the first float is
     * replaced by the next non-NaN value and never lowers a minimum afterwards.
     */
    private static int compare(Object x, Object y) {
        return x instanceof Long ? Long.compare((Long) x, (Long) y) : Double.compare((Double) x, (Double) y);
    }

    public $value$MinForever(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments arrive as each value followed by its provided flag; an unknown name throws a
        // BLangRuntimeException.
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
            case "iMin":
                return iMin;
            case "fMin":
                return fMin;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the write for every field name, including unknown ones.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "iMin":
                this.iMin = value;
                return;
            case "fMin":
                this.fMin = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

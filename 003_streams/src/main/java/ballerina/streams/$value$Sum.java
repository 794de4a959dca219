/*
 * Keeps two running totals, one for `Long` values and one for `Double` values, which `process`
 * updates one value at a time. `process` picks the total by the value's boxed Java type and
 * returns that total after the update. Every write goes through `set` and every named read through
 * `get`, keyed by "iSum" and "fSum". `call` dispatches by method name and unpacks arguments by
 * position. `saveState` and `restoreState` move both totals through a map under the same two keys.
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
 * Sum of the int values and, apart, of the float values: CURRENT adds, EXPIRED takes back, RESET clears.
 */
public class $value$Sum extends AbstractObjectValue implements ObjectValue {

    /**
     * Total of the `Long` values. `__init` sets it to 0, and the `long` addition in `process`
     * wraps on overflow as Java's does.
     */
    long iSum;
    public final BLock $lockiSum = new BLock();

    double fSum;
    public final BLock $lockfSum = new BLock();

    /**
     * Zeroes both totals. `copy` relies on this to produce its fresh instance.
     */
    public Object __init(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // If the strand was cancelled, the method throws before any state is read or changed;
        // every method here starts with this check.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("iSum", 0L);
        this.set("fSum", 0.0);
        return null;
    }

    /**
     * The Provided flags are not read. Example: with `iSum` 10, (3L, "CURRENT") returns 13 and
     * (3L, "EXPIRED") then returns 10. A `Double` 2.5 with "CURRENT" leaves `iSum` alone and adds
     * 2.5 to `fSum`.
     */
    public Object process(Strand strand, Object value, boolean valueProvided, Object eventType,
                          boolean eventTypeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The value's type alone chooses the total, so a `Double` never touches `iSum` and a
        // `Long` never touches `fSum`.
        if (value instanceof Long) {
            long v = (Long) value;
            if (TypeChecker.isEqual(eventType, "CURRENT")) {
                this.set("iSum", iSum + v);
            } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
                this.set("iSum", iSum - v);
            } else if (TypeChecker.isEqual(eventType, "RESET")) {
                // Any other event type leaves the total unchanged, and the unchanged total is
                // still returned.
                this.set("iSum", 0L);
            }
            // The field is read after `set`, so the new total comes back, boxed as a `Long`.
            return iSum;
        } else if (value instanceof Double) {
            double v = (Double) value;
            if (TypeChecker.isEqual(eventType, "CURRENT")) {
                this.set("fSum", fSum + v);
            } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
                this.set("fSum", fSum - v);
            } else if (TypeChecker.isEqual(eventType, "RESET")) {
                this.set("fSum", 0.0);
            }
            return fSum;
        }
        // Reached for null and any other type, even when the event type is "RESET", so nothing is
        // cleared in that case.
        throw BallerinaErrors.createError("Unsupported attribute type found", null);
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue copy = new $value$Sum((BObjectType) ___init.$type$Sum);
        copy.call(strand, "__init", new Object[0]);
        return copy;
    }

    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The map's keys match the names `restoreState` looks up, so a saved map restores both
        // totals.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(state, "iSum", iSum);
        MapUtils.handleMapStore(state, "fSum", fSum);
        return state;
    }

    /** Takes each saved field that has the right type; the others stay as they are. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        if (state.get("iSum") instanceof Long) {
            this.set("iSum", state.get("iSum"));
        }
        if (state.get("fSum") instanceof Double) {
            this.set("fSum", state.get("fSum"));
        }
        return null;
    }

    public $value$Sum(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "__init":
                return __init(strand);
            case "process":
                // `process` takes four positional arguments: value, valueProvided, eventType,
                // eventTypeProvided. A null flag fails when it is unboxed.
                return process(strand, args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "copy":
                return copy(strand);
            case "saveState":
                return saveState(strand);
            case "restoreState":
                return restoreState(strand, (MapValue) args[0], (Boolean) args[1]);
        }
        // Any method name not listed ends here, including `get` and `set`, which are not reachable
        // through `call`.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "iSum":
                return iSum;
            case "fSum":
                return fSum;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // This runs before any field is assigned, for known and unknown names alike.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "iSum":
                // This cast makes a value of another boxed type, such as `Integer`, throw
                // `ClassCastException`.
                this.iSum = (Long) value;
                return;
            case "fSum":
                this.fSum = (Double) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

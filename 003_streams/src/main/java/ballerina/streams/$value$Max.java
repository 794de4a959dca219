/*
 * Tracks, for a sliding window of events, the largest int and the largest float seen, each kept
 * separately. process picks the queue by the value's runtime type, updates it for CURRENT, EXPIRED
 * or RESET events, then stores the queue's front as iMax or fMax and returns it. Each queue is a
 * $value$LinkedList kept non-increasing from front to back, so its front is the window maximum.
 * saveState turns both queues into arrays in a map, and restoreState rebuilds lists from such
 * arrays.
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
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Current maximum of the int values and, apart, of the float values in the window (nil when empty):
 * CURRENT adds, EXPIRED takes back (values expire in arrival order), RESET clears.
 */
public class $value$Max extends AbstractObjectValue implements ObjectValue {

    /**
     * Holds Long values in arrival order, never increasing from front to back; fMaxQueue does the
     * same for Double values.
     */
    ObjectValue iMaxQueue;
    public final BLock $lockiMaxQueue = new BLock();

    ObjectValue fMaxQueue;
    public final BLock $lockfMaxQueue = new BLock();

    /**
     * Front of iMaxQueue after the last process call, nil when that queue is empty; fMax is the
     * float counterpart.
     */
    Object iMax;
    public final BLock $lockiMax = new BLock();

    Object fMax;
    public final BLock $lockfMax = new BLock();

    public Object __init(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((Max___initFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Max___initFrame frame = new Max___initFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Fields are set through set, so each assignment passes the field update check.
        this.set("iMaxQueue", newList(strand));
        this.set("fMaxQueue", newList(strand));
        this.set("iMax", null);
        this.set("fMax", null);
        return null;
    }

    public Object process(Strand strand, Object value, boolean valueProvided, Object eventType,
                          boolean eventTypeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((Max_processFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Max_processFrame frame = new Max_processFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Only Long and Double values are accepted; anything else, nil included, raises the
        // unsupported-type error. Any other event type leaves the queue as it is but still
        // refreshes the stored maximum.
        if (value instanceof Long || value instanceof Double) {
            boolean isInt = value instanceof Long;
            ObjectValue queue = isInt ? iMaxQueue : fMaxQueue;
            if (TypeChecker.isEqual(eventType, "CURRENT")) {
                // The queue keeps, in arrival order, only the values that can still become the maximum.
                while ((Long) queue.call(strand, "getSize") > 0L
                        && compare(queue.call(strand, "getLast"), value) < 0) {
                    queue.call(strand, "removeLast");
                }
                queue.call(strand, "addLast", value, true);
            } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
                // The expiring value is dropped only if it equals the front; a value already
                // popped by a larger arrival is no longer queued. Example from [3, 2]: expiring 3
                // gives [2], expiring 1 changes nothing, expiring 2 gives an empty queue and a nil
                // max.
                if ((Long) queue.call(strand, "getSize") > 0L && compare(queue.call(strand, "getFirst"), value) == 0) {
                    queue.call(strand, "removeFirst");
                }
            } else if (TypeChecker.isEqual(eventType, "RESET")) {
                // Clears only the queue of the value's own type; the other type's queue and
                // maximum stay as they are.
                queue.call(strand, "clear");
            }
            // getFirst returns nil on an empty queue, which makes the stored maximum nil.
            this.set(isInt ? "iMax" : "fMax", queue.call(strand, "getFirst"));
            return isInt ? iMax : fMax;
        }
        throw BallerinaErrors.createError("Unsupported attribute type found", null);
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((Max_copyFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Max_copyFrame frame = new Max_copyFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        ObjectValue copy = new $value$Max((BObjectType) ___init.$type$Max);
        copy.call(strand, "__init", new Object[0]);
        return copy;
    }

    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((Max_saveStateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Max_saveStateFrame frame = new Max_saveStateFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Queues are stored as arrays in front-to-back order, so restoreState can rebuild them
        // with addAll in the same order.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(state, "iMaxQueue", iMaxQueue.call(strand, "asArray"));
        MapUtils.handleMapStore(state, "fMaxQueue", fMaxQueue.call(strand, "asArray"));
        MapUtils.handleMapStore(state, "iMax", iMax);
        MapUtils.handleMapStore(state, "fMax", fMax);
        return state;
    }

    /** Takes each saved field that has the right type; the others stay as they are. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((Max_restoreStateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Max_restoreStateFrame frame = new Max_restoreStateFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // A fresh list replaces the field rather than appending to the current queue, so saved
        // order and contents come back exactly.
        if (state.get("iMaxQueue") instanceof ArrayValue) {
            ObjectValue list = newList(strand);
            list.call(strand, "addAll", state.get("iMaxQueue"), true);
            this.set("iMaxQueue", list);
        }
        if (state.get("fMaxQueue") instanceof ArrayValue) {
            ObjectValue list = newList(strand);
            list.call(strand, "addAll", state.get("fMaxQueue"), true);
            this.set("fMaxQueue", list);
        }
        // A maximum saved as nil is not a Long, so the value in memory is kept rather than
        // cleared.
        if (state.get("iMax") instanceof Long) {
            this.set("iMax", state.get("iMax"));
        }
        if (state.get("fMax") instanceof Double) {
            this.set("fMax", state.get("fMax"));
        }
        return null;
    }

    private static int compare(Object x, Object y) {
        // The type of the first argument chooses the comparison; both arguments come from the same
        // queue, which process picks by the value's type. Double.compare orders NaN above every
        // other value and puts -0.0 below 0.0.
        return x instanceof Long ? Long.compare((Long) x, (Long) y) : Double.compare((Double) x, (Double) y);
    }

    private static ObjectValue newList(Strand strand) {
        // A new empty list of type ___init.$type$LinkedList, initialised through its own __init.
        ObjectValue list = new $value$LinkedList((BObjectType) ___init.$type$LinkedList);
        list.call(strand, "__init", new Object[0]);
        return list;
    }

    public $value$Max(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments are positional; process expects value, flag, event type, flag, and an unknown
        // name reaches the runtime exception.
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
            case "iMaxQueue":
                return iMaxQueue;
            case "fMaxQueue":
                return fMaxQueue;
            case "iMax":
                return iMax;
            case "fMax":
                return fMax;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "iMaxQueue":
                // Queue fields must hold object values, or the cast throws.
                this.iMaxQueue = (ObjectValue) value;
                return;
            case "fMaxQueue":
                this.fMaxQueue = (ObjectValue) value;
                return;
            case "iMax":
                this.iMax = value;
                return;
            case "fMax":
                this.fMax = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

/*
 * Keeps a sliding-window minimum for ints and, separately, for floats, each backed by a monotonic
 * queue built from the module's LinkedList object. process chooses the queue from the value's Java
 * type and updates it for the event type. It then copies the queue's head into iMin or fMin and
 * returns that value. saveState stores each queue as an array, and restoreState rebuilds fresh
 * lists from those arrays. __init must create both queues before any other call.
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
 * Current minimum of the int values and, apart, of the float values in the window (nil when empty):
 * CURRENT adds, EXPIRED takes back (values expire in arrival order), RESET clears.
 */
public class $value$Min extends AbstractObjectValue implements ObjectValue {

    /**
     * The queue is non-decreasing from head to tail, so the head is the smallest value still in
     * the window. Example: CURRENT 5, 3, 4 leaves [3, 4], because 3 pushes 5 out and 4 is kept
     * behind 3.
     */
    ObjectValue iMinQueue;
    public final BLock $lockiMinQueue = new BLock();

    ObjectValue fMinQueue;
    public final BLock $lockfMinQueue = new BLock();

    /**
     * A copy of the int queue's head, refreshed after every process call; fMin works the same way
     * for floats.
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
        this.set("iMinQueue", newList(strand));
        this.set("fMinQueue", newList(strand));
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
            boolean isInt = value instanceof Long;
            ObjectValue queue = isInt ? iMinQueue : fMinQueue;
            if (TypeChecker.isEqual(eventType, "CURRENT")) {
                // The queue keeps, in arrival order, only the values that can still become the minimum.
                while ((Long) queue.call(strand, "getSize") > 0L
                        && compare(queue.call(strand, "getLast"), value) > 0) {
                    queue.call(strand, "removeLast");
                }
                // Equal values stay because only strictly greater tails are removed. So CURRENT 3
                // then 3 gives [3, 3], and each later EXPIRED 3 removes one of them.
                queue.call(strand, "addLast", value, true);
            } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
                // Only the head is checked. A value pushed out earlier by a smaller one no longer
                // matters, and its EXPIRED event finds a smaller head and removes nothing.
                // Example: with [3, 4] after 5, 3, 4, EXPIRED 5 leaves the queue as it is.
                if ((Long) queue.call(strand, "getSize") > 0L && compare(queue.call(strand, "getFirst"), value) == 0) {
                    queue.call(strand, "removeFirst");
                }
            } else if (TypeChecker.isEqual(eventType, "RESET")) {
                queue.call(strand, "clear");
            }
            // This runs for every event type, unknown ones included, so the cached minimum always
            // matches the queue head after a call.
            this.set(isInt ? "iMin" : "fMin", queue.call(strand, "getFirst"));
            return isInt ? iMin : fMin;
        }
        throw BallerinaErrors.createError("Unsupported attribute type found", null);
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue copy = new $value$Min((BObjectType) ___init.$type$Min);
        copy.call(strand, "__init", new Object[0]);
        return copy;
    }

    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        // The queues are stored as arrays from asArray rather than as list objects.
        MapUtils.handleMapStore(state, "iMinQueue", iMinQueue.call(strand, "asArray"));
        MapUtils.handleMapStore(state, "fMinQueue", fMinQueue.call(strand, "asArray"));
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
        if (state.get("iMinQueue") instanceof ArrayValue) {
            // A new list is built and filled instead of reusing the old one, so nothing queued
            // before the restore survives in it.
            ObjectValue list = newList(strand);
            list.call(strand, "addAll", state.get("iMinQueue"), true);
            this.set("iMinQueue", list);
        }
        if (state.get("fMinQueue") instanceof ArrayValue) {
            ObjectValue list = newList(strand);
            list.call(strand, "addAll", state.get("fMinQueue"), true);
            this.set("fMinQueue", list);
        }
        // iMin is taken as saved, but the restored queue's head replaces it at the next process
        // call.
        if (state.get("iMin") instanceof Long) {
            this.set("iMin", state.get("iMin"));
        }
        if (state.get("fMin") instanceof Double) {
            this.set("fMin", state.get("fMin"));
        }
        return null;
    }

    /**
     * x's type picks the comparison, and y is cast to that same type.
     */
    private static int compare(Object x, Object y) {
        return x instanceof Long ? Long.compare((Long) x, (Long) y) : Double.compare((Double) x, (Double) y);
    }

    /**
     * Every queue, including those rebuilt by restoreState, is made here and initialised through
     * __init before use.
     */
    private static ObjectValue newList(Strand strand) {
        ObjectValue list = new $value$LinkedList((BObjectType) ___init.$type$LinkedList);
        list.call(strand, "__init", new Object[0]);
        return list;
    }

    public $value$Min(BObjectType type) {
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
            case "iMinQueue":
                return iMinQueue;
            case "fMinQueue":
                return fMinQueue;
            case "iMin":
                return iMin;
            case "fMin":
                return fMin;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "iMinQueue":
                this.iMinQueue = (ObjectValue) value;
                return;
            case "fMinQueue":
                this.fMinQueue = (ObjectValue) value;
                return;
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

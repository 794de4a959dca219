/*
 * Tracks the largest value a stream has ever produced, keeping int (Long) and float (Double)
 * values in separate fields so the two types are never compared with each other. process picks the
 * field from the value's Java type, may replace it on CURRENT or EXPIRED events, and returns that
 * field's maximum. saveState and restoreState carry both fields through a map, and call routes
 * method names to these methods. __init sets both fields to nil before the first process call.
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
 * Greatest int and, apart, float value ever seen (nil before the first); RESET keeps it.
 */
public class $value$MaxForever extends AbstractObjectValue implements ObjectValue {

    /**
     * Nil until the first int arrives, then a Long; fMax works the same way for Double. No method
     * in this class takes the BLock fields declared next to them.
     */
    Object iMax;
    public final BLock $lockiMax = new BLock();

    Object fMax;
    public final BLock $lockfMax = new BLock();

    public Object __init(Strand strand) {
        // Every method first refreshes the strand's channel details and throws a cancelled-future
        // error if the strand has been cancelled, so no field is touched on a cancelled strand.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        // When the strand is resuming, the frame on top of its frame stack gives a saved state. A
        // nonzero state pushes a fresh frame with that state back and returns nil without running
        // the body. Zero, or no frames at all, runs the body normally.
        if (strand.resumeIndex > 0) {
            resumeState = ((MaxForever___initFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            MaxForever___initFrame frame = new MaxForever___initFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Both writes go through set, so checkFieldUpdate sees them like any other update.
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
            resumeState = ((MaxForever_processFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            MaxForever_processFrame frame = new MaxForever_processFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Nil, and every type other than Long or Double, falls through to the error thrown at the
        // end.
        if (value instanceof Long || value instanceof Double) {
            String field = value instanceof Long ? "iMax" : "fMax";
            // Every value seen counts; RESET leaves the maximum as it is.
            if (TypeChecker.isEqual(eventType, "CURRENT") || TypeChecker.isEqual(eventType, "EXPIRED")) {
                // A nil field means no value of this type has been seen yet, so the first one is
                // always stored. Example: with iMax 7, value 9 gives compare 1 and iMax becomes 9;
                // a later 9 gives 0 and leaves it.
                if (this.get(field) == null || compare(value, this.get(field)) > 0) {
                    this.set(field, value);
                }
            }
            // This is returned for every event type, so a RESET or unknown event still yields the
            // current maximum, or nil if none was seen.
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
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((MaxForever_copyFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            MaxForever_copyFrame frame = new MaxForever_copyFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        ObjectValue copy = new $value$MaxForever((BObjectType) ___init.$type$MaxForever);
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
            resumeState = ((MaxForever_saveStateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            MaxForever_saveStateFrame frame = new MaxForever_saveStateFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Fields are stored as they are, nil included; restoreState ignores a nil entry because it
        // is neither a Long nor a Double.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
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
            resumeState = ((MaxForever_restoreStateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            MaxForever_restoreStateFrame frame = new MaxForever_restoreStateFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Example: a saved iMax of 12 replaces the current one, while a missing or nil entry keeps
        // whatever iMax holds now.
        if (state.get("iMax") instanceof Long) {
            this.set("iMax", state.get("iMax"));
        }
        if (state.get("fMax") instanceof Double) {
            this.set("fMax", state.get("fMax"));
        }
        return null;
    }

    /**
     * x's type picks the comparison, and y must be of the same type, which process guarantees by
     * reading the field that matches x. Double.compare ranks NaN above every other float, so once
     * a NaN is seen it stays the float maximum.
     */
    private static int compare(Object x, Object y) {
        return x instanceof Long ? Long.compare((Long) x, (Long) y) : Double.compare((Double) x, (Double) y);
    }

    public $value$MaxForever(BObjectType type) {
        super(type);
    }

    /**
     * Arguments arrive as each value followed by its provided flag, so process reads four slots;
     * an unknown name throws a BLangRuntimeException.
     */
    @Override
    public Object call(Strand strand, String name, Object[] args) {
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

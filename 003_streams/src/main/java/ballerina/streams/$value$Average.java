/*
 * Keeps a running mean of numeric event values by updating a sum and a count on each process call
 * and returning sum divided by count. __init must run first to zero both fields, and copy builds a
 * new instance the same way, so a copy starts empty. saveState and restoreState move the two
 * fields through a map keyed by the field names. call, get and set route names to these methods
 * and fields. Each public method checks the strand for cancellation and for a saved resume state
 * before it touches any field.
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
 * Mean of the int and float values: CURRENT adds, EXPIRED takes back, RESET clears; 0.0 when empty.
 */
public class $value$Average extends AbstractObjectValue implements ObjectValue {

    /**
     * Events counted so far. EXPIRED lowers it and RESET sets it to 0, and process divides by it
     * only when it is nonzero.
     */
    long count;
    public final BLock $lockcount = new BLock();

    /**
     * Running total of values as doubles. It moves in step with count: each change to count in
     * process comes with the matching change to sum.
     */
    double sum;
    public final BLock $locksum = new BLock();

    public Object __init(Strand strand) {
        // Records that this call uses no channels. If the strand was cancelled, it throws a
        // cancelled-future error before any field changes.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        // When the strand is resuming, the top frame is popped to read its saved state. A nonzero
        // state is pushed back in a fresh frame and the method returns null without running its
        // body, so the fields are zeroed only on a fresh call.
        if (strand.resumeIndex > 0) {
            resumeState = ((Average___initFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Average___initFrame frame = new Average___initFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Both fields go through set as a boxed Long and Double, the exact types that set casts
        // to.
        this.set("count", 0L);
        this.set("sum", 0.0);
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
            resumeState = ((Average_processFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Average_processFrame frame = new Average_processFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Only int (Long) and float (Double) values pass. Anything else, including null, is thrown
        // as an error before sum or count changes.
        if (!(value instanceof Long || value instanceof Double)) {
            throw BallerinaErrors.createError("Unsupported attribute type found", null);
        }
        // Ints widen to double here, so sum stays a double whatever the input type.
        double v = ((Number) value).doubleValue();
        // Worked example from empty: CURRENT 4 gives sum 4.0, count 1 and result 4.0. CURRENT 7
        // then gives 11.0 and 2, result 5.5. EXPIRED 4 gives 7.0 and 1, result 7.0. Any other
        // eventType leaves both fields unchanged and returns the current mean.
        if (TypeChecker.isEqual(eventType, "CURRENT")) {
            this.set("sum", sum + v);
            this.set("count", count + 1L);
        } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
            this.set("sum", sum - v);
            this.set("count", count - 1L);
        } else if (TypeChecker.isEqual(eventType, "RESET")) {
            this.set("sum", 0.0);
            this.set("count", 0L);
        }
        // Reads the fields after the update above, so the result already includes this event.
        return count == 0L ? 0.0 : sum / count;
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int resumeState = 0;
        if (strand.resumeIndex > 0) {
            resumeState = ((Average_copyFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Average_copyFrame frame = new Average_copyFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Takes the type from ___init.$type$Average and runs __init through call, so the new
        // object starts with count 0 and sum 0.0.
        ObjectValue copy = new $value$Average((BObjectType) ___init.$type$Average);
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
            resumeState = ((Average_saveStateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Average_saveStateFrame frame = new Average_saveStateFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Builds a map of any with two entries: count as a Long and sum as a Double. These are
        // exactly the types restoreState accepts back.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(state, "count", count);
        MapUtils.handleMapStore(state, "sum", sum);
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
            resumeState = ((Average_restoreStateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (resumeState != 0) {
            Average_restoreStateFrame frame = new Average_restoreStateFrame();
            frame.state = resumeState;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The instanceof checks guard the casts in set, which would otherwise throw
        // ClassCastException. For example, a map with sum stored as the int 5 leaves sum
        // unchanged, while a Long count is still taken. A missing key is skipped the same way.
        if (state.get("count") instanceof Long) {
            this.set("count", state.get("count"));
        }
        if (state.get("sum") instanceof Double) {
            this.set("sum", state.get("sum"));
        }
        return null;
    }

    public $value$Average(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatches by method name. Arguments come in value/provided pairs, so process reads
        // value at 0 and eventType at 2, and restoreState reads the map at 0. An unknown name
        // throws BLangRuntimeException.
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
            case "sum":
                return sum;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the name is matched. The casts then require exactly a Long
        // for count and a Double for sum.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "count":
                this.count = (Long) value;
                return;
            case "sum":
                this.sum = (Double) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

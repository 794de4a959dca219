/*
 * Keeps a running population standard deviation over int and float values using three
 * accumulators: the sum, the sum of squares and a count. process adds or takes back a value by
 * event type, clears on RESET, and returns the deviation derived from the accumulators after each
 * update. saveState and restoreState carry the three accumulators through a map, and copy yields a
 * new instance started through __init. Methods and fields are also reached by name through call,
 * get and set.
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
 * Population standard deviation of the int and float values: CURRENT adds, EXPIRED takes back,
 * RESET clears; 0.0 when empty.
 */
public class $value$StdDev extends AbstractObjectValue implements ObjectValue {

    /**
     * Sum of the counted values; together with sumOfSquares and count it gives the variance as
     * sumOfSquares / count minus mean squared.
     */
    double sum;
    public final BLock $locksum = new BLock();

    double sumOfSquares;
    public final BLock $locksumOfSquares = new BLock();

    /**
     * Number of counted values; EXPIRED lowers it by one with no floor.
     */
    long count;
    public final BLock $lockcount = new BLock();

    public Object __init(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("sum", 0.0);
        this.set("sumOfSquares", 0.0);
        this.set("count", 0L);
        return null;
    }

    public Object process(Strand strand, Object value, boolean valueProvided, Object eventType,
                          boolean eventTypeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Only Long and Double pass. The type is checked before the event type, so even a RESET
        // carrying any other value type throws.
        if (!(value instanceof Long || value instanceof Double)) {
            throw BallerinaErrors.createError("Unsupported attribute type found", null);
        }
        // Int values are widened to double, so a long beyond 2^53 loses precision here.
        double v = ((Number) value).doubleValue();
        // Any event type other than these three leaves the accumulators as they are and just
        // reports the current deviation.
        if (TypeChecker.isEqual(eventType, "CURRENT")) {
            this.set("sum", sum + v);
            this.set("sumOfSquares", sumOfSquares + v * v);
            this.set("count", count + 1L);
        } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
            this.set("sum", sum - v);
            this.set("sumOfSquares", sumOfSquares - v * v);
            this.set("count", count - 1L);
        } else if (TypeChecker.isEqual(eventType, "RESET")) {
            this.set("sum", 0.0);
            this.set("sumOfSquares", 0.0);
            this.set("count", 0L);
        }
        // Zero count returns 0.0 instead of dividing by zero, including right after a RESET.
        if (count == 0L) {
            return 0.0;
        }
        // Example: CURRENT 2, 4, 6 gives sum 12, sumOfSquares 56, count 3, mean 4, and 56/3 minus
        // 16 is about 2.667, so the result is about 1.633. Then EXPIRED 2 gives sum 10,
        // sumOfSquares 52, count 2, mean 5, 26 minus 25 is 1, so the result is 1.0. Math.max keeps
        // a slightly negative rounding result from reaching sqrt.
        double mean = sum / count;
        return Math.sqrt(Math.max(0.0, sumOfSquares / count - mean * mean));
    }

    /** A fresh instance through __init; no state is copied. */
    public ObjectValue copy(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue copy = new $value$StdDev((BObjectType) ___init.$type$StdDev);
        copy.call(strand, "__init", new Object[0]);
        return copy;
    }

    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Values are stored boxed as Double, Double and Long, the exact types restoreState tests
        // for.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(state, "sum", sum);
        MapUtils.handleMapStore(state, "sumOfSquares", sumOfSquares);
        MapUtils.handleMapStore(state, "count", count);
        return state;
    }

    /** Takes each saved field that has the right type; the others stay as they are. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The three checks are independent: a map holding only count changes count while sum and
        // sumOfSquares keep their values.
        if (state.get("sum") instanceof Double) {
            this.set("sum", state.get("sum"));
        }
        if (state.get("sumOfSquares") instanceof Double) {
            this.set("sumOfSquares", state.get("sumOfSquares"));
        }
        if (state.get("count") instanceof Long) {
            this.set("count", state.get("count"));
        }
        return null;
    }

    public $value$StdDev(BObjectType type) {
        super(type);
    }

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
            case "sum":
                return sum;
            case "sumOfSquares":
                return sumOfSquares;
            case "count":
                return count;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "sum":
                // Direct casts: sum and sumOfSquares need a Double and count a Long, so a Long
                // passed for sum throws ClassCastException.
                this.sum = (Double) value;
                return;
            case "sumOfSquares":
                this.sumOfSquares = (Double) value;
                return;
            case "count":
                this.count = (Long) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

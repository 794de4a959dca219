/*
 * Orders a batch of stream events by a list of key functions. topDownMergeSort copies the events
 * into a plain Java array, and mergeSort splits and merges it. Each comparison goes to
 * callNextSortFunc, which walks fieldFuncs and sortTypes side by side and hands non-string keys to
 * numberSort. __init must set both arrays first, and sortTypes needs an entry at every index that
 * fieldFuncs has.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Sorts events in place by several fields. fieldFuncs[i] gives an event's i-th key from its data;
 * sortTypes[i] is "ascending" or "descending". Events equal on a key are ordered by the next key,
 * and events equal on every key keep their order (the sort is stable).
 */
public class $value$MergeSort extends AbstractObjectValue implements ObjectValue {

    /**
     * Each element is a function called with the strand, an event's data map and a provided flag,
     * and it returns that event's key.
     */
    ArrayValue fieldFuncs;
    public final BLock $lockfieldFuncs = new BLock();
    ArrayValue sortTypes;
    public final BLock $locksortTypes = new BLock();

    public Object __init(Strand strand, ArrayValue fieldFuncs, boolean fieldFuncsProvided, ArrayValue sortTypes,
                         boolean sortTypesProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((MergeSort___initFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            MergeSort___initFrame frame = new MergeSort___initFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("fieldFuncs", fieldFuncs);
        this.set("sortTypes", sortTypes);
        return null;
    }

    /** Sorts events in place (top-down merge sort). */
    public Object topDownMergeSort(Strand strand, ArrayValue events, boolean eventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // work is one scratch array shared by every merge at every depth, so the sort allocates
        // only these two arrays.
        Object[] work = new Object[events.size()];
        Object[] sorted = new Object[events.size()];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = events.getRefValue(i);
        }
        mergeSort(strand, sorted, work, 0, sorted.length);
        for (int i = 0; i < sorted.length; i++) {
            // Writes each sorted event back at its index, so the caller's array ends in the new
            // order; an empty array makes no calls.
            events.add(i, sorted[i]);
        }
        return null;
    }

    private void mergeSort(Strand strand, Object[] a, Object[] work, int from, int to) {
        // Ranges of zero or one event are already sorted and end the recursion.
        if (to - from < 2) {
            return;
        }
        // Example: from 0 and to 5 give middle 2, so the halves are [0, 2) and [2, 5).
        int middle = (from + to) / 2;
        mergeSort(strand, a, work, from, middle);
        mergeSort(strand, a, work, middle, to);
        int left = from;
        int right = middle;
        // Once the left run is used up, the right run supplies the rest; once the right run is
        // used up, only the left is read. The comparison therefore runs only while both runs still
        // have events.
        for (int k = from; k < to; k++) {
            // Takes from the left run on ties, which keeps equal events in their order.
            if (left < middle && (right >= to || callNextSortFunc(strand, (ObjectValue) a[left], true,
                    (ObjectValue) a[right], true, 0L, true, 0L, true) <= 0)) {
                work[k] = a[left++];
            } else {
                work[k] = a[right++];
            }
        }
        // Copies the merged range back into a, so the enclosing merge reads sorted runs.
        System.arraycopy(work, from, a, from, to - from);
    }

    /**
     * Compares x and y: c is the result so far, fieldIndex the next key to compare on. While they are
     * equal and keys are left, the next key decides. Negative when x goes first.
     */
    public long callNextSortFunc(Strand strand, ObjectValue x, boolean xProvided, ObjectValue y, boolean yProvided,
                                 long c, boolean cProvided, long fieldIndex, boolean fieldIndexProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((MergeSort_callNextSortFuncFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            MergeSort_callNextSortFuncFrame frame = new MergeSort_callNextSortFuncFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return 0L;
        }
        // Example with keys (name ascending, age descending): x ("a", 30) and y ("a", 20) compare
        // 0 on name. numberSort then gives 1 on age, which is negated to -1, so x goes first. The
        // loop ends as soon as a key differs or the keys run out.
        ArrayValue funcs = (ArrayValue) this.get("fieldFuncs");
        while (c == 0L && fieldIndex < funcs.size()) {
            FPValue fieldFunc = (FPValue) funcs.getRefValue(fieldIndex);
            // Each key function runs once per event per comparison, and each event's data field
            // must be a map.
            Object xValue = fieldFunc.call(new Object[]{strand, (MapValue) x.get("data"), true});
            Object yValue = fieldFunc.call(new Object[]{strand, (MapValue) y.get("data"), true});
            if (xValue instanceof String && yValue instanceof String) {
                // Strings compare by String.compareTo, char by char, with the result cut to -1, 0
                // or 1.
                c = Long.signum(((String) xValue).compareTo((String) yValue));
            } else {
                // Mixed or non-numeric keys come back as 0, so the next key decides.
                c = numberSort(strand, xValue, true, yValue, true);
            }
            // Any other sort type, including "ascending", keeps the sign.
            if ("descending".equals(((ArrayValue) this.get("sortTypes")).getRefValue(fieldIndex))) {
                c = -c;
            }
            fieldIndex = fieldIndex + 1L;
        }
        return c;
    }

    /** -1, 0 or 1 as the int or float x is less than, equal to or greater than y; 0 for other values. */
    public long numberSort(Strand strand, Object x, boolean xProvided, Object y, boolean yProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((MergeSort_numberSortFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            MergeSort_numberSortFrame frame = new MergeSort_numberSortFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return 0L;
        }
        if (x instanceof Long && y instanceof Long) {
            return Long.compare((Long) x, (Long) y);
        } else if ((x instanceof Long || x instanceof Double) && (y instanceof Long || y instanceof Double)) {
            // An int and a float compare as doubles: 3 and 2.5 give 1.
            return Integer.signum(Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue()));
        }
        // Nil, strings and other values compare as equal.
        return 0L;
    }

    public $value$MergeSort(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments arrive as each value followed by its provided flag, so callNextSortFunc takes
        // eight slots; an unknown name throws a BLangRuntimeException.
        switch (name) {
            case "__init":
                return __init(strand, (ArrayValue) args[0], (Boolean) args[1], (ArrayValue) args[2], (Boolean) args[3]);
            case "topDownMergeSort":
                return topDownMergeSort(strand, (ArrayValue) args[0], (Boolean) args[1]);
            case "callNextSortFunc":
                return callNextSortFunc(strand, (ObjectValue) args[0], (Boolean) args[1], (ObjectValue) args[2],
                        (Boolean) args[3], (Long) args[4], (Boolean) args[5], (Long) args[6], (Boolean) args[7]);
            case "numberSort":
                return numberSort(strand, args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "fieldFuncs":
                return fieldFuncs;
            case "sortTypes":
                return sortTypes;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "fieldFuncs":
                // The casts make any non-array value fail with a ClassCastException before the
                // field changes.
                this.fieldFuncs = (ArrayValue) value;
                return;
            case "sortTypes":
                this.sortTypes = (ArrayValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

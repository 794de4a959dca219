/*
 * Holds an ordering stage of an event stream: a pointer to the next processor function,
 * field-extractor functions, sort types and a helper merge-sort object, all reachable by string
 * name through get, set and call. __init stores its three arguments as fields, builds a
 * $value$MergeSort from the stored fieldFuncs and sortTypes, and stores that helper under
 * "mergeSort". process then reads the helper, calls its topDownMergeSort on the incoming event
 * array, and hands the same array to the function in nextProcessorPointer. __init must therefore
 * run before process, or process dereferences null fields. Both methods can be resumed: if a
 * nested call yields the strand, they push a frame holding their locals and state, and on re-entry
 * they pop it and jump back to the call that yielded.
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
import org.ballerinalang.jvm.values.ObjectValue;

public class $value$OrderBy extends AbstractObjectValue implements ObjectValue {

    /**
     * Function that receives the events after sorting; __init sets it, and process invokes it with
     * the strand, the event array and a true flag.
     */
    FPValue nextProcessorPointer;
    public final BLock $locknextProcessorPointer = new BLock();
    /**
     * Passed, together with sortTypes, to the helper's __init; process never reads either one
     * directly.
     */
    ArrayValue fieldFuncs;
    public final BLock $lockfieldFuncs = new BLock();
    ArrayValue sortTypes;
    public final BLock $locksortTypes = new BLock();
    /**
     * Helper created in __init; process fetches it by name through get rather than reading this
     * field.
     */
    ObjectValue mergeSort;
    public final BLock $lockmergeSort = new BLock();
    
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[]{
            });
        // A cancelled strand stops here with a cancelled-future error, before any field is read or
        // any call is made.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue mergeSort = null;
        ObjectValue self = null;
        String mergeSortKey = null;
        ArrayValue mergeEvents = null;
        Object mergeResult = null;
        FPValue nextProcessor = null;
        FPValue nextProcessorPointer = null;
        ObjectValue self1 = null;
        String nextProcessorPointerKey = null;
        ArrayValue sortedEvents1 = null;
        FPValue nextFn = null;
        Object pushResult = null;
        Object spareResult = null;
        // 0 means a fresh call; 1 and 3 record which nested call was running when the strand
        // yielded.
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Frames are stacked, so decrementing resumeIndex pops the most recently pushed frame;
            // the cast assumes that frame was pushed by process.
            OrderBy_processFrame frame = (OrderBy_processFrame) strand.frames[--strand.resumeIndex];
            streamEvents = frame._2;
            streamEventsProvided = frame._syn0;
            mergeSort = frame._3;
            self = frame._4;
            mergeSortKey = frame._5;
            mergeEvents = frame._6;
            mergeResult = frame._7;
            nextProcessor = frame._8;
            nextProcessorPointer = frame._9;
            self1 = frame._10;
            nextProcessorPointerKey = frame._11;
            sortedEvents1 = frame._12;
            nextFn = frame._13;
            pushResult = frame._14;
            spareResult = frame._15;
            state = frame.state;
        }
        Object result = null;
        // Cases fall through without break: a fresh call starts at 0 and runs straight through,
        // while a resumed call enters at its saved state and re-issues that step's call.
        switch (state) {
            case 0: self = this;
            mergeSortKey = "mergeSort";
            mergeSort = (ObjectValue) self.get(mergeSortKey);
            mergeEvents = streamEvents;
            mergeResult = null;
            case 1:
            // state is set before the call, so a yield during the sort saves state 1 and the next
            // invocation repeats the sort on the same array.
            state = 1;
            Object[] __st_1_args = new Object[2];
            __st_1_args[0] = mergeEvents;
            // Each argument is followed by a true flag, matching the value and provided-flag pairs
            // in this class's own method signatures.
            __st_1_args[1] = true;
            mergeSort.call(strand, "topDownMergeSort", __st_1_args);
            // A yield leaves the switch by break and falls to the frame-saving code with result
            // still null.
            if (strand.isYielded()) {
                break;
            }
            self1 = this;
            nextProcessorPointerKey = "nextProcessorPointer";
            nextProcessorPointer = (FPValue) self1.get(nextProcessorPointerKey);
            nextProcessor = nextProcessorPointer;
            // The events passed on are the original streamEvents reference, the same array given
            // to topDownMergeSort, not a value returned by the sort.
            sortedEvents1 = streamEvents;
            nextFn = nextProcessor;
            pushResult = null;
            case 2:
            case 3:
            state = 3;
            // The next processor's return value is discarded; if it yields, the saved state 3
            // makes the next invocation call it again.
            nextFn.call(new Object[]{strand, sortedEvents1, true});
            if (strand.isYielded()) {
                break;
            }
            result = null;
            case 4:
            case 5:
            return result;
            case 6:
            case 7:
            return result;
            case 8:
            return result;
            case 9:
            return result;
            default:
            break;
        }
        // Reached only after a yield or an unknown state: every local plus the state is saved so
        // the next invocation can restore them.
        OrderBy_processFrame frame = new OrderBy_processFrame();
        frame._2 = streamEvents;
        frame._syn0 = streamEventsProvided;
        frame._3 = mergeSort;
        frame._4 = self;
        frame._5 = mergeSortKey;
        frame._6 = mergeEvents;
        frame._7 = mergeResult;
        frame._8 = nextProcessor;
        frame._9 = nextProcessorPointer;
        frame._10 = self1;
        frame._11 = nextProcessorPointerKey;
        frame._12 = sortedEvents1;
        frame._13 = nextFn;
        frame._14 = pushResult;
        frame._15 = spareResult;
        frame.state = state;
        // Pushing increments resumeIndex, which is the value the method checks on entry to tell a
        // resumed call from a fresh one.
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * The three *Provided flags are carried through the saved frame but never tested, so each
     * argument is stored as given.
     */
    public Object __init(Strand strand, FPValue nextProcessorPointer, boolean nextProcessorPointerProvided,
            ArrayValue fieldFuncs, boolean fieldFuncsProvided, ArrayValue sortTypes, boolean sortTypesProvided) {
        strand.updateChannelDetails(new ChannelDetails[]{
            });
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        FPValue nextProcessorPointer1 = null;
        ObjectValue self = null;
        String nextProcessorPointerKey = null;
        ArrayValue fieldFuncs1 = null;
        ObjectValue self1 = null;
        String fieldFuncsKey = null;
        ArrayValue sortTypes1 = null;
        ObjectValue self2 = null;
        String sortTypesKey = null;
        ObjectValue mergeSort1 = null;
        ObjectValue mergeSort = null;
        ObjectValue mergeSort2 = null;
        ArrayValue fieldFuncs2 = null;
        ObjectValue self3 = null;
        String fieldFuncsKey1 = null;
        ArrayValue sortTypes2 = null;
        ObjectValue self4 = null;
        String sortTypesKey1 = null;
        Object __st_0_result = null;
        ObjectValue self5 = null;
        ObjectValue self6 = null;
        String mergeSortKey = null;
        Object spareResult = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            OrderBy___initFrame frame = (OrderBy___initFrame) strand.frames[--strand.resumeIndex];
            nextProcessorPointer = frame._2;
            nextProcessorPointerProvided = frame._syn0;
            fieldFuncs = frame._3;
            fieldFuncsProvided = frame._syn1;
            sortTypes = frame._4;
            sortTypesProvided = frame._syn2;
            nextProcessorPointer1 = frame._5;
            self = frame._6;
            nextProcessorPointerKey = frame._7;
            fieldFuncs1 = frame._8;
            self1 = frame._9;
            fieldFuncsKey = frame._10;
            sortTypes1 = frame._11;
            self2 = frame._12;
            sortTypesKey = frame._13;
            mergeSort = frame._14;
            mergeSort1 = frame._15;
            mergeSort2 = frame._16;
            fieldFuncs2 = frame._17;
            self3 = frame._18;
            fieldFuncsKey1 = frame._19;
            sortTypes2 = frame._20;
            self4 = frame._21;
            sortTypesKey1 = frame._22;
            __st_0_result = frame._23;
            self5 = frame._24;
            self6 = frame._25;
            mergeSortKey = frame._26;
            spareResult = frame._27;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0: nextProcessorPointer1 = nextProcessorPointer;
            self = this;
            nextProcessorPointerKey = "nextProcessorPointer";
            // Each field is written through set, so the name switch and checkFieldUpdate in set
            // apply to it.
            self.set(nextProcessorPointerKey, nextProcessorPointer1);
            fieldFuncs1 = fieldFuncs;
            self1 = this;
            fieldFuncsKey = "fieldFuncs";
            self1.set(fieldFuncsKey, fieldFuncs1);
            sortTypes1 = sortTypes;
            self2 = this;
            sortTypesKey = "sortTypes";
            self2.set(sortTypesKey, sortTypes1);
            // The helper is built with the type held in ___init.$type$MergeSort; its fields are
            // filled by its own __init call below.
            mergeSort1 = new $value$MergeSort((BObjectType)
                    ___init.$type$MergeSort);
            mergeSort = mergeSort1;
            mergeSort2 = mergeSort;
            self3 = this;
            fieldFuncsKey1 = "fieldFuncs";
            // fieldFuncs and sortTypes are read back through get, so the helper receives exactly
            // what the preceding set calls stored.
            fieldFuncs2 = (ArrayValue) self3.get(fieldFuncsKey1);
            self4 = this;
            sortTypesKey1 = "sortTypes";
            sortTypes2 = (ArrayValue) self4.get(sortTypesKey1);
            __st_0_result = null;
            case 1:
            // If the helper's __init yields, state 1 is saved and resumption re-enters here to
            // repeat that call.
            state = 1;
            Object[] __st_0_args = new Object[4];
            __st_0_args[0] = fieldFuncs2;
            __st_0_args[1] = true;
            __st_0_args[2] = sortTypes2;
            __st_0_args[3] = true;
            mergeSort2.call(strand, "__init", __st_0_args);
            if (strand.isYielded()) {
                break;
            }
            // mergeSort is stored only after the helper's __init returns without yielding.
            this.set("mergeSort", mergeSort);
            result = null;
            case 2:
            case 3:
            return result;
            case 4:
            case 5:
            return result;
            case 6:
            return result;
            case 7:
            return result;
            default:
            break;
        }
        // Saves every argument, flag and local together with the state, mirroring the restore
        // block so that each value returns to the same slot.
        OrderBy___initFrame frame = new OrderBy___initFrame();
        frame._2 = nextProcessorPointer;
        frame._syn0 = nextProcessorPointerProvided;
        frame._3 = fieldFuncs;
        frame._syn1 = fieldFuncsProvided;
        frame._4 = sortTypes;
        frame._syn2 = sortTypesProvided;
        frame._5 = nextProcessorPointer1;
        frame._6 = self;
        frame._7 = nextProcessorPointerKey;
        frame._8 = fieldFuncs1;
        frame._9 = self1;
        frame._10 = fieldFuncsKey;
        frame._11 = sortTypes1;
        frame._12 = self2;
        frame._13 = sortTypesKey;
        frame._14 = mergeSort;
        frame._15 = mergeSort1;
        frame._16 = mergeSort2;
        frame._17 = fieldFuncs2;
        frame._18 = self3;
        frame._19 = fieldFuncsKey1;
        frame._20 = sortTypes2;
        frame._21 = self4;
        frame._22 = sortTypesKey1;
        frame._23 = __st_0_result;
        frame._24 = self5;
        frame._25 = self6;
        frame._26 = mergeSortKey;
        frame._27 = spareResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    public $value$OrderBy(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "__init":
            __init(strand, (FPValue) args[0], (Boolean) args[1],
                        (ArrayValue) args[2], (Boolean) args[3],
                        (ArrayValue) args[4], (Boolean) args[5]);
            return null;
            case "process":
            process(strand, (ArrayValue) args[0], (Boolean) args[1]);
            return null;
        }
        // Any name other than the two method names ends in a runtime exception.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "nextProcessorPointer":
            return nextProcessorPointer;
            case "fieldFuncs":
            return fieldFuncs;
            case "sortTypes":
            return sortTypes;
            case "mergeSort":
            return mergeSort;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the name is matched, so it is invoked for every name,
        // including ones the switch then rejects.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "nextProcessorPointer":
            // Each cast throws ClassCastException if the value does not have the field's type.
            nextProcessorPointer = (FPValue) value;
            return;
            case "fieldFuncs":
            fieldFuncs = (ArrayValue) value;
            return;
            case "sortTypes":
            sortTypes = (ArrayValue) value;
            return;
            case "mergeSort":
            mergeSort = (ObjectValue) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

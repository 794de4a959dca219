/*
 * Runs one filtering step over a batch of stream events. process walks the input array with the
 * lang array iterator and calls the stored condition function on each event's data map. It copies
 * every event that passes into a new array and, if at least one passed, hands that array to the
 * stored next-processor function. __init stores both function pointers through set, and process
 * reads them back through get. Because any call can yield the strand, process and __init save
 * their locals and a state number in a frame on the strand, then restore the frame and jump back
 * to that state on the next run.
 */
package ballerina.streams;

import ballerina.lang_array.array;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.Lists;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Filter implementation.
 */
public class $value$Filter extends AbstractObjectValue implements ObjectValue {
    
    /**
     * Function that receives the array of events that passed; process reads it only when the match
     * count is above zero.
     */
    FPValue nextProcessorPointer;
    /**
     * Each field has its own public final BLock, named after the field it follows.
     */
    public final BLock $locknextProcessorPointer = new BLock();
    
    /**
     * Predicate applied to each event's data map; process reads its result as a Boolean and keeps
     * the event when it is true.
     */
    FPValue conditionFunc;
    public final BLock $lockconditionFunc = new BLock();
    
    
    /**
     * Returns null whether it finishes or suspends; a suspension shows only through the strand,
     * which then holds this method's frame. The trailing boolean is only carried in the frame and
     * is not otherwise read here.
     */
    public Object process(Strand $strand, ArrayValue $p2, boolean $syn$3) {
        // The cancel check runs on every entry, including a resume, so a cancelled strand throws
        // before any state is restored.
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        // Every local is declared up front so the restore block can assign each one and every
        // state's code finds it in scope.
        ArrayValue $3 = null;
        ArrayValue $4 = null;
        long $5 = 0L;
        long $6 = 0L;
        long $7 = 0L;
        ArrayValue $8 = null;
        ArrayValue streamEvents = null;
        ObjectValue $10 = null;
        ObjectValue it = null;
        ArrayValue $12 = null;
        ObjectValue $13 = null;
        Object $14 = null;
        Object $15 = null;
        ObjectValue $16 = null;
        ObjectValue $17 = null;
        Object $18 = null;
        int $cond19 = 0;
        Object $20 = null;
        Object $21 = null;
        Object $22 = null;
        MapValue $23 = null;
        Object $24 = null;
        String $25 = null;
        Object $26 = null;
        ObjectValue $27 = null;
        ObjectValue $28 = null;
        Object $29 = null;
        ObjectValue streamEvent = null;
        ObjectValue $31 = null;
        Object $32 = null;
        FPValue $33 = null;
        FPValue $34 = null;
        ObjectValue $35 = null;
        String $36 = null;
        MapValue $37 = null;
        ObjectValue $38 = null;
        String $39 = null;
        FPValue $40 = null;
        int $cond41 = 0;
        Object $42 = null;
        ObjectValue $43 = null;
        ArrayValue $44 = null;
        long $45 = 0L;
        long $46 = 0L;
        long $47 = 0L;
        long $48 = 0L;
        long $49 = 0L;
        long $50 = 0L;
        int $cond51 = 0;
        FPValue $52 = null;
        FPValue $53 = null;
        ObjectValue $54 = null;
        String $55 = null;
        ArrayValue $56 = null;
        FPValue $57 = null;
        Object $58 = null;
        Object $59 = null;
        int $state60 = 0;
        // Restore the locals saved when the strand last yielded.
        if ($strand.resumeIndex > 0) {
            // Frames form a stack: this pops with a pre-decrement, the reverse of the
            // post-increment push in the save block. When a callee and this method both save, this
            // frame sits above the callee's, so it is popped first and the callee pops its own
            // when re-entered.
            Filter_processFrame frame = 
            (Filter_processFrame)
            $strand.frames[--$strand.resumeIndex];
            $p2 = frame._2;
            $syn$3 = frame._syn0;
            $3 = frame._3;
            $4 = frame._4;
            $5 = frame._5;
            $6 = frame._6;
            $7 = frame._7;
            $8 = frame._8;
            streamEvents = frame._9;
            $10 = frame._10;
            it = frame._11;
            $12 = frame._12;
            $13 = frame._13;
            $14 = frame._14;
            $15 = frame._15;
            $16 = frame._16;
            $17 = frame._17;
            $18 = frame._18;
            // Flags are saved as booleans and turned back into 1 or 0 here.
            $cond19 = frame._19 ? 1 : 0;
            $20 = frame._20;
            $21 = frame._21;
            $22 = frame._22;
            $23 = frame._23;
            $24 = frame._24;
            $25 = frame._25;
            $26 = frame._26;
            $27 = frame._27;
            $28 = frame._28;
            $29 = frame._29;
            streamEvent = frame._30;
            $31 = frame._31;
            $32 = frame._32;
            $33 = frame._33;
            $34 = frame._34;
            $35 = frame._35;
            $36 = frame._36;
            $37 = frame._37;
            $38 = frame._38;
            $39 = frame._39;
            $40 = frame._40;
            $cond41 = frame._41 ? 1 : 0;
            $42 = frame._42;
            $43 = frame._43;
            $44 = frame._44;
            $45 = frame._45;
            $46 = frame._46;
            $47 = frame._47;
            $48 = frame._48;
            $49 = frame._49;
            $50 = frame._50;
            $cond51 = frame._51 ? 1 : 0;
            $52 = frame._52;
            $53 = frame._53;
            $54 = frame._54;
            $55 = frame._55;
            $56 = frame._56;
            $57 = frame._57;
            $58 = frame._58;
            $59 = frame._59;
            $state60 = frame.state;
        }
        // No path assigns anything but null, so the normal return and the suspended return both
        // give null.
        Object $result = null;
        // Each labeled block is a jump target: breaking suspend saves a frame, returnResult
        // returns, clearResult sets null then returns, invokeNext calls the next processor, and
        // checkCount goes to the match-count test after the loop.
        suspend: {
            returnResult: {
                clearResult: {
                    invokeNext: {
                        checkCount: {
                            int $step;
                            // Only states 1, 3, 9, 11 and 21 are ever saved. 1 and 3 re-run the
                            // iterator creation and the first next(), 9 maps to step 4 to redo the
                            // inner next(), 11 maps to step 6 to redo the condition call, and 21
                            // breaks to invokeNext to redo the handoff.
                            switch ($state60) {
                                case 0:
                                    {
                                        $5 = -1L;
                                        // The output array's element type is the union of
                                        // StreamEvent and nil.
                                        BType[] arrayType = new BType[2];
                                        arrayType[0] = ___init.$type$StreamEvent;
                                        arrayType[1] = BTypes.typeNull;
                                        $4 = new ArrayValue(new BArrayType(new BUnionType(arrayType, 1), -1), $5);
                                        $3 = $4;
                                        // $6 is both the number of matched events and the index
                                        // where the next match is written.
                                        $7 = 0L;
                                        $6 = $7;
                                        streamEvents = $p2;
                                        $8 = streamEvents;
                                        $12 = $8;
                                    }
                                case 1:
                                    // Initialize the iterator over the stream events.
                                    $state60 = 1;
                                    // State 1 is set before this call, so a yield here makes the
                                    // resume create the iterator again from $12, which the frame
                                    // keeps.
                                    $13 = array.iterator($strand, $12, true);
                                    if ($strand.isYielded()) {
                                        break suspend;
                                    }
                                    // checkCast throws if the iterator is not of the expected
                                    // object type.
                                    it = (ObjectValue) TypeChecker.checkCast($13,
                                            ballerina.lang_array.___init.$type$$anonType$1);
                                    $10 = it;
                                    $16 = $10;
                                    $17 = $10;
                                case 2:
                                case 3:
                                    {
                                        // Fetch the first element from the iterator.
                                        $state60 = 3;
                                        // next() returns either a record holding the element under
                                        // "value" or nil once the array is exhausted. For an empty
                                        // input the first result is nil: step 0 sets $cond19 to 0,
                                        // the count stays 0 and the next processor is never
                                        // called.
                                        $18 = $16.call($strand, "next", new Object[]{$17, true});
                                        if ($strand.isYielded()) {
                                            break suspend;
                                        }
                                        BType[] unionType = new BType[2];
                                        unionType[0] = ballerina.lang_array.___init.$type$$anonType$0;
                                        unionType[1] = BTypes.typeNull;
                                        $15 = TypeChecker.checkCast($18, new BUnionType(unionType, 1));
                                        $14 = $15;
                                    }
                                // After the first fetch, control falls through to here with step 0
                                // and enters the loop at the element test.
                                case 4:
                                case 5:
                                    $step = 0;
                                    break;
                                case 6:
                                    $step = 1;
                                    break;
                                case 7:
                                    $step = 2;
                                    break;
                                case 8:
                                    $step = 3;
                                    break;
                                case 9:
                                    $step = 4;
                                    break;
                                case 10:
                                    $step = 5;
                                    break;
                                case 11:
                                    $step = 6;
                                    break;
                                case 12:
                                    $step = 7;
                                    break;
                                case 13:
                                    $step = 8;
                                    break;
                                case 14:
                                    $step = 9;
                                    break;
                                case 15:
                                    $step = 10;
                                    break;
                                case 16:
                                    $step = 11;
                                    break;
                                case 17:
                                    $step = 12;
                                    break;
                                // States 18 and above skip the loop and land at one of the labeled
                                // tails; any other state breaks to suspend and saves the frame
                                // again with the same state.
                                case 18:
                                case 19:
                                    break checkCount;
                                case 20:
                                case 21:
                                    break invokeNext;
                                case 22:
                                case 23:
                                    break clearResult;
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                    break returnResult;
                                default:
                                    break suspend;
                            }
                            // One pass of this loop handles one element, and $step picks where
                            // inside the pass a resume enters.
                            iterate:
                            while (true) {
                                switch ($step) {
                                    case 0:
                                        $20 = $14;
                                        // $cond19 is 1 while $14 is a value record and 0 once
                                        // next() has returned nil.
                                        $cond19 = TypeChecker.checkIsType($20,
                                                ballerina.lang_array.___init.$type$$anonType$0) ? 1 : 0;
                                    case 1:
                                    case 2:
                                        // No more elements: decide whether to pass the collected events on.
                                        if ($cond19 <= 0) {
                                            $49 = $6;
                                            $50 = 0L;
                                            // $cond51 becomes 1 only if at least one event
                                            // matched: two matches leave $6 at 2 and give 1, while
                                            // no matches give 0 and skip the handoff.
                                            $cond51 = $49 <= $50 ? 0 : 1;
                                            break iterate;
                                        }
                                        // The element is unwrapped from the record's "value" entry
                                        // before the iterator moves on, because the following
                                        // fetch overwrites $14.
                                        $24 = $14;
                                        $23 = (MapValue) $24;
                                        $25 = "value";
                                        $22 = $23.get($25);
                                        $21 = $22;
                                        $27 = $10;
                                        $28 = $10;
                                    case 3:
                                    case 4:
                                        {
                                            // Fetch the next element before evaluating the current one.
                                            $state60 = 9;
                                            // A yield here saves state 9, so the resume repeats
                                            // this next() call while $21 still holds the current
                                            // element.
                                            $29 = $27.call($strand, "next", new Object[]{$28, true});
                                            if ($strand.isYielded()) {
                                                // This break only leaves the switch; the break
                                                // suspend right after the switch then saves the
                                                // frame.
                                                break;
                                            }
                                            BType[] unionType = new BType[2];
                                            unionType[0] = ballerina.lang_array.___init.$type$$anonType$0;
                                            unionType[1] = BTypes.typeNull;
                                            $26 = TypeChecker.checkCast($29, new BUnionType(unionType, 1));
                                            $14 = $26;
                                            $32 = $21;
                                            // The element is cast to StreamEvent only after the
                                            // iterator has advanced, and a value that is not a
                                            // StreamEvent makes checkCast throw.
                                            $31 = (ObjectValue) TypeChecker.checkCast($32, ___init.$type$StreamEvent);
                                            streamEvent = $31;
                                            $35 = this;
                                            $36 = "conditionFunc";
                                            // The condition is read through get for every element
                                            // rather than from the field directly.
                                            $34 = (FPValue) $35.get($36);
                                            $33 = $34;
                                            $38 = streamEvent;
                                            $39 = "data";
                                            // The event's "data" field, cast to a map, is the only
                                            // argument the condition gets besides the strand and
                                            // the trailing true flag.
                                            $37 = (MapValue) $38.get($39);
                                            $40 = $33;
                                        }
                                    case 5:
                                    case 6:
                                        // Evaluate the filter condition on the event data.
                                        $state60 = 11;
                                        // A yield here saves state 11, and the resume calls the
                                        // condition again with the restored $40 and $37.
                                        $cond41 = ((Boolean) $40.call(new Object[]{$strand, $37, true}))
                                                .booleanValue() ? 1 : 0;
                                        if ($strand.isYielded()) {
                                            break;
                                        }
                                    case 7:
                                    case 8:
                                        // Input [a, b, c] with the condition true for a and c
                                        // writes a at index 0 ($6 becomes 1), skips b, then writes
                                        // c at index 1 ($6 becomes 2), so the output holds [a, c].
                                        if ($cond41 > 0) {
                                            $43 = streamEvent;
                                            $42 = $43;
                                            $44 = $3;
                                            $45 = $6;
                                            Lists.add($44, $45, $42);
                                            $46 = $6;
                                            $47 = 1L;
                                            $48 = $46 + $47;
                                            $6 = $48;
                                        }
                                        // Restarting at step 0 tests $14, which already holds the
                                        // element fetched before this one was evaluated.
                                        $step = 0;
                                        continue;
                                    // States 14 to 17 give steps 9 to 12, which no case lists, so
                                    // they restart the pass at step 0.
                                    default:
                                        $step = 0;
                                        continue;
                                }
                                // Reached only when a call inside the loop has yielded and broken
                                // out of the switch.
                                break suspend;
                            }
                        }
                        // With no matches the handoff is skipped and the method returns null.
                        if ($cond51 <= 0) {
                            break clearResult;
                        }
                        $54 = this;
                        $55 = "nextProcessorPointer";
                        // The next processor is read through get and is given the output array $3,
                        // which holds matches at indexes 0 to $6 minus one.
                        $53 = (FPValue) $54.get($55);
                        $52 = $53;
                        $56 = $3;
                        $57 = $52;
                        $58 = null;
                    }
                    // Hand the matching events to the next processor.
                    $state60 = 21;
                    $57.call(new Object[]{$strand, $56, true});
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                }
                // Reached both after the handoff and when it was skipped.
                $result = null;
            }
            return $result;
        }
        // Save the locals so execution can resume after the strand yields.
        Filter_processFrame frame = new Filter_processFrame();
        frame._2 = $p2;
        frame._syn0 = $syn$3;
        frame._3 = $3;
        frame._4 = $4;
        frame._5 = $5;
        frame._6 = $6;
        frame._7 = $7;
        frame._8 = $8;
        frame._9 = streamEvents;
        frame._10 = $10;
        frame._11 = it;
        frame._12 = $12;
        frame._13 = $13;
        frame._14 = $14;
        frame._15 = $15;
        frame._16 = $16;
        frame._17 = $17;
        frame._18 = $18;
        // Any nonzero flag is saved as true.
        frame._19 = $cond19 != 0;
        frame._20 = $20;
        frame._21 = $21;
        frame._22 = $22;
        frame._23 = $23;
        frame._24 = $24;
        frame._25 = $25;
        frame._26 = $26;
        frame._27 = $27;
        frame._28 = $28;
        frame._29 = $29;
        frame._30 = streamEvent;
        frame._31 = $31;
        frame._32 = $32;
        frame._33 = $33;
        frame._34 = $34;
        frame._35 = $35;
        frame._36 = $36;
        frame._37 = $37;
        frame._38 = $38;
        frame._39 = $39;
        frame._40 = $40;
        frame._41 = $cond41 != 0;
        frame._42 = $42;
        frame._43 = $43;
        frame._44 = $44;
        frame._45 = $45;
        frame._46 = $46;
        frame._47 = $47;
        frame._48 = $48;
        frame._49 = $49;
        frame._50 = $50;
        frame._51 = $cond51 != 0;
        frame._52 = $52;
        frame._53 = $53;
        frame._54 = $54;
        frame._55 = $55;
        frame._56 = $56;
        frame._57 = $57;
        frame._58 = $58;
        frame._59 = $59;
        frame.state = $state60;
        $strand.frames[$strand.resumeIndex++] = frame;
        return $result;
    }

    
    /**
     * Stores the next-processor and condition function pointers; the two booleans are only carried
     * in the frame.
     */
    public Object __init(Strand $strand, FPValue $param$nextProcessorPointer,
                            boolean $syn$0, FPValue $param$conditionFunc,
                            boolean $syn$1) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        FPValue $1 = null;
        ObjectValue $self$3 = null;
        String $field$2 = null;
        FPValue $3 = null;
        ObjectValue $self$7 = null;
        String $field$8 = null;
        Object $10 = null;
        int $state11 = 0;
        // Same pop-from-the-frame-stack restore as in process.
        if ($strand.resumeIndex > 0) {
            Filter___initFrame frame = 
            (Filter___initFrame)
            $strand.frames[--$strand.resumeIndex];
            $param$nextProcessorPointer = frame._2;
            $syn$0 = frame._syn0;
            $param$conditionFunc = frame._3;
            $syn$1 = frame._syn1;
            $1 = frame._4;
            $self$3 = frame._5;
            $field$2 = frame._6;
            $3 = frame._7;
            $self$7 = frame._8;
            $field$8 = frame._9;
            $10 = frame._10;
            $state11 = frame.state;
        }
        Object $result = null;
        // Only state 0 does work, and nothing here changes the state, so a fresh call always runs
        // both set calls. States 1 to 5 do nothing, and any other restored state pushes the frame
        // back and returns null.
        switch($state11) {
            case 0: 
                // set runs checkFieldUpdate before assigning, and nextProcessorPointer is stored
                // before conditionFunc.
                this.set("nextProcessorPointer", $param$nextProcessorPointer);
                this.set("conditionFunc", $param$conditionFunc);
                $result = null;
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
                break;
            default: 
                {
                    Filter___initFrame frame = new Filter___initFrame();
                    frame._2 = $param$nextProcessorPointer;
                    frame._syn0 = $syn$0;
                    frame._3 = $param$conditionFunc;
                    frame._syn1 = $syn$1;
                    frame._4 = $1;
                    frame._5 = $self$3;
                    frame._6 = $field$2;
                    frame._7 = $3;
                    frame._8 = $self$7;
                    frame._9 = $field$8;
                    frame._10 = $10;
                    frame.state = $state11;
                    $strand.frames[$strand.resumeIndex++] = frame;
                    return $result;
                }
        }
        return $result;
    }
    
    /**
     * The object type goes to the superclass; both fields start null until set assigns them,
     * normally from __init.
     */
    public $value$Filter(BObjectType type) {
        super(type);
    }
    
    
    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "__init":
                __init(strand, (FPValue) args[0], (Boolean) args[1], (FPValue) args[2], (Boolean) args[3]);
                return null;
            
            case "process":
                process(strand, (ArrayValue) args[0], (Boolean) args[1]);
                return null;
            
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
    
    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            
            case "nextProcessorPointer":
                return nextProcessorPointer;
            case "conditionFunc":
                return conditionFunc;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
    
    
    @Override
    public void set(String fieldName, Object data) {
        checkFieldUpdate(fieldName, data);
        switch (fieldName) {
            
            case "nextProcessorPointer":
                nextProcessorPointer = (FPValue) data;
                return;
            case "conditionFunc":
                conditionFunc = (FPValue) data;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

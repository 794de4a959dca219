/*
 * Combines two operand processors into one that reports a match only when both sides have matched
 * the same partial match, keyed by event id. process feeds each event to both sides and ORs their
 * two boolean results. The sides report back through promote and evict, because setLHSProcessor
 * and setRHSProcessor make this object each side's previous processor; a match both sides hold is
 * cleared everywhere and passed up to previousProcessor under the combined alias. Both sides must
 * be set before setStateMachine, getAlias or process are used.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * lhs and rhs, in any order: a partial match one side promotes is kept for that side and handed to
 * the other; once both sides have promoted it, it is removed from both and promoted.
 */
public class $value$AndOperatorProcessor extends AbstractObjectValue implements ObjectValue {

    /**
     * Set through setLHSProcessor and setRHSProcessor, which also link each side back to this
     * object.
     */
    Object lhsProcessor;
    public final BLock $locklhsProcessor = new BLock();
    Object rhsProcessor;
    public final BLock $lockrhsProcessor = new BLock();
    /**
     * Receives the upward promote and evict calls, tagged with this object's alias.
     */
    Object previousProcessor;
    public final BLock $lockpreviousProcessor = new BLock();
    /**
     * Stored here and handed on to whichever sides exist when it is set.
     */
    Object stateMachine;
    public final BLock $lockstateMachine = new BLock();
    /** The partial matches each side has promoted, by event id. */
    MapValue lhsStates;
    public final BLock $locklhsStates = new BLock();
    MapValue rhsStates;
    public final BLock $lockrhsStates = new BLock();

    public Object __init(Strand strand) {
        // Each method first clears the strand's channel details and throws a cancelled-future
        // error on a cancelled strand, so a cancelled strand never touches the state maps.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Both side maps start empty, typed as maps of stream events; going through set runs
        // checkFieldUpdate on them like any other update.
        this.set("lhsStates", new MapValueImpl<String, Object>(new BMapType(___init.$type$StreamEvent)));
        this.set("rhsStates", new MapValueImpl<String, Object>(new BMapType(___init.$type$StreamEvent)));
        return null;
    }

    /** Both sides wait for the partial match (nil: both may start new ones). */
    public Object addState(Strand strand, Object stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ((ObjectValue) lhsProcessor).call(strand, "addState", stateEvent, true);
        ((ObjectValue) rhsProcessor).call(strand, "addState", stateEvent, true);
        return null;
    }

    public ArrayValue process(Strand strand, ObjectValue streamEvent, boolean streamEventProvided,
                              Object processorAlias, boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            // On resume the top saved frame is popped and its state read; state 0 means a fresh
            // call.
            state = ((AndOperatorProcessor_processFrame) strand.frames[--strand.resumeIndex]).state;
        }
        // A nonzero state pushes a new frame with the same state back and returns null without
        // doing any work; the other methods with this block behave the same.
        if (state != 0) {
            AndOperatorProcessor_processFrame frame = new AndOperatorProcessor_processFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // lhs runs before rhs, and rhs runs whatever lhs returned.
        ArrayValue lhs = (ArrayValue) ((ObjectValue) lhsProcessor).call(strand, "process", streamEvent, true,
                processorAlias, true);
        ArrayValue rhs = (ArrayValue) ((ObjectValue) rhsProcessor).call(strand, "process", streamEvent, true,
                processorAlias, true);
        // Element 0 is true if either side's element 0 is, likewise element 1; e.g. lhs [true,
        // false] and rhs [false, false] give processResult(true, false).
        return $value$OperandProcessor.processResult((Boolean) lhs.getRefValue(0) || (Boolean) rhs.getRefValue(0),
                (Boolean) lhs.getRefValue(1) || (Boolean) rhs.getRefValue(1));
    }

    public Object promote(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                          boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_promoteFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_promoteFrame frame = new AndOperatorProcessor_promoteFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The id keys both maps, so the two sides' entries for one partial match meet under the
        // same key.
        String id = $value$OperandProcessor.id(strand, stateEvent);
        // The side is chosen by comparing the lhs alias with processorAlias; any other alias
        // counts as rhs.
        boolean fromLhs = ((ObjectValue) lhsProcessor).call(strand, "getAlias").equals(processorAlias);
        (fromLhs ? lhsStates : rhsStates).put(id, stateEvent);
        // E.g. lhs promotes e1: lhsStates gets e1, rhsStates lacks it, so rhs.addState(e1) runs;
        // when rhs later promotes e1, lhsStates has it, so both maps and both sides drop e1 and it
        // goes up under the alias (a and b).
        if ((fromLhs ? rhsStates : lhsStates).containsKey(id)) {
            remove(strand, stateEvent, true);
            ((ObjectValue) previousProcessor).call(strand, "promote", stateEvent, true, getAlias(strand), true);
        } else {
            ((ObjectValue) (fromLhs ? rhsProcessor : lhsProcessor)).call(strand, "addState", stateEvent, true);
        }
        return null;
    }

    public Object remove(Strand strand, ObjectValue stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_removeFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_removeFrame frame = new AndOperatorProcessor_removeFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Removing an id a map lacks leaves the map as it was, so this also serves matches only
        // one side has seen.
        lhsStates.remove($value$OperandProcessor.id(strand, stateEvent));
        rhsStates.remove($value$OperandProcessor.id(strand, stateEvent));
        ((ObjectValue) lhsProcessor).call(strand, "remove", stateEvent, true);
        ((ObjectValue) rhsProcessor).call(strand, "remove", stateEvent, true);
        return null;
    }

    public Object evict(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                        boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Without a resume check, evict clears the match here and in both sides, then forwards the
        // eviction upward with this object's alias.
        remove(strand, stateEvent, true);
        ((ObjectValue) previousProcessor).call(strand, "evict", stateEvent, true, getAlias(strand), true);
        return null;
    }

    public Object setLHSProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_setLHSProcessorFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_setLHSProcessorFrame frame = new AndOperatorProcessor_setLHSProcessorFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("lhsProcessor", processor);
        ((ObjectValue) processor).call(strand, "setPreviousProcessor", this, true);
        return null;
    }

    public Object setRHSProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_setRHSProcessorFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_setRHSProcessorFrame frame = new AndOperatorProcessor_setRHSProcessorFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("rhsProcessor", processor);
        ((ObjectValue) processor).call(strand, "setPreviousProcessor", this, true);
        return null;
    }

    public Object setPreviousProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_setPreviousProcessorFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_setPreviousProcessorFrame frame = new AndOperatorProcessor_setPreviousProcessorFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("previousProcessor", processor);
        return null;
    }

    public Object setStateMachine(Strand strand, ObjectValue stateMachine, boolean stateMachineProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_setStateMachineFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_setStateMachineFrame frame = new AndOperatorProcessor_setStateMachineFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("stateMachine", stateMachine);
        // Only sides already set receive the state machine; a side set after this call does not
        // get it from here.
        if (lhsProcessor != null) {
            ((ObjectValue) lhsProcessor).call(strand, "setStateMachine", stateMachine, true);
        }
        if (rhsProcessor != null) {
            ((ObjectValue) rhsProcessor).call(strand, "setStateMachine", stateMachine, true);
        }
        return null;
    }

    /** An error when a side is missing, else the first error of the sides. */
    public Object validate(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((AndOperatorProcessor_validateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            AndOperatorProcessor_validateFrame frame = new AndOperatorProcessor_validateFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // rhs is checked only after lhs passes, so an lhs validation error is returned even when
        // rhs is also missing.
        if (lhsProcessor == null) {
            return BallerinaErrors.createError("And operator processor must have an lhs processor", null);
        }
        Object error = ((ObjectValue) lhsProcessor).call(strand, "validate");
        if (error != null) {
            return error;
        }
        if (rhsProcessor == null) {
            return BallerinaErrors.createError("And operator processor must have an rhs processor", null);
        }
        return ((ObjectValue) rhsProcessor).call(strand, "validate");
    }

    public String getAlias(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Wraps both side aliases in parentheses, e.g. sides a and b give (a and b), and this
        // operator nested as lhs beside c gives ((a and b) and c); both sides must be set.
        return "(" + ((ObjectValue) lhsProcessor).call(strand, "getAlias") + " and "
                + ((ObjectValue) rhsProcessor).call(strand, "getAlias") + ")";
    }

    /**
     * All fields stay null until __init and the setters run.
     */
    public $value$AndOperatorProcessor(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments arrive as value and provided-flag pairs, so args[1] is the flag for args[0];
        // an unknown name falls through to the runtime exception.
        switch (name) {
            case "__init":
                return __init(strand);
            case "addState":
                return addState(strand, args[0], (Boolean) args[1]);
            case "process":
                return process(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "promote":
                return promote(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "remove":
                return remove(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "evict":
                return evict(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "setLHSProcessor":
                return setLHSProcessor(strand, args[0], (Boolean) args[1]);
            case "setRHSProcessor":
                return setRHSProcessor(strand, args[0], (Boolean) args[1]);
            case "setPreviousProcessor":
                return setPreviousProcessor(strand, args[0], (Boolean) args[1]);
            case "setStateMachine":
                return setStateMachine(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "validate":
                return validate(strand);
            case "getAlias":
                return getAlias(strand);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        // An unknown field name throws instead of returning null.
        switch (fieldName) {
            case "lhsProcessor":
                return lhsProcessor;
            case "rhsProcessor":
                return rhsProcessor;
            case "previousProcessor":
                return previousProcessor;
            case "stateMachine":
                return stateMachine;
            case "lhsStates":
                return lhsStates;
            case "rhsStates":
                return rhsStates;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the assignment for every field, including the two maps set
        // in __init.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "lhsProcessor":
                this.lhsProcessor = value;
                return;
            case "rhsProcessor":
                this.rhsProcessor = value;
                return;
            case "previousProcessor":
                this.previousProcessor = value;
                return;
            case "stateMachine":
                this.stateMachine = value;
                return;
            case "lhsStates":
                // The state maps must be MapValue, or this cast fails.
                this.lhsStates = (MapValue) value;
                return;
            case "rhsStates":
                this.rhsStates = (MapValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

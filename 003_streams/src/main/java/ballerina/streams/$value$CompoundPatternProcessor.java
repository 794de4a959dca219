/*
 * Wraps one child processor and forwards work to it: addState, process and remove go straight
 * down, while the child reports back through promote and evict. setProcessor stores the child and
 * links it back to this object as its previous processor, which routes those reports here. A
 * completed match is removed from the child and then emitted. If this object has its own previous
 * processor, the match goes up to it tagged with this object's alias; at the root, it is appended
 * to fulfilledEvents, which flushAndGetFulfilledEvents hands over and replaces. addState, process,
 * remove, promote and getAlias all call into the child, so setProcessor has to come first.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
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
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * A pattern in brackets, optionally "within" a time: a partial match its processor completes is
 * removed from the processor (so it completes once) and emitted, to the previous processor or, at
 * the root, into fulfilledEvents for the StateMachine. The operands inside drop partial matches
 * older than withinTimeMillis (see $value$OperandProcessor).
 */
public class $value$CompoundPatternProcessor extends AbstractObjectValue implements ObjectValue {

    /**
     * Optional time bound; null means there is none. In this class, only getAlias reads it,
     * appending it to the alias when it is set.
     */
    Object withinTimeMillis;
    public final BLock $lockwithinTimeMillis = new BLock();
    /**
     * The wrapped child processor. It is null until setProcessor runs, and every forwarding method
     * calls into it.
     */
    Object processor;
    public final BLock $lockprocessor = new BLock();
    /**
     * The processor this one reports to. Null marks this object as the root, whose completed
     * matches go into fulfilledEvents instead.
     */
    Object previousProcessor;
    public final BLock $lockpreviousProcessor = new BLock();
    /**
     * Stored here and passed down to the child; no method in this class reads it back.
     */
    Object stateMachine;
    public final BLock $lockstateMachine = new BLock();
    /**
     * Completed matches at the root, kept in emit order. Each flush replaces it with a new empty
     * array.
     */
    ArrayValue fulfilledEvents;
    public final BLock $lockfulfilledEvents = new BLock();

    public Object __init(Strand strand, Object withinTimeMillis, boolean withinTimeMillisProvided) {
        // Declares no channels and throws a cancelled-future error if the strand was cancelled,
        // before any field changes.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        // When resuming, the top frame is popped. A nonzero saved state is pushed back in a new
        // frame and null is returned without initialising anything.
        if (strand.resumeIndex > 0) {
            state = ((CompoundPatternProcessor___initFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            CompoundPatternProcessor___initFrame frame = new CompoundPatternProcessor___initFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("withinTimeMillis", withinTimeMillis);
        // Starts with an empty array of the eventsType type, the same type that flush uses for the
        // replacement array.
        this.set("fulfilledEvents", new ArrayValue(eventsType(), 0L));
        return null;
    }

    public Object setProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The field is set before the back link. The back link makes the child's promote and evict
        // calls land on this object.
        this.set("processor", processor);
        ((ObjectValue) processor).call(strand, "setPreviousProcessor", this, true);
        return null;
    }

    /**
     * Forwards the state to the child. With no processor set, the call on null fails with
     * NullPointerException.
     */
    public Object addState(Strand strand, Object stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ((ObjectValue) processor).call(strand, "addState", stateEvent, true);
        return null;
    }

    /**
     * Returns whatever array the child's process returns, unchanged. The alias is passed down as
     * given.
     */
    public ArrayValue process(Strand strand, ObjectValue streamEvent, boolean streamEventProvided,
                              Object processorAlias, boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return (ArrayValue) ((ObjectValue) processor).call(strand, "process", streamEvent, true, processorAlias, true);
    }

    public Object promote(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                          boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Removing first takes the match out of the child before it is passed on, so it cannot
        // complete a second time there.
        remove(strand, stateEvent, true);
        return emit(strand, stateEvent, true);
    }

    public Object emit(Strand strand, ObjectValue stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((CompoundPatternProcessor_emitFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            CompoundPatternProcessor_emitFrame frame = new CompoundPatternProcessor_emitFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // With a parent, the match is promoted to it tagged with this object's alias, such as
        // "[e1] within 5000". At the root, it is appended at index size(), the end of the array.
        if (previousProcessor != null) {
            ((ObjectValue) previousProcessor).call(strand, "promote", stateEvent, true, getAlias(strand), true);
        } else {
            fulfilledEvents.add(fulfilledEvents.size(), stateEvent);
        }
        return null;
    }

    /** The events emitted since the last call, leaving none. */
    public ArrayValue flushAndGetFulfilledEvents(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((CompoundPatternProcessor_flushAndGetFulfilledEventsFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            CompoundPatternProcessor_flushAndGetFulfilledEventsFrame frame = new CompoundPatternProcessor_flushAndGetFulfilledEventsFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Swaps in a new empty array and returns the old one. For example, after two root emits
        // this returns an array of 2, and a second call with no emits in between returns an empty
        // array. Emits after the swap go only to the new array.
        ArrayValue events = fulfilledEvents;
        this.set("fulfilledEvents", new ArrayValue(eventsType(), 0L));
        return events;
    }

    /**
     * Only the child is asked to drop the match; fulfilledEvents is not searched.
     */
    public Object remove(Strand strand, ObjectValue stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ((ObjectValue) processor).call(strand, "remove", stateEvent, true);
        return null;
    }

    public Object evict(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                        boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((CompoundPatternProcessor_evictFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            CompoundPatternProcessor_evictFrame frame = new CompoundPatternProcessor_evictFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The child drops the match first, then eviction goes up to the parent, if there is one,
        // with this object's alias. At the root an evicted match stops here and never enters
        // fulfilledEvents.
        remove(strand, stateEvent, true);
        if (previousProcessor != null) {
            ((ObjectValue) previousProcessor).call(strand, "evict", stateEvent, true, getAlias(strand), true);
        }
        return null;
    }

    public Object setPreviousProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Accepts any value, including null, which makes this object the root for emit and evict.
        this.set("previousProcessor", processor);
        return null;
    }

    public Object setStateMachine(Strand strand, ObjectValue stateMachine, boolean stateMachineProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("stateMachine", stateMachine);
        // Passes the state machine down only if a child already exists. setProcessor must
        // therefore come before this call for the child to receive it; a child set later is not
        // given it.
        if (processor != null) {
            ((ObjectValue) processor).call(strand, "setStateMachine", stateMachine, true);
        }
        return null;
    }

    public Object validate(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // A missing child comes back as a returned error value, not a thrown one. Otherwise the
        // child's own validate result is returned as is.
        if (processor == null) {
            return BallerinaErrors.createError("Compound pattern processor must have a processor", null);
        }
        return ((ObjectValue) processor).call(strand, "validate");
    }

    public String getAlias(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((CompoundPatternProcessor_getAliasFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            CompoundPatternProcessor_getAliasFrame frame = new CompoundPatternProcessor_getAliasFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Wraps the child's alias in brackets and appends the within bound when one is set. For
        // example, child alias "e1" with withinTimeMillis 5000 gives "[e1] within 5000", and with
        // null gives "[e1]".
        String alias = "[" + ((ObjectValue) processor).call(strand, "getAlias") + "]";
        return withinTimeMillis == null ? alias : alias + " within " + withinTimeMillis;
    }

    private static BType eventsType() {
        // Array type whose elements are a StreamEvent or nil. A new type object is built on each
        // call.
        return new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1), -1);
    }

    public $value$CompoundPatternProcessor(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatches by name, with each argument followed by its provided flag, so two-argument
        // methods read positions 0 and 2. An unknown name throws BLangRuntimeException.
        switch (name) {
            case "__init":
                return __init(strand, args[0], (Boolean) args[1]);
            case "setProcessor":
                return setProcessor(strand, args[0], (Boolean) args[1]);
            case "addState":
                return addState(strand, args[0], (Boolean) args[1]);
            case "process":
                return process(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "promote":
                return promote(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "emit":
                return emit(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "flushAndGetFulfilledEvents":
                return flushAndGetFulfilledEvents(strand);
            case "remove":
                return remove(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "evict":
                return evict(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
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
        switch (fieldName) {
            case "withinTimeMillis":
                return withinTimeMillis;
            case "processor":
                return processor;
            case "previousProcessor":
                return previousProcessor;
            case "stateMachine":
                return stateMachine;
            case "fulfilledEvents":
                return fulfilledEvents;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs first. Only fulfilledEvents is cast, to ArrayValue; the other
        // fields take any value.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "withinTimeMillis":
                this.withinTimeMillis = value;
                return;
            case "processor":
                this.processor = value;
                return;
            case "previousProcessor":
                this.previousProcessor = value;
                return;
            case "stateMachine":
                this.stateMachine = value;
                return;
            case "fulfilledEvents":
                this.fulfilledEvents = (ArrayValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

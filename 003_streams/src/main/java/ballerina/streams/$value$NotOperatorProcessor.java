/*
 * Runs the negation step of a pattern. Partial matches come in through addState and are handed to
 * an inner processor; with a for time, they are also parked in states with a deadline in deadlines
 * while a timer is requested. process first promotes every parked match whose deadline is at or
 * before the event's timestamp, then passes the event to the inner processor. When the inner
 * processor matches a partial match, it calls promote here, which drops the match and evicts it
 * upward. setProcessor, setPreviousProcessor and setStateMachine must be wired before events flow,
 * because addState, process and getAlias call through those fields.
 */
package ballerina.streams;

import java.util.ArrayList;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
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
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * not processor [for forTimeMillis]. A partial match that reaches it waits at the processor; if the
 * processor matches it, it is dropped (evicted upwards). With a for time it is promoted when that
 * time passes first (a TIMER event from the Scheduler brings it); without one it is promoted at
 * once (as in "not A and B") and still dropped if the processor matches before it is used. At the
 * start of a pattern it waits with a partial match of its own, renewed once that one is used (or,
 * with a for time, dropped); without a for time it is not renewed after a match, so a start "not A"
 * holds only until the first A.
 */
public class $value$NotOperatorProcessor extends AbstractObjectValue implements ObjectValue {

    /**
     * Nil means no for time; otherwise it is a Long number of milliseconds added to the current
     * time to make each deadline.
     */
    Object forTimeMillis;
    public final BLock $lockforTimeMillis = new BLock();
    /**
     * processor is the inner processor whose matches drop partial matches; previousProcessor
     * receives every promote and evict sent upward from here.
     */
    Object processor;
    public final BLock $lockprocessor = new BLock();
    Object previousProcessor;
    public final BLock $lockpreviousProcessor = new BLock();
    Object stateMachine;
    public final BLock $lockstateMachine = new BLock();
    /** The partial matches waiting for their for time to pass, and when it does, by event id. */
    MapValue states;
    public final BLock $lockstates = new BLock();
    /**
     * Maps the same event ids as states to an absolute time in milliseconds; the two maps always
     * gain and lose an id together.
     */
    MapValue deadlines;
    public final BLock $lockdeadlines = new BLock();
    /** True at the start of a pattern; startState is its own partial match (nil once dropped). */
    boolean start;
    public final BLock $lockstart = new BLock();
    Object startState;
    public final BLock $lockstartState = new BLock();
    /** Timestamp of the event being processed (0 before the first). */
    long currentTime;
    public final BLock $lockcurrentTime = new BLock();
    /**
     * Made by notifyAt on the first timed partial match and reused after that.
     */
    Object scheduler;
    public final BLock $lockscheduler = new BLock();

    public Object __init(Strand strand, Object forTimeMillis, boolean forTimeMillisProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("forTimeMillis", forTimeMillis);
        this.set("states", new MapValueImpl<String, Object>(new BMapType(___init.$type$StreamEvent)));
        this.set("deadlines", new MapValueImpl<String, Object>(new BMapType(BTypes.typeInt)));
        this.set("start", false);
        this.set("currentTime", 0L);
        return null;
    }

    public Object setProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("processor", processor);
        ((ObjectValue) processor).call(strand, "setPreviousProcessor", this, true);
        return null;
    }

    public Object addState(Strand strand, Object stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Deadlines follow event time once an event has been processed, and the wall clock before
        // that. Example: currentTime 1000 with a for time of 500 gives a deadline of 1500.
        long now = currentTime > 0L ? currentTime : System.currentTimeMillis();
        // Nil marks the pattern's start, so a partial match of its own is made and remembered in
        // startState. A real partial match arriving at a start whose own match has been dropped is
        // evicted upward at once instead of being kept.
        if (stateEvent == null) {
            start = true;
            stateEvent = $value$OperandProcessor.newStateEvent(strand, now);
            startState = stateEvent;
        } else if (start && startState == null) {
            ((ObjectValue) previousProcessor).call(strand, "evict", stateEvent, true, getAlias(strand), true);
            return null;
        }
        ((ObjectValue) processor).call(strand, "addState", stateEvent, true);
        // The inner processor gets the partial match before any promotion, so it can still match
        // it and drop it later.
        if (forTimeMillis == null) {
            ((ObjectValue) previousProcessor).call(strand, "promote", stateEvent, true, getAlias(strand), true);
            return null;
        }
        // The same id keys both maps, so a partial match added twice keeps only its newer
        // deadline.
        String id = $value$OperandProcessor.id(strand, stateEvent);
        states.put(id, stateEvent);
        deadlines.put(id, now + (Long) forTimeMillis);
        notifyAt(strand, now + (Long) forTimeMillis);
        return null;
    }

    /** Promotes the partial matches whose for time has passed, then lets the processor see the event. */
    public ArrayValue process(Strand strand, ObjectValue streamEvent, boolean streamEventProvided,
                              Object processorAlias, boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The timestamp is stored first, so the deadline check below and any addState made during
        // promotion use event time. set casts the timestamp to Long.
        this.set("currentTime", streamEvent.get("timestamp"));
        boolean promoted = false;
        // Iterates over a copy because the loop removes entries from states; containsKey skips an
        // entry that an earlier iteration's calls have already removed.
        for (Object stateEvent : new ArrayList<Object>(states.values())) {
            String id = $value$OperandProcessor.id(strand, stateEvent);
            // A deadline equal to the timestamp counts as passed: deadline 1500 and an event at
            // 1500 cause a promotion.
            if (states.containsKey(id) && (Long) deadlines.get(id) <= currentTime) {
                states.remove(id);
                deadlines.remove(id);
                ((ObjectValue) processor).call(strand, "remove", stateEvent, true);
                ((ObjectValue) previousProcessor).call(strand, "promote", stateEvent, true, getAlias(strand), true);
                promoted = true;
            }
        }
        // Promotion runs before this call, so an event stamped exactly at a deadline reaches the
        // inner processor after that partial match has been taken from it.
        ArrayValue result = (ArrayValue) ((ObjectValue) processor).call(strand, "process", streamEvent, true,
                processorAlias, true);
        // The first flag is set if anything was promoted here or the inner result's first flag is
        // set; the second flag is passed through unchanged.
        return $value$OperandProcessor.processResult(promoted || (Boolean) result.getRefValue(0),
                (Boolean) result.getRefValue(1));
    }

    /** The processor matched the partial match: it is dropped. */
    public Object promote(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                          boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // renew must be read before startState is cleared, because after that the comparison would
        // be false.
        boolean renew = stateEvent == startState && forTimeMillis != null;
        if (stateEvent == startState) {
            startState = null;
        }
        // startState is already nil here, so remove does not renew the start match itself; renewal
        // happens only through renew below.
        remove(strand, stateEvent, true);
        ((ObjectValue) previousProcessor).call(strand, "evict", stateEvent, true, getAlias(strand), true);
        if (renew) {
            // The renewed start match gets a fresh deadline from the current time.
            addState(strand, null, true);
        }
        return null;
    }

    public Object remove(Strand strand, ObjectValue stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Removes the partial match from both maps and the inner processor. Unlike promote, a
        // start match removed here is renewed whatever the for time.
        states.remove($value$OperandProcessor.id(strand, stateEvent));
        deadlines.remove($value$OperandProcessor.id(strand, stateEvent));
        ((ObjectValue) processor).call(strand, "remove", stateEvent, true);
        if (stateEvent == startState) {
            startState = null;
            addState(strand, null, true);
        }
        return null;
    }

    public Object evict(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                        boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Cleanup and renewal happen before the eviction is passed up.
        remove(strand, stateEvent, true);
        ((ObjectValue) previousProcessor).call(strand, "evict", stateEvent, true, getAlias(strand), true);
        return null;
    }

    public Object setPreviousProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("previousProcessor", processor);
        return null;
    }

    public Object setStateMachine(Strand strand, ObjectValue stateMachine, boolean stateMachineProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("stateMachine", stateMachine);
        // setStateMachine may be called before setProcessor; in that case the inner processor does
        // not get the state machine from here.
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
        // A missing inner processor is returned as an error value, not thrown; otherwise the inner
        // processor's own result is returned.
        if (processor == null) {
            return BallerinaErrors.createError("Not operator processor must have a processor", null);
        }
        return ((ObjectValue) processor).call(strand, "validate");
    }

    public String getAlias(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Example: inner alias "A" with a for time of 500 gives "not A for 500".
        String alias = "not " + ((ObjectValue) processor).call(strand, "getAlias");
        return forTimeMillis == null ? alias : alias + " for " + forTimeMillis;
    }

    /** Asks the Scheduler (made on first use) for a TIMER event through the StateMachine at time. */
    private void notifyAt(Strand strand, long time) {
        if (scheduler == null) {
            // The scheduler's function calls stateMachine.process with the events it receives. The
            // state machine is captured now, so a later setStateMachine does not reach an existing
            // scheduler, and stateMachine must be set before the first timed addState.
            ObjectValue machine = (ObjectValue) stateMachine;
            BType events = new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1), -1);
            FPValue<Object[], Object> processFunc = new FPValue<Object[], Object>(
                    args -> machine.call((Strand) args[0], "process", args[1], true),
                    new BFunctionType(new BType[]{events}, BTypes.typeNull));
            ObjectValue newScheduler = new $value$Scheduler((BObjectType) ___init.$type$Scheduler);
            newScheduler.call(strand, "__init", processFunc, true);
            this.set("scheduler", newScheduler);
        }
        ((ObjectValue) scheduler).call(strand, "notifyAt", time, true);
    }

    public $value$NotOperatorProcessor(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments arrive as each value followed by its provided flag; an unknown name throws a
        // BLangRuntimeException.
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
            case "forTimeMillis":
                return forTimeMillis;
            case "processor":
                return processor;
            case "previousProcessor":
                return previousProcessor;
            case "stateMachine":
                return stateMachine;
            case "states":
                return states;
            case "deadlines":
                return deadlines;
            case "start":
                return start;
            case "startState":
                return startState;
            case "currentTime":
                return currentTime;
            case "scheduler":
                return scheduler;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "forTimeMillis":
                this.forTimeMillis = value;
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
            case "states":
                this.states = (MapValue) value;
                return;
            case "deadlines":
                this.deadlines = (MapValue) value;
                return;
            // start and currentTime unbox their values, so nil or a value of another type throws
            // here, after checkFieldUpdate has run.
            case "start":
                this.start = (Boolean) value;
                return;
            case "startState":
                this.startState = value;
                return;
            case "currentTime":
                this.currentTime = (Long) value;
                return;
            case "scheduler":
                this.scheduler = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

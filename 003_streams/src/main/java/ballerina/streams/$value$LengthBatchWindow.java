/*
 * Groups incoming stream events into fixed-length batches and forwards each completed batch
 * downstream. process appends events to currentEventQueue. Each time that queue reaches size, it
 * builds the output from expiredEventQueue, a RESET, and the new batch, then swaps the batch's
 * EXPIRED copies into expiredEventQueue and empties currentEventQueue. getCandidateEvents joins
 * only against expiredEventQueue, and saveState and restoreState snapshot both queues. __init must
 * run first, since process and the other methods dereference the queues it creates.
 */
package ballerina.streams;

import ballerina.streams.util.utils;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Length batch window (tumbling). It collects size events; when the batch is full it sends, in one
 * call to nextProcessPointer, the EXPIRED copies of the previous batch and a RESET (when there was a
 * previous batch), then the events of the new batch as received.
 */
public class $value$LengthBatchWindow extends AbstractObjectValue implements ObjectValue {

    /** Batch length, set by initParameters from its single int parameter. */
    long size;
    public final BLock $locksize = new BLock();
    /** The events of the batch being collected, as received. */
    ObjectValue currentEventQueue;
    public final BLock $lockcurrentEventQueue = new BLock();
    /** EXPIRED copies of the last batch sent; they go out when the next batch is full. */
    ObjectValue expiredEventQueue;
    public final BLock $lockexpiredEventQueue = new BLock();
    /**
     * Raw parameters given to __init, exposed through get. process reads only size.
     */
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    /**
     * Downstream function. Output goes to it only when it is a function taking an events array and
     * returning nil.
     */
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();

    /** Requires exactly one int parameter: the batch length. */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The count is checked before the type, so [] or [3, 4] fail on count and ["3"] fails on
        // type.
        if (parameters.size() != 1) {
            throw utils.parameterError(strand, "Length batch window should only have one parameter (<int> windowBatchLength), "
                    + "but found " + parameters.size() + " input attributes");
        }
        if (!TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeInt)) {
            throw utils.parameterError(strand, "Length batch window expects an int parameter");
        }
        // Any int is accepted. With 0 or a negative value, the size check after each append never
        // holds back an event, so every event forms its own batch.
        this.set("size", parameters.getRefValue(0));
        return null;
    }

    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // One output array collects every batch completed in this call. With size 2 and events
        // e1..e5, the output is e1, e2, then e1', e2' (EXPIRED), RESET, e3, e4, all in a single
        // downstream call, and e5 stays queued.
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        for (int i = 0; i < streamEvents.size(); i++) {
            // Elements must be StreamEvents. checkCast throws on the first one that is not, after
            // the earlier events of this call were already queued.
            Object event = TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
            currentEventQueue.call(strand, "addLast", event, true);
            // The size is compared after the append, so with size 3 the third event completes the
            // batch.
            if ((Long) currentEventQueue.call(strand, "getSize") < size) {
                continue;
            }
            ArrayValue expired = (ArrayValue) expiredEventQueue.call(strand, "asArray");
            ArrayValue current = (ArrayValue) currentEventQueue.call(strand, "asArray");
            for (int j = 0; j < expired.size(); j++) {
                outputEvents.add(outputEvents.size(), expired.getRefValue(j));
            }
            // A RESET is only added when an earlier batch was sent. It is created from the first
            // event of the new batch.
            if (expired.size() > 0) {
                outputEvents.add(outputEvents.size(), utils.createResetStreamEvent(strand,
                        (ObjectValue) current.getRefValue(0), true));
            }
            // Cleared before refilling, so the queue holds only copies of the batch being sent
            // now.
            expiredEventQueue.call(strand, "clear");
            for (int j = 0; j < current.size(); j++) {
                // The originals go downstream, and copies marked EXPIRED are kept to be sent ahead
                // of the next batch.
                ObjectValue copy = (ObjectValue) ((ObjectValue) current.getRefValue(j)).call(strand, "copy");
                copy.set("eventType", "EXPIRED");
                outputEvents.add(outputEvents.size(), current.getRefValue(j));
                expiredEventQueue.call(strand, "addLast", copy, true);
            }
            // Emptying the queue makes the next batch start its count from zero.
            currentEventQueue.call(strand, "clear");
        }
        // Nothing is sent while a batch is still being collected.
        if (outputEvents.size() > 0 && TypeChecker.checkIsType(nextProcessPointer,
                new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull))) {
            ((FPValue) nextProcessPointer).call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    /** Pairs originEvent with each event of the last batch sent (utils.candidateEvents). */
    public ArrayValue getCandidateEvents(Strand strand, ObjectValue originEvent, boolean originEventProvided,
            Object conditionFunc, boolean conditionFuncProvided, boolean isLHSTrigger, boolean isLHSTriggerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Only the last sent batch is searched. Events still being collected are never candidates.
        return utils.candidateEvents(strand, expiredEventQueue, originEvent, conditionFunc, isLHSTrigger, isLHSTriggerProvided);
    }

    /** Both queues as snapshottable events, under currentEventsList and expiredEventsList. */
    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return utils.saveEvents(strand, this, "currentEventsList", "currentEventQueue",
                "expiredEventsList", "expiredEventQueue");
    }

    /** Replaces each queue whose entry in state is a SnapshottableStreamEvent?[]; size is left as it is. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        utils.restoreEvents(strand, this, state, "currentEventsList", "currentEventQueue",
                "expiredEventsList", "expiredEventQueue");
        return null;
    }

    /** Stores the pointer and parameters, makes both queues empty, sets size 0, then runs initParameters. */
    public Object __init(Strand strand, Object nextProcessPointer, boolean nextProcessPointerProvided,
            ArrayValue windowParameters, boolean windowParametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("nextProcessPointer", nextProcessPointer);
        this.set("windowParameters", windowParameters);
        this.set("currentEventQueue", utils.newLinkedList(strand));
        this.set("expiredEventQueue", utils.newLinkedList(strand));
        // size is reset to 0 before the parameters are read. If initParameters throws, the queues
        // already exist and size stays 0.
        this.set("size", 0L);
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$LengthBatchWindow(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments are unpacked in each method's own value and provided-flag order. Unknown names
        // throw.
        switch (name) {
            case "__init":
                this.__init(strand, args[0], (boolean) args[1], (ArrayValue) args[2], (boolean) args[3]);
                return null;
            case "getCandidateEvents":
                return this.getCandidateEvents(strand, (ObjectValue) args[0], (boolean) args[1], args[2],
                        (boolean) args[3], (boolean) args[4], (boolean) args[5]);
            case "process":
                this.process(strand, (ArrayValue) args[0], (boolean) args[1]);
                return null;
            case "saveState":
                return this.saveState(strand);
            case "initParameters":
                this.initParameters(strand, (ArrayValue) args[0], (boolean) args[1]);
                return null;
            case "restoreState":
                this.restoreState(strand, (MapValue) args[0], (boolean) args[1]);
                return null;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String name) {
        switch (name) {
            case "size":
                return this.size;
            case "windowParameters":
                return this.windowParameters;
            case "currentEventQueue":
                return this.currentEventQueue;
            case "expiredEventQueue":
                return this.expiredEventQueue;
            case "nextProcessPointer":
                return this.nextProcessPointer;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // size goes through anyToInt, so the int taken from the parameters is stored as a long.
        checkFieldUpdate(name, value);
        switch (name) {
            case "size":
                this.size = TypeChecker.anyToInt(value);
                return;
            case "windowParameters":
                this.windowParameters = (ArrayValue) value;
                return;
            case "currentEventQueue":
                this.currentEventQueue = (ObjectValue) value;
                return;
            case "expiredEventQueue":
                this.expiredEventQueue = (ObjectValue) value;
                return;
            case "nextProcessPointer":
                this.nextProcessPointer = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}

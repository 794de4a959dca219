package ballerina.streams;

import ballerina.streams.util.utils;
import ballerina.streams.window.time_accumulating_window;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Time accumulating window. CURRENT events are collected into a batch until none has arrived for
 * timeInMillis; then (seen on the next event or on the Scheduler's TIMER event) one call to
 * nextProcessPointer gets the EXPIRED copies of the previous batch and a RESET (when there was a
 * previous batch), then the events of the batch as received.
 */
public class $value$TimeAccumulatingWindow extends AbstractObjectValue implements ObjectValue {

    /** The idle period in ms that ends a batch, set by initParameters from its single int parameter. */
    long timeInMillis;
    public final BLock $locktimeInMillis = new BLock();
    /** When the last CURRENT event arrived (ms since the epoch), -1 before the first. */
    long lastEventTime;
    public final BLock $locklastEventTime = new BLock();
    /** The events of the batch being collected, as received. */
    ObjectValue currentEventQueue;
    public final BLock $lockcurrentEventQueue = new BLock();
    /** EXPIRED copies of the last batch sent; they go out when the next batch is sent. */
    ObjectValue expiredEventQueue;
    public final BLock $lockexpiredEventQueue = new BLock();
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();
    /** Calls process (through $lambda$4) with a TIMER event when the idle period may have passed. */
    ObjectValue scheduler;
    public final BLock $lockscheduler = new BLock();

    /** Requires exactly one int parameter: the idle period in ms. */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        if (parameters.size() != 1) {
            throw utils.parameterError(strand, "Time accumulating window should only have one parameter (<int> timePeriod), "
                    + "but found " + parameters.size() + " input attributes");
        }
        if (!TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeInt)) {
            throw utils.parameterError(strand, "Time accumulating window expects an int parameter");
        }
        this.set("timeInMillis", parameters.getRefValue(0));
        return null;
    }

    /**
     * If a batch is held and no event has arrived for timeInMillis, sends it as described above;
     * then adds the CURRENT events to the batch and asks for a TIMER timeInMillis after their
     * arrival. Other event types are dropped.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            if ((Long) currentEventQueue.call(strand, "getSize") > 0 && lastEventTime + timeInMillis <= currentTime) {
                ArrayValue expired = (ArrayValue) expiredEventQueue.call(strand, "asArray");
                ArrayValue current = (ArrayValue) currentEventQueue.call(strand, "asArray");
                for (int j = 0; j < expired.size(); j++) {
                    outputEvents.add(outputEvents.size(), expired.getRefValue(j));
                }
                if (expired.size() > 0) {
                    outputEvents.add(outputEvents.size(), utils.createResetStreamEvent(strand,
                            (ObjectValue) expired.getRefValue(0), true));
                }
                expiredEventQueue.call(strand, "clear");
                for (int j = 0; j < current.size(); j++) {
                    ObjectValue copy = (ObjectValue) ((ObjectValue) current.getRefValue(j)).call(strand, "copy");
                    copy.set("eventType", "EXPIRED");
                    outputEvents.add(outputEvents.size(), current.getRefValue(j));
                    expiredEventQueue.call(strand, "addLast", copy, true);
                }
                currentEventQueue.call(strand, "clear");
            }
            for (int i = 0; i < streamEvents.size(); i++) {
                ObjectValue event = (ObjectValue) TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
                if (!TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                    continue;
                }
                currentEventQueue.call(strand, "addLast", event, true);
                this.set("lastEventTime", currentTime);
                scheduler.call(strand, "notifyAt", currentTime + timeInMillis, true);
            }
        }
        if (outputEvents.size() > 0 && TypeChecker.checkIsType(nextProcessPointer,
                new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull))) {
            ((FPValue) nextProcessPointer).call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    /** Pairs originEvent with each event of the last batch sent (utils.candidateEvents). */
    public synchronized ArrayValue getCandidateEvents(Strand strand, ObjectValue originEvent, boolean originEventProvided,
            Object conditionFunc, boolean conditionFuncProvided, boolean isLHSTrigger, boolean isLHSTriggerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return utils.candidateEvents(strand, expiredEventQueue, originEvent, conditionFunc, isLHSTrigger, isLHSTriggerProvided);
    }

    /** Both queues as snapshottable events, under currentEventsList and expiredEventsList. */
    public synchronized MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return utils.saveEvents(strand, this, "currentEventsList", "currentEventQueue",
                "expiredEventsList", "expiredEventQueue");
    }

    /** Replaces each queue whose entry in state is a SnapshottableStreamEvent?[]. */
    public synchronized Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        utils.restoreEvents(strand, this, state, "currentEventsList", "currentEventQueue",
                "expiredEventsList", "expiredEventQueue");
        return null;
    }

    /**
     * Stores the pointer and parameters, makes both queues empty, a Scheduler calling $lambda$4 on
     * this window, sets timeInMillis 0 and lastEventTime -1, then runs initParameters.
     */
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
        MapValue closure = new MapValueImpl(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(closure, "self", this);
        FPValue processFunc = new FPValue<Object[], Object>(args -> time_accumulating_window.$lambda$4((Strand) args[0], closure,
                true, (ArrayValue) args[1], true), new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull));
        ObjectValue timer = new $value$Scheduler((BObjectType) ___init.$type$Scheduler);
        timer.call(strand, "__init", processFunc, true);
        this.set("scheduler", timer);
        this.set("timeInMillis", 0L);
        this.set("lastEventTime", -1L);
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$TimeAccumulatingWindow(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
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
            case "timeInMillis":
                return this.timeInMillis;
            case "windowParameters":
                return this.windowParameters;
            case "lastEventTime":
                return this.lastEventTime;
            case "currentEventQueue":
                return this.currentEventQueue;
            case "expiredEventQueue":
                return this.expiredEventQueue;
            case "nextProcessPointer":
                return this.nextProcessPointer;
            case "scheduler":
                return this.scheduler;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        checkFieldUpdate(name, value);
        switch (name) {
            case "timeInMillis":
                this.timeInMillis = TypeChecker.anyToInt(value);
                return;
            case "windowParameters":
                this.windowParameters = (ArrayValue) value;
                return;
            case "lastEventTime":
                this.lastEventTime = TypeChecker.anyToInt(value);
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
            case "scheduler":
                this.scheduler = (ObjectValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}

package ballerina.streams;

import ballerina.streams.util.utils;
import ballerina.streams.window.external_time_batch_window;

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
 * External time batch window (tumbling by event time). Time is the int value of each event's
 * timestamp attribute; batches are windowTime long, the first starting at startTime (or, when it is
 * -1, at the first event's time). A CURRENT event at or past the end of the batch sends the batch;
 * with a timeout, a batch also goes out when no event has come for timeout ms (wall clock, through
 * the Scheduler's TIMER event). Sending a batch is one call to nextProcessPointer with the EXPIRED
 * copies of the previous batch sent and a RESET (when there were any), then the batch's events as
 * received.
 */
public class $value$ExternalTimeBatchWindow extends AbstractObjectValue implements ObjectValue {

    /** The data key (such as "inputStream.time") holding an event's time, an int. */
    String timestamp;
    public final BLock $locktimestamp = new BLock();
    /** Batch length, in the units of the timestamp attribute. */
    long windowTime;
    public final BLock $lockwindowTime = new BLock();
    /** Where the batches are aligned; -1 starts the first batch at the first event's time. */
    long startTime;
    public final BLock $lockstartTime = new BLock();
    /** Wall-clock ms without events after which the batch is sent; 0 for none. */
    long timeout;
    public final BLock $locktimeout = new BLock();
    /** End of the current batch in event time, -1 until the first event. */
    long endTime;
    public final BLock $lockendTime = new BLock();
    /** The wall-clock time (ms) at which the batch times out unless another event comes. */
    long lastScheduledTime;
    public final BLock $locklastScheduledTime = new BLock();
    /** The events of the batch being collected, as received. */
    ObjectValue currentEventQueue;
    public final BLock $lockcurrentEventQueue = new BLock();
    /** EXPIRED copies of the last batch sent; they go out with the next batch. */
    ObjectValue expiredEventQueue;
    public final BLock $lockexpiredEventQueue = new BLock();
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();
    /** Calls process (through $lambda$1) with a TIMER event when a timeout is due. */
    ObjectValue scheduler;
    public final BLock $lockscheduler = new BLock();

    /**
     * Requires two to four parameters: a string timestamp attribute (data key), an int window time,
     * then optionally an int start time and an int timeout.
     */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        if (parameters.size() < 2 || parameters.size() > 4) {
            throw utils.parameterError(strand, "External time batch window should have two to four parameters (<string> "
                    + "timestampAttribute, <int> windowTime, <int> startTime, <int> timeout), but found "
                    + parameters.size() + " input attributes");
        }
        boolean valid = TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeString);
        for (int i = 1; i < parameters.size(); i++) {
            valid = valid && TypeChecker.checkIsType(parameters.getRefValue(i), BTypes.typeInt);
        }
        if (!valid) {
            throw utils.parameterError(strand, "External time batch window expects a string timestamp attribute, then int "
                    + "window time, start time and timeout");
        }
        this.set("timestamp", parameters.getRefValue(0));
        this.set("windowTime", parameters.getRefValue(1));
        if (parameters.size() > 2) {
            this.set("startTime", parameters.getRefValue(2));
        }
        if (parameters.size() > 3) {
            this.set("timeout", parameters.getRefValue(3));
        }
        return null;
    }

    /**
     * A TIMER event sends the batch if it is the latest timeout asked for. A CURRENT event first
     * sends the batch when its time is at or past endTime (moving endTime on by windowTime until it
     * is past the event), then joins the batch and, with a timeout, asks for a TIMER. Other event
     * types are dropped.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        synchronized (this) {
            for (int i = 0; i < streamEvents.size(); i++) {
                ObjectValue event = (ObjectValue) TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
                if (TypeChecker.isEqual(event.get("eventType"), "TIMER")) {
                    if ((Long) event.get("timestamp") >= lastScheduledTime) {
                        sendBatch(strand, outputEvents);
                    }
                    continue;
                }
                if (!TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                    continue;
                }
                long time = TypeChecker.anyToInt(((MapValue) event.get("data")).get(timestamp));
                if (endTime == -1L) {
                    this.set("endTime", (startTime == -1L ? time : startTime) + windowTime);
                }
                if (time >= endTime) {
                    sendBatch(strand, outputEvents);
                    this.set("endTime", endTime + ((time - endTime) / windowTime + 1) * windowTime);
                }
                currentEventQueue.call(strand, "addLast", event, true);
                if (timeout > 0) {
                    this.set("lastScheduledTime", System.currentTimeMillis() + timeout);
                    scheduler.call(strand, "notifyAt", lastScheduledTime, true);
                }
            }
        }
        if (outputEvents.size() > 0 && TypeChecker.checkIsType(nextProcessPointer,
                new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull))) {
            ((FPValue) nextProcessPointer).call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    /** Adds the batch being collected, if any, to outputEvents as described above. */
    private void sendBatch(Strand strand, ArrayValue outputEvents) {
        ArrayValue current = (ArrayValue) currentEventQueue.call(strand, "asArray");
        if (current.size() == 0) {
            return;
        }
        ArrayValue expired = (ArrayValue) expiredEventQueue.call(strand, "asArray");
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
     * Stores the pointer and parameters, makes both queues empty, a Scheduler calling $lambda$1 on
     * this window, sets windowTime 0, startTime -1, timeout 0 and endTime -1, then runs
     * initParameters.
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
        FPValue processFunc = new FPValue<Object[], Object>(args -> external_time_batch_window.$lambda$1((Strand) args[0],
                closure, true, (ArrayValue) args[1], true), new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull));
        ObjectValue timer = new $value$Scheduler((BObjectType) ___init.$type$Scheduler);
        timer.call(strand, "__init", processFunc, true);
        this.set("scheduler", timer);
        this.set("windowTime", 0L);
        this.set("startTime", -1L);
        this.set("timeout", 0L);
        this.set("endTime", -1L);
        this.set("lastScheduledTime", 0L);
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$ExternalTimeBatchWindow(BObjectType type) {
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
            case "timestamp":
                return this.timestamp;
            case "windowTime":
                return this.windowTime;
            case "startTime":
                return this.startTime;
            case "timeout":
                return this.timeout;
            case "endTime":
                return this.endTime;
            case "lastScheduledTime":
                return this.lastScheduledTime;
            case "windowParameters":
                return this.windowParameters;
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
            case "timestamp":
                this.timestamp = (String) value;
                return;
            case "windowTime":
                this.windowTime = TypeChecker.anyToInt(value);
                return;
            case "startTime":
                this.startTime = TypeChecker.anyToInt(value);
                return;
            case "timeout":
                this.timeout = TypeChecker.anyToInt(value);
                return;
            case "endTime":
                this.endTime = TypeChecker.anyToInt(value);
                return;
            case "lastScheduledTime":
                this.lastScheduledTime = TypeChecker.anyToInt(value);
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
            case "scheduler":
                this.scheduler = (ObjectValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}

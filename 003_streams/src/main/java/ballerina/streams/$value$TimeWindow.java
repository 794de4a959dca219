/*
 * Implements a time-based sliding window over stream events. __init stores the downstream function
 * and creates the list of stored copies. It also builds a Scheduler whose callback runs $lambda$9
 * with this window in its closure, then validates the parameters through call. process drains
 * copies from the front of the list as they fall due and forwards each CURRENT event while storing
 * its EXPIRED copy. It hands the whole batch to nextProcessPointer after leaving the monitor.
 * process, getCandidateEvents, saveState and restoreState all synchronize on this object, so no
 * two of them run on one window at the same time.
 */
package ballerina.streams;

import ballerina.streams.util.utils;
import ballerina.streams.window.time_window;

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
 * Time window (sliding by wall clock). Each CURRENT event is passed on and an EXPIRED copy is kept
 * until its timestamp is timeInMillis old; then the copy is sent, on the next event or on the TIMER
 * event the Scheduler sends for that time.
 */
public class $value$TimeWindow extends AbstractObjectValue implements ObjectValue {

    /** Window length in ms, set by initParameters from its single int parameter. */
    long timeInMillis;
    public final BLock $locktimeInMillis = new BLock();
    /** EXPIRED copies of the events in the window, oldest first. */
    ObjectValue linkedList;
    public final BLock $locklinkedList = new BLock();
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();
    /** Calls process (through $lambda$9) with a TIMER event when a copy is due. */
    ObjectValue scheduler;
    public final BLock $lockscheduler = new BLock();

    /** Requires exactly one int parameter: the window time in ms. */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Any count other than one is rejected before the type test, so an empty array fails here
        // with 0 in the message.
        if (parameters.size() != 1) {
            throw utils.parameterError(strand, "Time window should only have one parameter (<int> windowTime), but found "
                    + parameters.size() + " input attributes");
        }
        // A value of another type, such as a float or a string, is rejected rather than converted.
        if (!TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeInt)) {
            throw utils.parameterError(strand, "Time window expects an int parameter");
        }
        // Goes through set, which runs checkFieldUpdate and then converts with
        // TypeChecker.anyToInt, so the field holds a long.
        this.set("timeInMillis", parameters.getRefValue(0));
        return null;
    }

    /**
     * For each event, first sends the stored copies that are due; then a CURRENT event is sent as
     * received, its EXPIRED copy stored and a TIMER asked for at its expiry. Other event types only
     * expire. The output, if any, goes to nextProcessPointer in one call.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // One array collects everything this batch emits, so downstream gets a single call.
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        synchronized (this) {
            // Read once for the whole batch, so every event in it tests expiry against the same
            // instant. Example: with timeInMillis 1000, a copy with timestamp 5000 is sent when
            // currentTime is 6000 (5000 + 1000 <= 6000) but kept at 5999.
            long currentTime = System.currentTimeMillis();
            for (int i = 0; i < streamEvents.size(); i++) {
                ObjectValue event = (ObjectValue) TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
                // Only the head is examined, and the loop stops at the first copy not yet due, so
                // copies leave strictly in list order. The check runs once per event, so an empty
                // streamEvents array sends nothing even when copies are due.
                Object first = linkedList.call(strand, "getFirst");
                while (first != null && (Long) ((ObjectValue) first).get("timestamp") + timeInMillis <= currentTime) {
                    outputEvents.add(outputEvents.size(), linkedList.call(strand, "removeFirst"));
                    first = linkedList.call(strand, "getFirst");
                }
                // TIMER, EXPIRED and any other type stop here after the expiry pass: they are
                // neither forwarded nor stored.
                if (!TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                    continue;
                }
                // The event goes out after any copies expired in this iteration, so the output
                // lists expiries first, then the new event.
                outputEvents.add(outputEvents.size(), event);
                // The window stores a copy rather than the event itself, so setting eventType to
                // EXPIRED does not change the event just added to outputEvents.
                ObjectValue copy = (ObjectValue) event.call(strand, "copy");
                copy.set("eventType", "EXPIRED");
                linkedList.call(strand, "addLast", copy, true);
                // Requests a TIMER at the moment the copy becomes due, so its expiry does not
                // depend on another event arriving.
                scheduler.call(strand, "notifyAt", (Long) event.get("timestamp") + timeInMillis, true);
            }
        }
        // Runs outside the synchronized block, so the downstream call does not hold this window's
        // monitor. It is skipped when the batch produced nothing or when nextProcessPointer is not
        // a function taking events and returning nil.
        if (outputEvents.size() > 0 && TypeChecker.checkIsType(nextProcessPointer,
                new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull))) {
            ((FPValue) nextProcessPointer).call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    /** Pairs originEvent with each event in the window (utils.candidateEvents). */
    public synchronized ArrayValue getCandidateEvents(Strand strand, ObjectValue originEvent, boolean originEventProvided,
            Object conditionFunc, boolean conditionFuncProvided, boolean isLHSTrigger, boolean isLHSTriggerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return utils.candidateEvents(strand, linkedList, originEvent, conditionFunc, isLHSTrigger, isLHSTriggerProvided);
    }

    /** The stored copies as snapshottable events, under eventsList. */
    public synchronized MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The list is read by field name through this object's get, so the name must match a case
        // in get.
        return utils.saveEvents(strand, this, "eventsList", "linkedList");
    }

    /** Replaces the stored copies when state holds a SnapshottableStreamEvent?[] under eventsList. */
    public synchronized Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The list is written back by field name through set; because the method is synchronized,
        // process cannot run while the list is being replaced.
        utils.restoreEvents(strand, this, state, "eventsList", "linkedList");
        return null;
    }

    /**
     * Stores the pointer and parameters, makes an empty list, a Scheduler calling $lambda$9 on this
     * window, sets timeInMillis 0, then runs initParameters.
     */
    public Object __init(Strand strand, Object nextProcessPointer, boolean nextProcessPointerProvided,
            ArrayValue windowParameters, boolean windowParametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Each field is set through set so that checkFieldUpdate runs for it.
        this.set("nextProcessPointer", nextProcessPointer);
        this.set("windowParameters", windowParameters);
        // The list is created before anything can call process, which reads it for every event.
        this.set("linkedList", utils.newLinkedList(strand));
        // The closure map holds this window under self and is passed to $lambda$9 on every call of
        // processFunc.
        MapValue closure = new MapValueImpl(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(closure, "self", this);
        FPValue processFunc = new FPValue<Object[], Object>(args -> time_window.$lambda$9((Strand) args[0], closure, true,
                (ArrayValue) args[1], true), new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull));
        // The Scheduler receives processFunc in its own __init call before it is stored in the
        // field.
        ObjectValue timer = new $value$Scheduler((BObjectType) ___init.$type$Scheduler);
        timer.call(strand, "__init", processFunc, true);
        this.set("scheduler", timer);
        // timeInMillis stays 0 until initParameters succeeds; if validation throws, the object
        // keeps 0 along with the list and Scheduler already built.
        this.set("timeInMillis", 0L);
        // Dispatched through call, which casts args[0] to ArrayValue and args[1] to boolean.
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$TimeWindow(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments arrive by position, each value followed by its provided flag. For __init,
        // process, initParameters and restoreState the result is dropped and null is returned.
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
        // Any name not matched above, including a field name, ends here.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String name) {
        switch (name) {
            case "timeInMillis":
                return this.timeInMillis;
            case "windowParameters":
                return this.windowParameters;
            case "linkedList":
                return this.linkedList;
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
                // anyToInt turns the Ballerina int from the parameters array into a primitive
                // long.
                this.timeInMillis = TypeChecker.anyToInt(value);
                return;
            case "windowParameters":
                this.windowParameters = (ArrayValue) value;
                return;
            case "linkedList":
                this.linkedList = (ObjectValue) value;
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

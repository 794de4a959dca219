/*
 * Slides a window over event time, read from each event's data. For every incoming event, process
 * removes from linkedList each held copy whose time is at or before the new event's time minus
 * windowTime and adds those copies to the output. It then adds the event itself and holds an
 * EXPIRED copy of it. The whole output of one call goes to nextProcessPointer in a single call.
 * Event types are not checked, so every event in the array is timed, forwarded and held. __init
 * must run first to create the list and read the two parameters; none of these methods takes a
 * lock.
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
 * External time window (sliding). Time is the int value of each event's timestamp attribute: an
 * event at time t first expires the held events whose time is at or before t - windowTime, sent as
 * their EXPIRED copies in the order they came, then is passed on as received and held.
 */
public class $value$ExternalTimeWindow extends AbstractObjectValue implements ObjectValue {

    /** The data key (such as "inputStream.time") holding an event's time, an int. */
    String timestamp;
    public final BLock $locktimestamp = new BLock();
    /** How long an event is held, in the units of the timestamp attribute. */
    long windowTime;
    public final BLock $lockwindowTime = new BLock();
    /** EXPIRED copies of the held events, in arrival order. */
    ObjectValue linkedList;
    public final BLock $locklinkedList = new BLock();
    /**
     * Kept as passed to __init, which hands the same array to initParameters.
     */
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    /**
     * Receives each call's output when it is a function from an event array to nil; otherwise the
     * output is dropped.
     */
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();

    /** Requires two parameters: a string timestamp attribute (data key), then an int window time. */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        // Clears the strand's channel details and stops with a cancelled-future error if the
        // strand was cancelled, before any state is read.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The count is checked first, so one or three parameters get the count message rather than
        // the type message.
        if (parameters.size() != 2) {
            throw utils.parameterError(strand, "External time window should only have two parameters (<string> "
                    + "timestampAttribute, <int> windowTime), but found " + parameters.size() + " input attributes");
        }
        if (!TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeString)
                || !TypeChecker.checkIsType(parameters.getRefValue(1), BTypes.typeInt)) {
            throw utils.parameterError(strand, "External time window expects a string timestamp attribute and an int "
                    + "window time");
        }
        // The timestamp is stored as the data key to look up; windowTime is converted by set
        // through anyToInt.
        this.set("timestamp", parameters.getRefValue(0));
        this.set("windowTime", parameters.getRefValue(1));
        return null;
    }

    /**
     * Events in one array are handled in order. An earlier event can expire held events and is
     * itself held before the next event is timed.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        for (int i = 0; i < streamEvents.size(); i++) {
            ObjectValue event = (ObjectValue) TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
            // Each event's time is looked up by the configured key and converted with anyToInt;
            // held copies are read the same way below.
            long time = TypeChecker.anyToInt(((MapValue) event.get("data")).get(timestamp));
            // Each event rescans the whole list from the front, so the work per event grows with
            // the number of held events.
            linkedList.call(strand, "resetToFront");
            while ((Boolean) linkedList.call(strand, "hasNext")) {
                ObjectValue held = (ObjectValue) linkedList.call(strand, "next");
                // Example: windowTime 10, held times 3, 8 and 12, and a new event at 15 give a
                // threshold of 5, so only 3 expires and 8 and 12 stay. A held time of exactly 5
                // would also expire, because the test is inclusive.
                if (TypeChecker.anyToInt(((MapValue) held.get("data")).get(timestamp)) <= time - windowTime) {
                    // Removes the entry just returned by next, so the walk goes on with its
                    // successor and expired events keep arrival order.
                    linkedList.call(strand, "removeCurrent");
                    // Held entries were marked EXPIRED when stored, so they go out as stored.
                    outputEvents.add(outputEvents.size(), held);
                }
            }
            // Expired events come before the new one in the output, and the new one is sent as
            // received, with its own eventType.
            outputEvents.add(outputEvents.size(), event);
            // The held entry is the object returned by copy, marked EXPIRED for the time it later
            // leaves the window.
            ObjectValue copy = (ObjectValue) event.call(strand, "copy");
            copy.set("eventType", "EXPIRED");
            linkedList.call(strand, "addLast", copy, true);
        }
        // Called whenever the pointer has the right type, including with an empty array when
        // streamEvents was empty.
        if (TypeChecker.checkIsType(nextProcessPointer, new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull))) {
            ((FPValue) nextProcessPointer).call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    /** Pairs originEvent with each held event (utils.candidateEvents). */
    public ArrayValue getCandidateEvents(Strand strand, ObjectValue originEvent, boolean originEventProvided,
            Object conditionFunc, boolean conditionFuncProvided, boolean isLHSTrigger, boolean isLHSTriggerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The candidates are the held EXPIRED copies.
        return utils.candidateEvents(strand, linkedList, originEvent, conditionFunc, isLHSTrigger, isLHSTriggerProvided);
    }

    /** The held events as snapshottable events under eventsList. */
    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The key pairs eventsList with linkedList; restoreState must use the same pair.
        return utils.saveEvents(strand, this, "eventsList", "linkedList");
    }

    /** Replaces the held events when state["eventsList"] is a SnapshottableStreamEvent?[]. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        utils.restoreEvents(strand, this, state, "eventsList", "linkedList");
        return null;
    }

    /** Stores the pointer and parameters, makes an empty list, sets windowTime 0, then runs initParameters. */
    public Object __init(Strand strand, Object nextProcessPointer, boolean nextProcessPointerProvided,
            ArrayValue windowParameters, boolean windowParametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("nextProcessPointer", nextProcessPointer);
        this.set("windowParameters", windowParameters);
        // The list exists before initParameters runs. If validation throws, windowTime stays 0 and
        // timestamp stays unset.
        this.set("linkedList", utils.newLinkedList(strand));
        this.set("windowTime", 0L);
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$ExternalTimeWindow(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments arrive as value and provided-flag pairs. process and the init methods return
        // null here, and unknown names throw.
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
            case "windowParameters":
                return this.windowParameters;
            case "linkedList":
                return this.linkedList;
            case "nextProcessPointer":
                return this.nextProcessPointer;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // windowTime accepts any int-convertible value through anyToInt; the other fields are cast
        // directly.
        checkFieldUpdate(name, value);
        switch (name) {
            case "timestamp":
                this.timestamp = (String) value;
                return;
            case "windowTime":
                this.windowTime = TypeChecker.anyToInt(value);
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
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}

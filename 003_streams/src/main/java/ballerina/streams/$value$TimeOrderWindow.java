package ballerina.streams;

import ballerina.streams.util.utils;
import ballerina.streams.window.time_order_window;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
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
 * Time order window (sliding by wall clock over the events' own time). Time is the int value (ms
 * since the epoch) of each event's timestamp attribute. Each CURRENT event is passed on and its
 * EXPIRED copy held, the held copies kept in timestamp order; a copy is sent once its time is
 * windowTime old, on the next event or on the TIMER event the Scheduler sends for that time, so the
 * expired events come out re-ordered by their timestamps. An event that arrives already that old is
 * dropped when dropOlderEvents is set, else passed on and expired at once.
 */
public class $value$TimeOrderWindow extends AbstractObjectValue implements ObjectValue {

    /** The data key (such as "inputStream.time") holding an event's time; read by $lambda$8. */
    String timestamp;
    public final BLock $locktimestamp = new BLock();
    /** How long an event is held, in ms after its timestamp. */
    long windowTime;
    public final BLock $lockwindowTime = new BLock();
    /** Whether events already windowTime old on arrival are dropped. */
    boolean dropOlderEvents;
    public final BLock $lockdropOlderEvents = new BLock();
    /** EXPIRED copies of the held events, in timestamp order. */
    ObjectValue linkedList;
    public final BLock $locklinkedList = new BLock();
    /** Sorts the held copies by timestamp, ascending (its field function is $lambda$8). */
    ObjectValue mergeSort;
    public final BLock $lockmergeSort = new BLock();
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();
    /** Calls process (through $lambda$7) with a TIMER event when a copy is due. */
    ObjectValue scheduler;
    public final BLock $lockscheduler = new BLock();

    /**
     * Requires two or three parameters: a string timestamp attribute (data key), an int window time
     * in ms, then optionally a boolean dropOlderEvents (default false).
     */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        if (parameters.size() != 2 && parameters.size() != 3) {
            throw utils.parameterError(strand, "Time order window should have two or three parameters (<string> "
                    + "timestampAttribute, <int> windowTime, <boolean> dropOlderEvents), but found " + parameters.size()
                    + " input attributes");
        }
        if (!TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeString)
                || !TypeChecker.checkIsType(parameters.getRefValue(1), BTypes.typeInt)
                || parameters.size() == 3 && !TypeChecker.checkIsType(parameters.getRefValue(2), BTypes.typeBoolean)) {
            throw utils.parameterError(strand, "Time order window expects a string timestamp attribute, an int window time "
                    + "and optionally a boolean");
        }
        this.set("timestamp", parameters.getRefValue(0));
        this.set("windowTime", parameters.getRefValue(1));
        if (parameters.size() == 3) {
            this.set("dropOlderEvents", parameters.getRefValue(2));
        }
        return null;
    }

    /**
     * First sends the held copies that are due (oldest timestamp first); then each CURRENT event is
     * handled as described above, asking for a TIMER at its expiry; then the held copies are sorted.
     * Other event types only expire. The output, if any, goes to nextProcessPointer in one call.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            Object first = linkedList.call(strand, "getFirst");
            while (first != null && timeOf((ObjectValue) first) + windowTime <= currentTime) {
                outputEvents.add(outputEvents.size(), linkedList.call(strand, "removeFirst"));
                first = linkedList.call(strand, "getFirst");
            }
            boolean added = false;
            for (int i = 0; i < streamEvents.size(); i++) {
                ObjectValue event = (ObjectValue) TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
                if (!TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                    continue;
                }
                long expiry = timeOf(event) + windowTime;
                if (expiry <= currentTime && dropOlderEvents) {
                    continue;
                }
                outputEvents.add(outputEvents.size(), event);
                ObjectValue copy = (ObjectValue) event.call(strand, "copy");
                copy.set("eventType", "EXPIRED");
                if (expiry <= currentTime) {
                    outputEvents.add(outputEvents.size(), copy);
                    continue;
                }
                linkedList.call(strand, "addLast", copy, true);
                scheduler.call(strand, "notifyAt", expiry, true);
                added = true;
            }
            if (added) {
                ArrayValue held = (ArrayValue) linkedList.call(strand, "asArray");
                mergeSort.call(strand, "topDownMergeSort", held, true);
                linkedList.call(strand, "clear");
                linkedList.call(strand, "addAll", held, true);
            }
        }
        if (outputEvents.size() > 0 && TypeChecker.checkIsType(nextProcessPointer,
                new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull))) {
            ((FPValue) nextProcessPointer).call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    private long timeOf(ObjectValue event) {
        return TypeChecker.anyToInt(((MapValue) event.get("data")).get(timestamp));
    }

    /** Pairs originEvent with each held event (utils.candidateEvents). */
    public synchronized ArrayValue getCandidateEvents(Strand strand, ObjectValue originEvent, boolean originEventProvided,
            Object conditionFunc, boolean conditionFuncProvided, boolean isLHSTrigger, boolean isLHSTriggerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return utils.candidateEvents(strand, linkedList, originEvent, conditionFunc, isLHSTrigger, isLHSTriggerProvided);
    }

    /** The held copies as snapshottable events, under eventsList. */
    public synchronized MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return utils.saveEvents(strand, this, "eventsList", "linkedList");
    }

    /** Replaces the held copies when state holds a SnapshottableStreamEvent?[] under eventsList. */
    public synchronized Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        utils.restoreEvents(strand, this, state, "eventsList", "linkedList");
        return null;
    }

    /**
     * Stores the pointer and parameters, makes an empty list, a MergeSort ordering by $lambda$8
     * ascending and a Scheduler calling $lambda$7, both on this window, sets windowTime 0 and
     * dropOlderEvents false, then runs initParameters.
     */
    public Object __init(Strand strand, Object nextProcessPointer, boolean nextProcessPointerProvided,
            ArrayValue windowParameters, boolean windowParametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("nextProcessPointer", nextProcessPointer);
        this.set("windowParameters", windowParameters);
        this.set("linkedList", utils.newLinkedList(strand));
        MapValue closure = new MapValueImpl(new BMapType(BTypes.typeAny));
        MapUtils.handleMapStore(closure, "self", this);
        BType fieldFuncType = new BFunctionType(new BType[]{new BMapType(BTypes.typeAnydata)}, BTypes.typeAnydata);
        ArrayValue funcs = new ArrayValue(new BArrayType(fieldFuncType, -1), -1L);
        funcs.add(0, new FPValue<Object[], Object>(args -> time_order_window.$lambda$8((Strand) args[0], closure, true,
                (MapValue) args[1], true), (BFunctionType) fieldFuncType));
        ArrayValue orders = new ArrayValue(new BArrayType(BTypes.typeString, -1), -1L);
        orders.add(0, "ascending");
        ObjectValue sorter = new $value$MergeSort((BObjectType) ___init.$type$MergeSort);
        sorter.call(strand, "__init", funcs, true, orders, true);
        this.set("mergeSort", sorter);
        FPValue processFunc = new FPValue<Object[], Object>(args -> time_order_window.$lambda$7((Strand) args[0], closure,
                true, (ArrayValue) args[1], true), new BFunctionType(new BType[]{utils.eventsType()}, BTypes.typeNull));
        ObjectValue timer = new $value$Scheduler((BObjectType) ___init.$type$Scheduler);
        timer.call(strand, "__init", processFunc, true);
        this.set("scheduler", timer);
        this.set("windowTime", 0L);
        this.set("dropOlderEvents", false);
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$TimeOrderWindow(BObjectType type) {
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
            case "dropOlderEvents":
                return this.dropOlderEvents;
            case "windowParameters":
                return this.windowParameters;
            case "linkedList":
                return this.linkedList;
            case "mergeSort":
                return this.mergeSort;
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
            case "dropOlderEvents":
                this.dropOlderEvents = (Boolean) value;
                return;
            case "windowParameters":
                this.windowParameters = (ArrayValue) value;
                return;
            case "linkedList":
                this.linkedList = (ObjectValue) value;
                return;
            case "mergeSort":
                this.mergeSort = (ObjectValue) value;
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

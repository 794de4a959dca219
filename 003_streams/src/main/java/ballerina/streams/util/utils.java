/*
 * Builds stream events, converts them to and from snapshot records, and holds helpers the windows
 * share: pairing stored events under a join condition, and saving and restoring a window's
 * LinkedList fields. Each function that takes a strand first clears the strand's channel details
 * and throws a cancelled-future error if the strand is cancelled. It then checks for a waiting
 * resume frame, and a non-zero saved state makes it push a frame back and return null instead of
 * running. Events created here all come from newStreamEvent, which calls StreamEvent's __init.
 * saveEvents and restoreEvents go through toSnapshottableEvents and toStreamEvents, which skip nil
 * elements.
 */
package ballerina.streams.util;

import ballerina.lang_annotations.$value$_anonType_builtin_0;
import ballerina.streams.$value$LinkedList;
import ballerina.streams.$value$SnapshottableStreamEvent;
import ballerina.streams.$value$StreamEvent;
import ballerina.streams.___init;
import ballerina.streams.buildStreamEventFrame;
import ballerina.streams.getStreamEventFrame;
import ballerina.streams.createResetStreamEventFrame;
import ballerina.streams.toSnapshottableEventFrame;
import ballerina.streams.toSnapshottableEventsFrame;
import ballerina.streams.toStreamEventFrame;
import ballerina.streams.toStreamEventsFrame;
import ballerina.utils.built_in_methods;

import java.util.Arrays;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Module functions of ballerina/streams that build events and convert them to and from their
 * snapshot records, and the helpers the windows share.
 */
public class utils {

    /**
     * Wraps the record t in a one-element StreamEvent?[] holding a single CURRENT event for the
     * given stream.
     */
    public static ArrayValue buildStreamEvent(Strand strand, Object t, boolean tProvided, String streamName, boolean streamNameProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand stops here with a cancelled-future error, before any event is built.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        // A resumeIndex above 0 means a frame is waiting for this call; the pre-decrement pops it
        // so its state can be read.
        if (strand.resumeIndex > 0) {
            state = ((buildStreamEventFrame) strand.frames[--strand.resumeIndex]).state;
        }
        // A non-zero saved state pushes a new frame with that state and returns null, leaving
        // resumeIndex where it started; only state 0 runs the body.
        if (state != 0) {
            buildStreamEventFrame frame = new buildStreamEventFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The record t becomes the event's data, keyed "streamName.field"; stamped with the current time.
        MapValue data = (MapValue) TypeChecker.checkCast(t, new BMapType(BTypes.typeAnydata));
        // eventData is a two-element tuple (stream name, data map), passed as the first argument
        // to StreamEvent's __init.
        ArrayValue eventData = new ArrayValue(new BTupleType(Arrays.asList(BTypes.typeString, new BMapType(BTypes.typeAnydata)),
                null, 0), 2L);
        eventData.add(0L, streamName);
        eventData.add(1L, data);
        // The result is an open-ended StreamEvent?[] that starts empty; index 0 then gets the
        // single event, so its size is 1.
        ArrayValue events = new ArrayValue(new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1), -1), 0L);
        // The timestamp is the wall-clock time of this call, not any time field inside t.
        events.add(0L, newStreamEvent(strand, eventData, "CURRENT", System.currentTimeMillis()));
        return events;
    }

    public static ObjectValue getStreamEvent(Strand strand, Object e, boolean eProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((getStreamEventFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            getStreamEventFrame frame = new getStreamEventFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Only a cast: e comes back as the same object, typed as StreamEvent, and a value of any
        // other type makes checkCast fail.
        return (ObjectValue) TypeChecker.checkCast(e, ___init.$type$StreamEvent);
    }

    public static ObjectValue createResetStreamEvent(Strand strand, ObjectValue event, boolean eventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((createResetStreamEventFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            createResetStreamEventFrame frame = new createResetStreamEventFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The RESET event keeps the original's data and timestamp, so a CURRENT event at 1000
        // yields a RESET event at 1000 with the same data value.
        return newStreamEvent(strand, event.get("data"), "RESET", (Long) event.get("timestamp"));
    }

    public static MapValue toSnapshottableEvent(Strand strand, ObjectValue event, boolean eventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((toSnapshottableEventFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            toSnapshottableEventFrame frame = new toSnapshottableEventFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // $init runs on the new record before the four stores below, so those fields end up with
        // the event's values.
        MapValue snapshot = new $value$SnapshottableStreamEvent(___init.$type$SnapshottableStreamEvent);
        $value$SnapshottableStreamEvent.$init(strand, snapshot);
        // The fields are read from the event object by name and stored under the same names in the
        // snapshot record.
        MapUtils.handleMapStore(snapshot, "eventType", event.get("eventType"));
        MapUtils.handleMapStore(snapshot, "timestamp", event.get("timestamp"));
        MapUtils.handleMapStore(snapshot, "data", event.get("data"));
        MapUtils.handleMapStore(snapshot, "streamName", event.get("streamName"));
        return snapshot;
    }

    public static ArrayValue toSnapshottableEvents(Strand strand, Object events, boolean eventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((toSnapshottableEventsFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            toSnapshottableEventsFrame frame = new toSnapshottableEventsFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // StreamEvent?[] -> SnapshottableStreamEvent?[]; nil elements are left out.
        ArrayValue snapshots = new ArrayValue(new BArrayType(new BUnionType(new BType[]{___init.$type$SnapshottableStreamEvent,
                BTypes.typeNull}, 1), -1), 0L);
        // events is cast without a type check; the callers here pass a StreamEvent?[] or the
        // result of a LinkedList's asArray.
        ArrayValue eventArray = (ArrayValue) events;
        for (int i = 0; i < eventArray.size(); i++) {
            // Example: [e1, (), e2] yields [s1, s2], so the result can be shorter than the input
            // and indices shift.
            if (eventArray.getRefValue(i) != null) {
                // Appending at snapshots.size() keeps input order; the true after the event is its
                // provided flag.
                snapshots.add(snapshots.size(), toSnapshottableEvent(strand, (ObjectValue) eventArray.getRefValue(i), true));
            }
        }
        return snapshots;
    }

    public static ObjectValue toStreamEvent(Strand strand, MapValue snapshot, boolean snapshotProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((toStreamEventFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            toStreamEventFrame frame = new toStreamEventFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // eventType comes from the snapshot, so a RESET or EXPIRED event is rebuilt with the same
        // type, along with its data and timestamp.
        return newStreamEvent(strand, snapshot.get("data"), snapshot.get("eventType"), (Long) snapshot.get("timestamp"));
    }

    public static ArrayValue toStreamEvents(Strand strand, Object snapshots, boolean snapshotsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((toStreamEventsFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            toStreamEventsFrame frame = new toStreamEventsFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // SnapshottableStreamEvent?[] -> StreamEvent?[]; nil elements are left out.
        ArrayValue events = new ArrayValue(new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent,
                BTypes.typeNull}, 1), -1), 0L);
        ArrayValue snapshotArray = (ArrayValue) snapshots;
        for (int i = 0; i < snapshotArray.size(); i++) {
            if (snapshotArray.getRefValue(i) != null) {
                // Same filtering as toSnapshottableEvents: nil slots are skipped and order is
                // kept, e.g. [s1, (), s2] becomes [e1, e2].
                events.add(events.size(), toStreamEvent(strand, (MapValue) snapshotArray.getRefValue(i), true));
            }
        }
        return events;
    }

    /**
     * Pairs originEvent with each StreamEvent of list (a LinkedList), [origin, stored] when isLHSTrigger
     * (default true) else [stored, origin], keeping only the pairs that a
     * function(map<anydata>, map<anydata>) returns boolean conditionFunc accepts.
     */
    public static ArrayValue candidateEvents(Strand strand, ObjectValue list, ObjectValue originEvent, Object conditionFunc,
            boolean isLHSTrigger, boolean isLHSTriggerProvided) {
        // An omitted isLHSTrigger defaults to true, which puts the origin event on the left of
        // each pair.
        if (!isLHSTriggerProvided) {
            isLHSTrigger = true;
        }
        // Each pair is a [StreamEvent?, StreamEvent?] tuple, and the same pairType is used for
        // every pair created below.
        BType pairType = new BTupleType(Arrays.asList(eventType(), eventType()), null, 0);
        ArrayValue candidateEvents = new ArrayValue(new BArrayType(pairType, -1), -1L);
        // If conditionFunc does not have exactly this function type (for example nil), no
        // filtering happens and every stored StreamEvent is paired.
        boolean isConditionFunction = TypeChecker.checkIsType(conditionFunc, new BFunctionType(new BType[]{
                new BMapType(BTypes.typeAnydata), new BMapType(BTypes.typeAnydata)}, BTypes.typeBoolean));
        // The list is read once through asArray; elements that are not StreamEvents, such as nil,
        // are skipped in the loop.
        ArrayValue events = (ArrayValue) list.call(strand, "asArray");
        for (int i = 0; i < events.size(); i++) {
            if (!TypeChecker.checkIsType(events.getRefValue(i), ___init.$type$StreamEvent)) {
                continue;
            }
            ObjectValue stored = (ObjectValue) events.getRefValue(i);
            ObjectValue lhs = isLHSTrigger ? originEvent : stored;
            ObjectValue rhs = isLHSTrigger ? stored : originEvent;
            // The condition sees only the two data maps in lhs, rhs order, each followed by its
            // provided flag; with isLHSTrigger false the stored event's data comes first.
            if (isConditionFunction && !(Boolean) ((FPValue) conditionFunc).call(new Object[]{strand, lhs.get("data"),
                    true, rhs.get("data"), true})) {
                continue;
            }
            ArrayValue pair = new ArrayValue(pairType, 2L);
            pair.add(0, lhs);
            pair.add(1, rhs);
            // Pairs are appended in list order, so the result follows the order in which events
            // are stored.
            candidateEvents.add(candidateEvents.size(), pair);
        }
        return candidateEvents;
    }

    /**
     * A window's state: for each pair (state key, LinkedList field of window) in entries, the list's
     * events as snapshottable events under the key.
     */
    public static MapValue saveEvents(Strand strand, ObjectValue window, String... entries) {
        // The state map is typed any; each key ends up holding a SnapshottableStreamEvent?[].
        MapValueImpl state = new MapValueImpl(new BMapType(BTypes.typeAny));
        // entries alternate state key and field name and must hold an even count; e.g. ("k", "f")
        // stores the snapshots of field f's events under k.
        for (int i = 0; i < entries.length; i += 2) {
            MapUtils.handleMapStore(state, entries[i], toSnapshottableEvents(strand,
                    ((ObjectValue) window.get(entries[i + 1])).call(strand, "asArray"), true));
        }
        return state;
    }

    /**
     * For each pair (state key, LinkedList field of window) in entries whose entry in state is a
     * SnapshottableStreamEvent?[], replaces the list with a new one holding those events.
     */
    public static void restoreEvents(Strand strand, ObjectValue window, MapValue state, String... entries) {
        for (int i = 0; i < entries.length; i += 2) {
            // A missing key, or a value of any other type, fails the check below, and that field
            // keeps its current list.
            Object snapshots = state.get(entries[i]);
            // The check matches the SnapshottableStreamEvent?[] arrays that saveEvents stores.
            if (TypeChecker.checkIsType(snapshots, new BArrayType(new BUnionType(new BType[]{
                    ___init.$type$SnapshottableStreamEvent, BTypes.typeNull}, 7), -1))) {
                // A new list is built instead of clearing the old one, and the field is replaced
                // only after addAll has filled it.
                ObjectValue restored = newLinkedList(strand);
                // toStreamEvents drops nil entries, so the restored list holds only events, in
                // saved order.
                restored.call(strand, "addAll", toStreamEvents(strand, snapshots, true), true);
                window.set(entries[i + 1], restored);
            }
        }
    }

    /** An empty LinkedList. */
    public static ObjectValue newLinkedList(Strand strand) {
        ObjectValue list = new $value$LinkedList((BObjectType) ___init.$type$LinkedList);
        // __init must run before the list is used; the list starts empty.
        list.call(strand, "__init");
        return list;
    }

    /** StreamEvent? */
    public static BType eventType() {
        // A new union type object is built on each call; callers use it to type pairs and arrays.
        return new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1);
    }

    /** StreamEvent?[] */
    public static BType eventsType() {
        return new BArrayType(eventType(), -1);
    }

    /** The error a window's initParameters throws: message as reason, with a frozen empty detail record. */
    public static ErrorValue parameterError(Strand strand, String message) {
        $value$_anonType_builtin_0 detail = new $value$_anonType_builtin_0(
                ballerina.lang_annotations.___init.$type$$anonType$builtin$0);
        $value$_anonType_builtin_0.$init(strand, detail);
        // The message becomes the error's reason, which the window tests read through getReason;
        // the empty detail record is frozen before it is attached.
        return new ErrorValue(BTypes.typeError, message, built_in_methods.freeze(strand, detail, true));
    }

    /** new StreamEvent(eventData, eventType, timestamp) */
    private static ObjectValue newStreamEvent(Strand strand, Object eventData, Object eventType, long timestamp) {
        ObjectValue event = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
        // Arguments follow (value, provided) pairs, and all three are marked provided.
        event.call(strand, "__init", eventData, true, eventType, true, timestamp, true);
        return event;
    }
}

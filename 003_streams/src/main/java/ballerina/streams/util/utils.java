package ballerina.streams.util;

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

import java.util.Arrays;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Module functions of ballerina/streams that build events and convert them to and from their
 * snapshot records.
 */
public class utils {

    public static ArrayValue buildStreamEvent(Strand strand, Object t, boolean tProvided, String streamName, boolean streamNameProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((buildStreamEventFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            buildStreamEventFrame frame = new buildStreamEventFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The record t becomes the event's data, keyed "streamName.field"; stamped with the current time.
        MapValue data = (MapValue) TypeChecker.checkCast(t, new BMapType(BTypes.typeAnydata));
        ArrayValue eventData = new ArrayValue(new BTupleType(Arrays.asList(BTypes.typeString, new BMapType(BTypes.typeAnydata)),
                null, 0), 2L);
        eventData.add(0L, streamName);
        eventData.add(1L, data);
        ArrayValue events = new ArrayValue(new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1), -1), 0L);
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
        MapValue snapshot = new $value$SnapshottableStreamEvent(___init.$type$SnapshottableStreamEvent);
        $value$SnapshottableStreamEvent.$init(strand, snapshot);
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
        ArrayValue eventArray = (ArrayValue) events;
        for (int i = 0; i < eventArray.size(); i++) {
            if (eventArray.getRefValue(i) != null) {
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
                events.add(events.size(), toStreamEvent(strand, (MapValue) snapshotArray.getRefValue(i), true));
            }
        }
        return events;
    }

    /** new StreamEvent(eventData, eventType, timestamp) */
    private static ObjectValue newStreamEvent(Strand strand, Object eventData, Object eventType, long timestamp) {
        ObjectValue event = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
        event.call(strand, "__init", eventData, true, eventType, true, timestamp, true);
        return event;
    }
}

/*
 * Joins two streams whose events are held in separate windows, as a Ballerina object. __init takes
 * the next-processor function, the join type and the condition, and setLHS and setRHS then bind
 * each side's stream name and window; both sides must be set before process runs, since process
 * calls into whichever window is on the other side. For each CURRENT event, process asks the other
 * side's window for candidate pairs and builds one joined event per pair through joinEvents. Under
 * an outer join it builds a lone event when no pair came back. The whole batch of joined events
 * goes to nextProcessor in one call.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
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
 * Joins two streams, each held in a window. Both windows forward their events to process; a CURRENT
 * event of one side is matched against the events the other side's window holds, and each matching
 * pair becomes one CURRENT event whose data has both sides' "stream.attr" entries. joinType is
 * "INNER", "LEFTOUTER", "RIGHTOUTER" or "FULLOUTER"; an outer side's event with no match is passed on
 * alone, so the other side's attributes read as nil.
 */
public class $value$StreamJoinProcessor extends AbstractObjectValue implements ObjectValue {

    FPValue nextProcessor;
    public final BLock $locknextProcessor = new BLock();
    /**
     * Compared with isEqual against the join type strings; any other value, INNER included, emits
     * only matched pairs.
     */
    Object joinType;
    public final BLock $lockjoinType = new BLock();
    /**
     * Not evaluated here; it is passed as it is to the other window's getCandidateEvents.
     */
    Object conditionFunc;
    public final BLock $lockconditionFunc = new BLock();
    /**
     * Compared with each event's streamName to decide its side.
     */
    String lhsStream;
    public final BLock $locklhsStream = new BLock();
    ObjectValue lhsWindow;
    public final BLock $locklhsWindow = new BLock();
    String rhsStream;
    public final BLock $lockrhsStream = new BLock();
    ObjectValue rhsWindow;
    public final BLock $lockrhsWindow = new BLock();

    public Object __init(Strand strand, FPValue nextProcessor, boolean nextProcessorProvided, Object joinType,
                         boolean joinTypeProvided, Object conditionFunc, boolean conditionFuncProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Only the output and join settings are stored here; lhsStream, lhsWindow, rhsStream and
        // rhsWindow stay unset until setLHS and setRHS.
        this.set("nextProcessor", nextProcessor);
        this.set("joinType", joinType);
        this.set("conditionFunc", conditionFunc);
        return null;
    }

    /** The left side: its stream's name and the window its events are held in. */
    public Object setLHS(Strand strand, String streamName, boolean streamNameProvided, ObjectValue window,
                         boolean windowProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("lhsStream", streamName);
        this.set("lhsWindow", window);
        return null;
    }

    public Object setRHS(Strand strand, String streamName, boolean streamNameProvided, ObjectValue window,
                         boolean windowProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("rhsStream", streamName);
        this.set("rhsWindow", window);
        return null;
    }

    /**
     * Events of the left stream (by streamName) look in the right window and the others in the left
     * one. The joined events go on in one call; nothing is passed on when none came out.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The output elements are typed StreamEvent or nil, and the array starts empty.
        BType eventOrNil = new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1);
        ArrayValue joinedEvents = new ArrayValue(new BArrayType(eventOrNil, -1), 0L);
        for (int i = 0; i < streamEvents.size(); i++) {
            ObjectValue event = (ObjectValue) streamEvents.getRefValue(i);
            // Only CURRENT events trigger a join; nil slots and EXPIRED or other event types are
            // skipped, so events expiring from the windows produce no output here.
            if (event == null || !TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                continue;
            }
            // Any event whose streamName is not lhsStream counts as a right-side event, including
            // one from a third stream.
            boolean isLHSTrigger = TypeChecker.isEqual(event.get("streamName"), lhsStream);
            ObjectValue otherWindow = isLHSTrigger ? rhsWindow : lhsWindow;
            // Only the other side's window is searched; isLHSTrigger tells it which side the
            // trigger event came from.
            ArrayValue candidates = (ArrayValue) otherWindow.call(strand, "getCandidateEvents", event, true,
                    conditionFunc, true, isLHSTrigger, true);
            for (int j = 0; j < candidates.size(); j++) {
                // Each candidate is a two-element array, read as element 0 for the left side and
                // element 1 for the right side, whichever side triggered.
                ArrayValue pair = (ArrayValue) candidates.getRefValue(j);
                joinedEvents.add(joinedEvents.size(), joinEvents(strand, (ObjectValue) pair.getRefValue(0),
                        (ObjectValue) pair.getRefValue(1), event));
            }
            // Example: under LEFTOUTER a left event with no match is still emitted and a right
            // event with no match emits nothing; under FULLOUTER both are emitted.
            boolean outer = TypeChecker.isEqual(joinType, "FULLOUTER")
                    || TypeChecker.isEqual(joinType, isLHSTrigger ? "LEFTOUTER" : "RIGHTOUTER");
            if (candidates.size() == 0 && outer) {
                // The trigger fills its own side and nil the other, so only the trigger's data
                // goes into the joined event.
                joinedEvents.add(joinedEvents.size(), joinEvents(strand, isLHSTrigger ? event : null,
                        isLHSTrigger ? null : event, event));
            }
        }
        // One call per batch, and only when at least one joined event was built.
        if (joinedEvents.size() > 0) {
            ((FPValue) this.get("nextProcessor")).call(new Object[]{strand, joinedEvents, true});
        }
        return null;
    }

    /** One CURRENT event with the data of lhs then rhs (either may be nil), timed as trigger. */
    private ObjectValue joinEvents(Strand strand, ObjectValue lhs, ObjectValue rhs, ObjectValue trigger) {
        // Right-side data is put after the left side's, so on a shared key the right value wins;
        // keys keep their prefixes, e.g. {"a.x": 1} and {"b.y": 2} give {"a.x": 1, "b.y": 2}.
        MapValue data = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAnydata));
        if (lhs != null) {
            data.putAll((MapValue) lhs.get("data"));
        }
        if (rhs != null) {
            data.putAll((MapValue) rhs.get("data"));
        }
        ObjectValue joined = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
        // The data goes to __init as a map, so the joined event's streamName comes from its first
        // key with a dot and depends on map order; the timestamp is the trigger's, not the matched
        // event's.
        joined.call(strand, "__init", data, true, "CURRENT", true, trigger.get("timestamp"), true);
        return joined;
    }

    public $value$StreamJoinProcessor(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatch by method name; each parameter arrives followed by its boxed Boolean provided
        // flag, and an unknown name throws.
        switch (name) {
            case "__init":
                return __init(strand, (FPValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3], args[4],
                        (Boolean) args[5]);
            case "setLHS":
                return setLHS(strand, (String) args[0], (Boolean) args[1], (ObjectValue) args[2], (Boolean) args[3]);
            case "setRHS":
                return setRHS(strand, (String) args[0], (Boolean) args[1], (ObjectValue) args[2], (Boolean) args[3]);
            case "process":
                return process(strand, (ArrayValue) args[0], (Boolean) args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "nextProcessor":
                return nextProcessor;
            case "joinType":
                return joinType;
            case "conditionFunc":
                return conditionFunc;
            case "lhsStream":
                return lhsStream;
            case "lhsWindow":
                return lhsWindow;
            case "rhsStream":
                return rhsStream;
            case "rhsWindow":
                return rhsWindow;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "nextProcessor":
                this.nextProcessor = (FPValue) value;
                return;
            case "joinType":
                this.joinType = value;
                return;
            case "conditionFunc":
                this.conditionFunc = value;
                return;
            case "lhsStream":
                this.lhsStream = (String) value;
                return;
            case "lhsWindow":
                this.lhsWindow = (ObjectValue) value;
                return;
            case "rhsStream":
                this.rhsStream = (String) value;
                return;
            case "rhsWindow":
                this.rhsWindow = (ObjectValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

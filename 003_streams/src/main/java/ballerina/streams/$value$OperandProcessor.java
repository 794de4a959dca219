/*
 * Holds the partial matches that one pattern operand is waiting to extend, and feeds each incoming
 * event to them. A processor above links itself in through setPreviousProcessor and hands partial
 * matches down through addState. For each event, process first evicts matches older than the
 * enclosing within limit. It then lets a CURRENT event that meets the condition add its data to
 * each waiting match, or start a new match when start is on and none matched. A match that has
 * taken minOccurs events here is promoted to previousProcessor, and at maxOccurs it is dropped
 * from states and counts, which share event ids as keys and always change together.
 */
package ballerina.streams;

import java.util.ArrayList;
import java.util.Arrays;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTupleType;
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
 * One operand of a pattern. A CURRENT event that meets onConditionFunc extends the partial matches
 * waiting here (or, when the operand begins the pattern and it extended none, starts a new one);
 * its data is added under the alias ("alias.attr", or "alias[i].attr" when maxOccurs is not 1). A
 * partial match is promoted from minOccurs events on and stops waiting here at maxOccurs (-1: no
 * limit).
 */
public class $value$OperandProcessor extends AbstractObjectValue implements ObjectValue {

    /**
     * Key prefix for this operand's data inside a partial match, and the alias passed upward with
     * evict calls from process and promote calls from take; validate rejects the empty string.
     */
    String alias;
    public final BLock $lockalias = new BLock();
    /** function (map<anydata>) returns boolean, or nil for always; it gets the partial match's data
     * and the candidate event's data, both under "alias." and as it is ("stream."). */
    Object onConditionFunc;
    public final BLock $lockonConditionFunc = new BLock();
    /**
     * Number of events a partial match must take here before take promotes it; validate requires
     * at least 1.
     */
    long minOccurs;
    public final BLock $lockminOccurs = new BLock();
    /**
     * Number of events after which take drops a partial match from here; with -1 the count, which
     * starts at 0 and only grows, cannot equal it, so the match keeps waiting until it is removed
     * or evicted.
     */
    long maxOccurs;
    public final BLock $lockmaxOccurs = new BLock();
    /**
     * The processor above this one; it receives promote and evict calls, and withinTimeMillis
     * walks upward from it, so it must be set before process can take or evict anything.
     */
    Object previousProcessor;
    public final BLock $lockpreviousProcessor = new BLock();
    Object stateMachine;
    public final BLock $lockstateMachine = new BLock();
    /** True when every event may start a new partial match here. */
    boolean start;
    public final BLock $lockstart = new BLock();
    /** The partial matches waiting here, and how many events each has taken here, by event id. */
    MapValue states;
    public final BLock $lockstates = new BLock();
    /**
     * Events taken per partial match, keyed by the same event id as states; an entry starts at 0
     * in addState and is removed along with its state.
     */
    MapValue counts;
    public final BLock $lockcounts = new BLock();

    /**
     * The provided flags are not read. Fields are assigned through set, so each one passes
     * checkFieldUpdate; start begins false, and both maps start empty, typed for StreamEvent and
     * int values.
     */
    public Object __init(Strand strand, String alias, boolean aliasProvided, Object onConditionFunc,
                         boolean onConditionFuncProvided, long minOccurs, boolean minOccursProvided, long maxOccurs,
                         boolean maxOccursProvided) {
        // Each public Ballerina method opens the same way: the strand's channel details are reset
        // to none, and a cancelled strand raises a cancelled-future error before any state is
        // touched.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("alias", alias);
        this.set("onConditionFunc", onConditionFunc);
        this.set("minOccurs", minOccurs);
        this.set("maxOccurs", maxOccurs);
        this.set("start", false);
        this.set("states", new MapValueImpl<String, Object>(new BMapType(___init.$type$StreamEvent)));
        this.set("counts", new MapValueImpl<String, Object>(new BMapType(BTypes.typeInt)));
        return null;
    }

    /** nil: every event may start a new partial match here; else that partial match waits here. */
    public Object addState(Strand strand, Object stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // A nil argument cannot be stored in states, so it only turns start on; after __init no
        // method here turns it off again.
        if (stateEvent == null) {
            start = true;
        } else if (!states.containsKey(id(strand, stateEvent))) {
            states.put(id(strand, stateEvent), stateEvent);
            counts.put(id(strand, stateEvent), 0L);
        }
        return null;
    }

    /**
     * Drops (and evicts upwards) the partial matches older than the within limit of the enclosing
     * compound pattern, then matches a CURRENT event. Returns [promoted, matched].
     */
    public ArrayValue process(Strand strand, ObjectValue streamEvent, boolean streamEventProvided,
                              Object processorAlias, boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The event's timestamp is the clock both for eviction and for any new partial match
        // started below; eviction runs for every event type, not only CURRENT.
        long now = (Long) streamEvent.get("timestamp");
        Long within = withinTimeMillis();
        // Iterating a copy lets remove change states inside the loop. Example: with within 1000, a
        // match stamped 5000 and an event at 6500 give 1500 > 1000, so the match is dropped here
        // and the processor above is told to evict it as well. When withinTimeMillis finds no
        // limit, nothing is evicted.
        for (Object stateEvent : new ArrayList<Object>(states.values())) {
            if (within != null && now - (Long) ((ObjectValue) stateEvent).get("timestamp") > within) {
                remove(strand, (ObjectValue) stateEvent, true);
                ((ObjectValue) previousProcessor).call(strand, "evict", stateEvent, true, alias, true);
            }
        }
        boolean promoted = false;
        boolean matched = false;
        // Only CURRENT events can match; any other type only triggers eviction and yields [false,
        // false].
        if ("CURRENT".equals(streamEvent.get("eventType"))) {
            // The containsKey check skips any match removed while earlier ones in this loop were
            // taken, because take and the promote calls it makes can remove entries.
            for (Object stateEvent : new ArrayList<Object>(states.values())) {
                if (states.containsKey(id(strand, stateEvent)) && meets(strand, (ObjectValue) stateEvent, streamEvent)) {
                    matched = true;
                    // Every waiting match the event meets is extended, not just the first. take
                    // comes before || so it still runs when promoted is already true.
                    promoted = take(strand, (ObjectValue) stateEvent, streamEvent) || promoted;
                }
            }
            // A new partial match is started only when the event extended none of the waiting
            // ones.
            if (!matched && start) {
                ObjectValue stateEvent = newStateEvent(strand, now);
                // The condition is tested before addState, so an event that fails it leaves no
                // empty match behind in states.
                if (meets(strand, stateEvent, streamEvent)) {
                    matched = true;
                    addState(strand, stateEvent, true);
                    promoted = take(strand, stateEvent, streamEvent);
                }
            }
        }
        return processResult(promoted, matched);
    }

    /** An operand has no processors under it. */
    public Object promote(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                          boolean processorAliasProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return null;
    }

    public Object remove(Strand strand, ObjectValue stateEvent, boolean stateEventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Both maps drop the id together so they stay in step; an id that is absent causes no
        // error.
        states.remove(id(strand, stateEvent));
        counts.remove(id(strand, stateEvent));
        return null;
    }

    public Object evict(Strand strand, ObjectValue stateEvent, boolean stateEventProvided, Object processorAlias,
                        boolean processorAliasProvided) {
        // The alias argument is ignored, and nothing is passed to previousProcessor; only remove
        // runs.
        return remove(strand, stateEvent, true);
    }

    public Object setStateMachine(Strand strand, ObjectValue stateMachine, boolean stateMachineProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("stateMachine", stateMachine);
        return null;
    }

    public Object setPreviousProcessor(Strand strand, Object processor, boolean processorProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Set by a parent such as the or processor when it adopts this operand; promote, evict and
        // the within lookup all go through this reference.
        this.set("previousProcessor", processor);
        return null;
    }

    /** An error when the alias is empty or not 1 <= minOccurs <= maxOccurs (maxOccurs -1: no limit). */
    public Object validate(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // On a resumed strand the saved state is popped from its frame stack; a nonzero state is
        // pushed back in a fresh frame, and the call returns nil without validating.
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((OperandProcessor_validateFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            OperandProcessor_validateFrame frame = new OperandProcessor_validateFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        if ("".equals(alias)) {
            return BallerinaErrors.createError("Operand processor must have an alias", null);
        }
        // Example: minOccurs 2 with maxOccurs 3 passes; minOccurs 0, maxOccurs -2, or minOccurs 3
        // with maxOccurs 2 each fail; maxOccurs -1 accepts any minOccurs of 1 or more.
        if (minOccurs < 1L || maxOccurs < -1L || (maxOccurs != -1L && minOccurs > maxOccurs)) {
            return BallerinaErrors.createError("Operand " + alias + " must have 1 <= minOccurs <= maxOccurs "
                    + "(maxOccurs -1 for no limit), but found " + minOccurs + " and " + maxOccurs, null);
        }
        return null;
    }

    public String getAlias(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return alias;
    }

    /**
     * The condition runs on the object returned by stateEvent's copy method, not on stateEvent
     * itself, so data added for the test is not kept when the test fails. A nil condition accepts
     * every event.
     */
    private boolean meets(Strand strand, ObjectValue stateEvent, ObjectValue streamEvent) {
        if (onConditionFunc == null) {
            return true;
        }
        ObjectValue candidate = (ObjectValue) stateEvent.call(strand, "copy");
        candidate.call(strand, "addData", streamEvent, true, alias, true);
        ((MapValue) candidate.get("data")).putAll((MapValue) streamEvent.get("data"));
        // The result is cast to Boolean, so the condition must return a boolean.
        return (Boolean) ((FPValue) onConditionFunc).call(new Object[]{strand, candidate.get("data"), true});
    }

    /** Adds the event to the partial match and promotes it once it has minOccurs events here. */
    private boolean take(Strand strand, ObjectValue stateEvent, ObjectValue streamEvent) {
        // The key uses the count from before the increment, so data lands at alias[0], alias[1],
        // and so on. Example: with minOccurs 2 and maxOccurs 3, the first event goes to alias[0]
        // and count 1 returns false; the second goes to alias[1], count 2, and is promoted; the
        // third goes to alias[2], count 3 equals maxOccurs, so the match is removed and promoted
        // once more.
        String id = id(strand, stateEvent);
        long count = (Long) counts.get(id);
        // With maxOccurs 1 the data goes under the bare alias. The count then becomes 1, equal to
        // maxOccurs, and validate ensures minOccurs is 1, so the match is removed and promoted at
        // once.
        stateEvent.call(strand, "addData", streamEvent, true, maxOccurs == 1L ? alias : alias + "[" + count + "]", true);
        count = count + 1L;
        // Removal comes before the promote call below, so the match is already out of states when
        // previousProcessor handles it.
        if (count == maxOccurs) {
            remove(strand, stateEvent, true);
        } else {
            counts.put(id, count);
        }
        // From minOccurs on, each further event promotes the same partial match again.
        if (count < minOccurs) {
            return false;
        }
        ((ObjectValue) previousProcessor).call(strand, "promote", stateEvent, true, alias, true);
        return true;
    }

    /** The within limit of the nearest enclosing compound pattern that has one. */
    private Long withinTimeMillis() {
        // Walks up the previousProcessor links. The first compound pattern processor with a
        // non-null withinTimeMillis decides the limit; a chain without one gives null, which turns
        // off eviction in process.
        Object processor = previousProcessor;
        while (processor != null) {
            if (processor instanceof $value$CompoundPatternProcessor
                    && ((ObjectValue) processor).get("withinTimeMillis") != null) {
                return (Long) ((ObjectValue) processor).get("withinTimeMillis");
            }
            processor = ((ObjectValue) processor).get("previousProcessor");
        }
        return null;
    }

    static String id(Strand strand, Object stateEvent) {
        // Partial matches are keyed by the string that the event's getEventId returns, so two
        // state events with the same id share one entry.
        return (String) ((ObjectValue) stateEvent).call(strand, "getEventId");
    }

    /** A new partial match: a CURRENT event with no data yet. */
    static ObjectValue newStateEvent(Strand strand, long timestamp) {
        // The StreamEvent's __init gets an empty anydata map, the CURRENT type and the given
        // timestamp. process passes the triggering event's timestamp, which later drives this
        // match's eviction.
        ObjectValue stateEvent = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
        stateEvent.call(strand, "__init", new MapValueImpl<String, Object>(new BMapType(BTypes.typeAnydata)), true,
                "CURRENT", true, timestamp, true);
        return stateEvent;
    }

    /** What process returns: [promoted, matched]. */
    static ArrayValue processResult(boolean promoted, boolean matched) {
        // A tuple type of two booleans created with length 0; add fills index 0 with promoted and
        // index 1 with matched, and the or processor reads them back by those indexes.
        ArrayValue result = new ArrayValue(new BTupleType(Arrays.asList(BTypes.typeBoolean, BTypes.typeBoolean), null, 0),
                0L);
        result.add(0L, promoted);
        result.add(1L, matched);
        return result;
    }

    public $value$OperandProcessor(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatches runtime calls by method name. Arguments arrive flat, each value followed by
        // its provided flag, so args[0] and args[1] form one parameter; an unknown name throws
        // BLangRuntimeException.
        switch (name) {
            case "__init":
                return __init(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3], (Long) args[4],
                        (Boolean) args[5], (Long) args[6], (Boolean) args[7]);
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
            case "setStateMachine":
                return setStateMachine(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "setPreviousProcessor":
                return setPreviousProcessor(strand, args[0], (Boolean) args[1]);
            case "validate":
                return validate(strand);
            case "getAlias":
                return getAlias(strand);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        // Reads fields by name; minOccurs, maxOccurs and start come back boxed.
        switch (fieldName) {
            case "alias":
                return alias;
            case "onConditionFunc":
                return onConditionFunc;
            case "minOccurs":
                return minOccurs;
            case "maxOccurs":
                return maxOccurs;
            case "previousProcessor":
                return previousProcessor;
            case "stateMachine":
                return stateMachine;
            case "start":
                return start;
            case "states":
                return states;
            case "counts":
                return counts;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before any assignment; the casts below throw ClassCastException
        // when a value of the wrong type is passed.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "alias":
                this.alias = (String) value;
                return;
            case "onConditionFunc":
                this.onConditionFunc = value;
                return;
            case "minOccurs":
                this.minOccurs = (Long) value;
                return;
            case "maxOccurs":
                this.maxOccurs = (Long) value;
                return;
            case "previousProcessor":
                this.previousProcessor = value;
                return;
            case "stateMachine":
                this.stateMachine = value;
                return;
            case "start":
                this.start = (Boolean) value;
                return;
            case "states":
                this.states = (MapValue) value;
                return;
            case "counts":
                this.counts = (MapValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

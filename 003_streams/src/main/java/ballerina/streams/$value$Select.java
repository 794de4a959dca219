/*
 * Runs the select step of a query with per-group aggregation. __init stores the next processor,
 * prototype aggregators, group-by functions, select function and scope name, and starts an empty
 * map from group key to that group's aggregator copies. process builds each event's group key and
 * creates the group's copies on first use. It calls selectFunc and forwards the new events in one
 * batch to nextProcessorPointer. saveState and restoreState turn the group map into per-group
 * lists of aggregator states and back. The prototypes in aggregatorArr are only copied and never
 * passed to selectFunc.
 */
package ballerina.streams;

import java.util.Map;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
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
 * Projection with aggregation. Events are grouped by the values of the group-by functions (one
 * group when there are none); each group has its own copies of the aggregators. For each CURRENT or
 * EXPIRED event, selectFunc(event, groupAggregators) gives the output map, which goes on as a new
 * event of the same type and timestamp. A RESET event is given to selectFunc once per group, so the
 * aggregators reset, and gives no output.
 */
public class $value$Select extends AbstractObjectValue implements ObjectValue {

    /**
     * Receives the output batch as strand, event array, true.
     */
    FPValue nextProcessorPointer;
    public final BLock $locknextProcessorPointer = new BLock();
    /**
     * Prototype aggregators; their order fixes each aggregator's index in a group's array and in a
     * saved state list.
     */
    ArrayValue aggregatorArr;
    public final BLock $lockaggregatorArr = new BLock();
    /**
     * Null means no group-by; otherwise an array of functions, each called with the event.
     */
    Object groupbyFuncArray;
    public final BLock $lockgroupbyFuncArray = new BLock();
    FPValue selectFunc;
    public final BLock $lockselectFunc = new BLock();
    /**
     * Group key to the ArrayValue of that group's aggregator copies; restoreState replaces the
     * whole map.
     */
    MapValue aggregatorsCloneMap;
    public final BLock $lockaggregatorsCloneMap = new BLock();
    String scopeName;
    public final BLock $lockscopeName = new BLock();

    public Object __init(Strand strand, FPValue nextProcessorPointer, boolean nextProcessorPointerProvided,
                         ArrayValue aggregatorArr, boolean aggregatorArrProvided, Object groupbyFuncArray,
                         boolean groupbyFuncArrayProvided, FPValue selectFunc, boolean selectFuncProvided,
                         String scopeName, boolean scopeNameProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("nextProcessorPointer", nextProcessorPointer);
        this.set("aggregatorArr", aggregatorArr);
        this.set("groupbyFuncArray", groupbyFuncArray);
        this.set("selectFunc", selectFunc);
        // A fresh empty group map per instance, so no group is shared between Select objects.
        this.set("aggregatorsCloneMap", new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny)));
        this.set("scopeName", scopeName);
        return null;
    }

    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Output array of StreamEvent-or-nil, open length, starting empty.
        ArrayValue outputEvents = new ArrayValue(new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent,
                BTypes.typeNull}, 1), -1), 0L);
        for (int i = 0; i < streamEvents.size(); i++) {
            ObjectValue event = (ObjectValue) streamEvents.getRefValue(i);
            // Null slots are skipped and produce no output.
            if (event == null) {
                continue;
            }
            // RESET reaches every existing group's aggregators but creates no group; with no
            // groups yet, selectFunc is not called. Its return value is ignored.
            if (TypeChecker.isEqual(event.get("eventType"), "RESET")) {
                for (Object groupAggregators : aggregatorsCloneMap.values()) {
                    selectFunc.call(new Object[]{strand, event, true, groupAggregators, true});
                }
                continue;
            }
            String groupKey = groupKey(strand, event);
            ArrayValue groupAggregators = (ArrayValue) aggregatorsCloneMap.get(groupKey);
            // First event of a group: each prototype is copied in order, so index j of the group
            // array matches index j of aggregatorArr.
            if (groupAggregators == null) {
                groupAggregators = new ArrayValue(aggregatorArr.getType(), 0L);
                for (int j = 0; j < aggregatorArr.size(); j++) {
                    groupAggregators.add(j, ((ObjectValue) aggregatorArr.getRefValue(j)).call(strand, "copy"));
                }
                aggregatorsCloneMap.put(groupKey, groupAggregators);
            }
            // Every event type other than RESET reaches here; selectFunc works with the group's
            // aggregators and returns the output map.
            MapValue output = (MapValue) selectFunc.call(new Object[]{strand, event, true, groupAggregators, true});
            ObjectValue outputEvent = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
            // The new event keeps the input's eventType and timestamp, so expired rows stay
            // EXPIRED downstream.
            outputEvent.call(strand, "__init", output, true, event.get("eventType"), true, event.get("timestamp"), true);
            outputEvents.add(outputEvents.size(), outputEvent);
        }
        // A batch made only of RESET or null events sends nothing on.
        if (outputEvents.size() > 0) {
            nextProcessorPointer.call(new Object[]{strand, outputEvents, true});
        }
        return null;
    }

    /** Each group's aggregator states, from the aggregators' own saveState, keyed by group. */
    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Example: groups "A" and "B" with two aggregators each give {"A": [s0, s1], "B": [s0,
        // s1]}, each s taken from that group's copy's saveState.
        MapValue state = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        for (Object entry : aggregatorsCloneMap.entrySet()) {
            ArrayValue groupAggregators = (ArrayValue) ((Map.Entry) entry).getValue();
            ArrayValue groupStates = new ArrayValue(new BArrayType(new BMapType(BTypes.typeAny), -1), 0L);
            for (int j = 0; j < groupAggregators.size(); j++) {
                groupStates.add(j, ((ObjectValue) groupAggregators.getRefValue(j)).call(strand, "saveState"));
            }
            MapUtils.handleMapStore(state, (String) ((Map.Entry) entry).getKey(), groupStates);
        }
        return state;
    }

    /** Replaces the groups with the saved ones: copies of the aggregators, each given its saved state. */
    public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Built in a new map and swapped in at the end, so groups missing from state are dropped;
        // if a copy or restore throws, the old map stays.
        MapValue restored = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        for (Object entry : state.entrySet()) {
            ArrayValue groupStates = (ArrayValue) ((Map.Entry) entry).getValue();
            ArrayValue groupAggregators = new ArrayValue(aggregatorArr.getType(), 0L);
            for (int j = 0; j < aggregatorArr.size(); j++) {
                ObjectValue copy = (ObjectValue) ((ObjectValue) aggregatorArr.getRefValue(j)).call(strand, "copy");
                // Saved entry j goes to the copy of prototype j, so a saved list needs one entry
                // per prototype, in the same order.
                copy.call(strand, "restoreState", groupStates.getRefValue(j), true);
                groupAggregators.add(j, copy);
            }
            MapUtils.handleMapStore(restored, (String) ((Map.Entry) entry).getKey(), groupAggregators);
        }
        this.set("aggregatorsCloneMap", restored);
        return null;
    }

    /** The group-by functions' values for the event, joined with ","; "" without group-by functions. */
    private String groupKey(Strand strand, ObjectValue event) {
        StringBuilder key = new StringBuilder();
        // Each value is appended through StringBuilder; functions returning "IBM" and 5 give the
        // key "IBM,5", and events with equal keys share aggregators.
        if (groupbyFuncArray != null) {
            ArrayValue funcs = (ArrayValue) groupbyFuncArray;
            for (int i = 0; i < funcs.size(); i++) {
                key.append(i == 0 ? "" : ",").append(((FPValue) funcs.getRefValue(i)).call(new Object[]{strand, event, true}));
            }
        }
        return key.toString();
    }

    public $value$Select(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // __init takes ten args, five values each followed by its provided flag; args[4] is left
        // uncast so a null group-by array passes.
        switch (name) {
            case "__init":
                return __init(strand, (FPValue) args[0], (Boolean) args[1], (ArrayValue) args[2], (Boolean) args[3],
                        args[4], (Boolean) args[5], (FPValue) args[6], (Boolean) args[7], (String) args[8],
                        (Boolean) args[9]);
            case "process":
                return process(strand, (ArrayValue) args[0], (Boolean) args[1]);
            case "saveState":
                return saveState(strand);
            case "restoreState":
                return restoreState(strand, (MapValue) args[0], (Boolean) args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "nextProcessorPointer":
                return nextProcessorPointer;
            case "aggregatorArr":
                return aggregatorArr;
            case "groupbyFuncArray":
                return groupbyFuncArray;
            case "selectFunc":
                return selectFunc;
            case "aggregatorsCloneMap":
                return aggregatorsCloneMap;
            case "scopeName":
                return scopeName;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "nextProcessorPointer":
                this.nextProcessorPointer = (FPValue) value;
                return;
            case "aggregatorArr":
                this.aggregatorArr = (ArrayValue) value;
                return;
            case "groupbyFuncArray":
                // Stored uncast; groupKey casts it to ArrayValue only when it is non-null.
                this.groupbyFuncArray = value;
                return;
            case "selectFunc":
                this.selectFunc = (FPValue) value;
                return;
            case "aggregatorsCloneMap":
                this.aggregatorsCloneMap = (MapValue) value;
                return;
            case "scopeName":
                this.scopeName = (String) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

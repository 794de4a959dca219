/*
 * Sits between an event stream and a downstream function. `process` walks a batch of events and
 * asks `tableQuery` for the rows of each CURRENT event. `joinEvent` builds one new event per row,
 * and the whole result goes to `nextProcessor`. `__init` supplies the two functions and
 * `joinType`, but `tableName` comes only from `setTableName`. If `setTableName` has not run, Java
 * string concatenation turns the missing name into the key prefix "null.". Fields are reached by
 * name through `get` and `set`, and `call` unpacks positional arguments for each method.
 */
package ballerina.streams;

import java.util.Map;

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
 * Joins a stream with a table: each CURRENT event is joined with every row that tableQuery returns
 * for it, the row's fields keyed "tableName.field" beside the event's own data. joinType is "INNER" or
 * "LEFTOUTER"; with "LEFTOUTER" an event without rows is passed on alone.
 */
public class $value$TableJoinProcessor extends AbstractObjectValue implements ObjectValue {

    /**
     * Called with (strand, joinedEvents, true) once per `process` call, and only when at least one
     * joined event exists.
     */
    FPValue nextProcessor;
    public final BLock $locknextProcessor = new BLock();
    /**
     * Compared by value with "LEFTOUTER"; any other value, "INNER" included, gives the inner
     * behaviour.
     */
    Object joinType;
    public final BLock $lockjoinType = new BLock();
    /**
     * Called with (strand, event, true). The result is cast to an `ArrayValue` whose entries are
     * cast to maps, so any other shape throws.
     */
    FPValue tableQuery;
    public final BLock $locktableQuery = new BLock();
    String tableName;
    public final BLock $locktableName = new BLock();

    /**
     * `tableName` is left unset here, and the Provided flags are not read.
     */
    public Object __init(Strand strand, FPValue nextProcessor, boolean nextProcessorProvided, Object joinType,
                         boolean joinTypeProvided, FPValue tableQuery, boolean tableQueryProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("nextProcessor", nextProcessor);
        this.set("joinType", joinType);
        this.set("tableQuery", tableQuery);
        return null;
    }

    /** The name the rows' fields are keyed under. */
    public Object setTableName(Strand strand, String tableName, boolean tableNameProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("tableName", tableName);
        return null;
    }

    /** The joined events go on in one call; nothing is passed on when none came out. */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        BType eventOrNil = new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1);
        // Starts empty and grows by appending at its current size, which keeps events in input
        // order and rows in query order.
        ArrayValue joinedEvents = new ArrayValue(new BArrayType(eventOrNil, -1), 0L);
        for (int i = 0; i < streamEvents.size(); i++) {
            ObjectValue event = (ObjectValue) streamEvents.getRefValue(i);
            // Null entries and events of any type other than CURRENT are skipped and are neither
            // queried nor forwarded.
            if (event == null || !TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                continue;
            }
            ArrayValue rows = (ArrayValue) tableQuery.call(new Object[]{strand, event, true});
            // Example: an event matching 2 rows yields 2 joined events. With 0 rows, "LEFTOUTER"
            // yields 1 event carrying only the event's data, and "INNER" yields none.
            for (int j = 0; j < rows.size(); j++) {
                joinedEvents.add(joinedEvents.size(), joinEvent(strand, event, (MapValue) rows.getRefValue(j)));
            }
            if (rows.size() == 0 && TypeChecker.isEqual(joinType, "LEFTOUTER")) {
                joinedEvents.add(joinedEvents.size(), joinEvent(strand, event, null));
            }
        }
        // A batch made only of EXPIRED events, for example, produces no call downstream.
        if (joinedEvents.size() > 0) {
            ((FPValue) this.get("nextProcessor")).call(new Object[]{strand, joinedEvents, true});
        }
        return null;
    }

    /** One CURRENT event with the event's data, then the row's fields (none when row is nil). */
    private ObjectValue joinEvent(Strand strand, ObjectValue event, MapValue row) {
        // A new map, so the source event's own data map is not changed by the row fields added
        // below.
        MapValue data = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAnydata));
        data.putAll((MapValue) event.get("data"));
        if (row != null) {
            for (Object entry : row.entrySet()) {
                // Example: `tableName` "stocks" and row {symbol: "X"} add key "stocks.symbol".
                // Because row fields are written after the event's data, they overwrite any event
                // key of the same name.
                data.put(tableName + "." + ((Map.Entry<?, ?>) entry).getKey(), ((Map.Entry<?, ?>) entry).getValue());
            }
        }
        ObjectValue joined = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
        // The joined event keeps the source event's timestamp, so output time follows input time
        // and not the time of the join.
        joined.call(strand, "__init", data, true, "CURRENT", true, event.get("timestamp"), true);
        return joined;
    }

    public $value$TableJoinProcessor(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "__init":
                // Argument order is nextProcessor, its flag, joinType, its flag, tableQuery, its
                // flag; each flag is cast to `Boolean`.
                return __init(strand, (FPValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3],
                        (FPValue) args[4], (Boolean) args[5]);
            case "setTableName":
                return setTableName(strand, (String) args[0], (Boolean) args[1]);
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
            case "tableQuery":
                return tableQuery;
            case "tableName":
                return tableName;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // Each field is cast to its declared type, so a non-function for `nextProcessor` or
        // `tableQuery` throws; `joinType` takes any value.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "nextProcessor":
                this.nextProcessor = (FPValue) value;
                return;
            case "joinType":
                this.joinType = value;
                return;
            case "tableQuery":
                this.tableQuery = (FPValue) value;
                return;
            case "tableName":
                this.tableName = (String) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

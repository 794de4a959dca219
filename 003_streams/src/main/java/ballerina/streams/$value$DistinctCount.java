/*
 * Keeps a count of how many distinct values a stream has seen, keyed by the CRC32 checksum of each
 * value's string form, and returns the number of distinct keys after every event. process turns
 * the data into a string, the string into bytes and the bytes into a checksum key, then raises,
 * lowers or clears the counts in the distinctValues map according to the event type. Each step
 * that calls into library code may yield the strand, so process and copy save a resumable frame
 * and restart at the saved state. saveState and restoreState move the map in and out of a snapshot
 * map, and __init creates the empty map.
 */
package ballerina.streams;

import ballerina.crypto.crypto;
import ballerina.lang_map.map;
import ballerina.lang_string.string;
import ballerina.lang_value.value;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

public class $value$DistinctCount extends AbstractObjectValue implements ObjectValue  {

    /**
     * Maps each checksum key to the number of live events that produced it; created by __init and
     * replaced by restoreState.
     */
    MapValue distinctValues;
    public final BLock $lockdistinctValues = new BLock();

    public Object process(Strand $strand, Object data, boolean dataProvided, Object eventType,
            boolean eventTypeProvided) {
        // Each public method begins by clearing the strand's channel details and stopping with a
        // cancellation error if the strand was cancelled.
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String dataString = null;
        ArrayValue $obj0 = null;
        ArrayValue $obj1 = null;
        String key = null;
        MapValue distinctMap = null;
        int state = 0;
        // Resume from the frame saved when one of the calls below yielded
        if ($strand.resumeIndex > 0) {
            // Pops this method's frame and restores every local that a later state reads, so
            // execution continues from the step that yielded.
            DistinctCount_processFrame frame = (DistinctCount_processFrame) $strand.frames[--$strand.resumeIndex];
            data = frame._2;
            dataProvided = frame._syn0;
            eventType = frame._3;
            eventTypeProvided = frame._syn1;
            key = frame._4;
            $obj1 = frame._5;
            dataString = frame._6;
            distinctMap = frame._94;
            state = frame.state;
        }
        Long length = null;
        suspend:
        while (true) {
            // The cases fall through in order 1, 7, 5 on a fresh call, and each case sets state
            // before its call so that a yield records where to resume.
            switch (state) {
                case 0:
                case 1:
                    state = 1;
                    dataString = value.toString($strand, data, true);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                case 7:
                    state = 7;
                    $obj0 = string.toBytes($strand, dataString, true);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    // Narrows the byte result to a byte array before it is used as the checksum
                    // input; a failed cast throws here.
                    $obj1 = (ArrayValue) TypeChecker.checkCast($obj0, new BArrayType(BTypes.typeByte, (int) 4294967295L));
                case 5:
                    state = 5;
                    key = crypto.crc32b($strand, $obj1, true);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    // CURRENT adds one to the key's count, so a first-seen value goes from
                    // missing, treated as 0, to 1.
                    if (TypeChecker.isEqual(eventType, "CURRENT")) {
                        Object countValue = ((MapValue) this.get("distinctValues")).get(key);
                        long count = 0L;
                        // A missing key or a non-int value leaves count at 0 before the increment.
                        if (TypeChecker.isEqual(countValue, null)) {
                            count = 0L;
                        } else if (TypeChecker.checkIsType(countValue, BTypes.typeInt)) {
                            count = TypeChecker.anyToInt(countValue);
                        }
                        count = count + 1L;
                        MapUtils.handleMapStore((MapValue) this.get("distinctValues"), key, count);
                    } else if (TypeChecker.isEqual(eventType, "EXPIRED")) {
                        Object countValue = ((MapValue) this.get("distinctValues")).get(key);
                        long count = 0L;
                        if (TypeChecker.isEqual(countValue, null)) {
                            count = 1L;
                        } else if (TypeChecker.checkIsType(countValue, BTypes.typeInt)) {
                            count = TypeChecker.anyToInt(countValue);
                        }
                        count = count - 1L;
                        // Example: a key with count 1 expires, count becomes 0, and state 35
                        // removes the key so it no longer counts toward the map length.
                        if (count <= 0L) {
                            distinctMap = (MapValue) this.get("distinctValues");
                            state = 35;
                            continue;
                        }
                        MapUtils.handleMapStore((MapValue) this.get("distinctValues"), key, count);
                    } else if (TypeChecker.isEqual(eventType, "RESET")) {
                        distinctMap = (MapValue) this.get("distinctValues");
                        state = 45;
                        continue;
                    }
                    // Any other event type leaves the map as it was and only reports its current
                    // length.
                    distinctMap = (MapValue) this.get("distinctValues");
                    state = 53;
                    continue;
                case 35: {
                    state = 35;
                    // Removes the expired key from the map captured in distinctMap; the result is
                    // passed through an int conversion and then discarded.
                    Object removed = map.remove($strand, distinctMap, true, key, true);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    TypeChecker.anyToInt(removed);
                    // Re-reads the field so the length step measures the map the object currently
                    // holds.
                    distinctMap = (MapValue) this.get("distinctValues");
                    state = 53;
                    continue;
                }
                case 45:
                    state = 45;
                    // Clears every key, so the length returned next is 0.
                    map.removeAll($strand, distinctMap, true);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    distinctMap = (MapValue) this.get("distinctValues");
                    state = 53;
                    continue;
                case 53: {
                    state = 53;
                    // The returned value is the number of distinct keys, for example 3 after
                    // CURRENT events for three different strings with no expiries.
                    long mapLength = map.length($strand, distinctMap, true);
                    if ($strand.isYielded()) {
                        break suspend;
                    }
                    length = mapLength;
                    return length;
                }
                default:
                    // Reached only for an unknown saved state; it falls to the frame-saving code
                    // below.
                    break suspend;
            }
        }
        // Save the current state so the call can be resumed later
        DistinctCount_processFrame frame = new DistinctCount_processFrame();
        frame._2 = data;
        frame._syn0 = dataProvided;
        frame._3 = eventType;
        frame._syn1 = eventTypeProvided;
        frame._4 = key;
        frame._5 = $obj1;
        frame._6 = dataString;
        frame._94 = distinctMap;
        frame.state = state;
        $strand.frames[$strand.resumeIndex++] = frame;
        return length;
    }

    /**
     * Builds a new instance of the same type and runs its __init, so the copy starts with an empty
     * map and none of this object's counts.
     */
    public ObjectValue copy(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue objectValue = null;
        int state = 0;
        // Resume from the frame saved when __init yielded
        if ($strand.resumeIndex > 0) {
            DistinctCount_copyFrame frame = (DistinctCount_copyFrame) $strand.frames[--$strand.resumeIndex];
            objectValue = frame._3;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // Creation happens only in case 0, so a resumed call reuses the instance saved in
                // the frame instead of making a second one.
                objectValue = new $value$DistinctCount(
                        (BObjectType) ___init.$type$DistinctCount);
            case 1:
                state = 1;
                objectValue.call($strand, "__init", new Object[0]);
                if ($strand.isYielded()) {
                    // When __init yields, the half-built copy is saved and null is returned until
                    // the call resumes.
                    break;
                }
                return objectValue;
            default:
                break;
        }
        // Save the current state so the call can be resumed later
        DistinctCount_copyFrame frame = new DistinctCount_copyFrame();
        frame._3 = objectValue;
        frame.state = state;
        $strand.frames[$strand.resumeIndex++] = frame;
        return null;
    }

    /**
     * Wraps the current map under the key distinctValues in a new map for snapshotting.
     */
    public MapValue saveState(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue mapValue = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        // Stores the map object itself in the snapshot without copying its entries.
        MapUtils.handleMapStore(mapValue, "distinctValues", (MapValue) this.get("distinctValues"));
        return mapValue;
    }

    /**
     * Reads distinctValues from a snapshot made by saveState and installs it as this object's map.
     */
    public Object restoreState(Strand $strand, MapValue state, boolean stateProvided) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object $obj0 = state.get("distinctValues");
        // Only a map of ints is accepted; any other value, including a missing entry, leaves the
        // current map unchanged.
        if (TypeChecker.checkIsType($obj0, new BMapType(BTypes.typeInt))) {
            this.set("distinctValues", (MapValue) $obj0);
        }
        return null;
    }

    public Object __init(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Starts with an empty int-valued map, so the first length reported is 0 until events
        // arrive.
        this.set("distinctValues", new MapValueImpl<String, Object>(
                new BMapType(BTypes.typeInt)));
        return null;
    }

    public $value$DistinctCount(BObjectType $type) {
        super($type);
    }

    /**
     * Dispatches a method call by name; process takes four arguments in the order data,
     * dataProvided, eventType, eventTypeProvided, and an unknown name throws a runtime exception.
     */
    public Object call(Strand $strand, String $funcName, Object[] $args) {
        switch ($funcName) {
            case "__init":
                return this.__init($strand);
            case "process":
                return this.process($strand, $args[0], (boolean) $args[1], $args[2], (boolean) $args[3]);
            case "copy":
                return this.copy($strand);
            case "saveState":
                return this.saveState($strand);
            case "restoreState":
                return this.restoreState($strand, (MapValue) $args[0], (boolean) $args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + $funcName);
    }

    /**
     * Gives named access to the single field; any other name throws.
     */
    public Object get(String $fieldName) {
        switch ($fieldName) {
            case "distinctValues":
                return this.distinctValues;
        }
        throw new BLangRuntimeException("No such field or method: " + $fieldName);
    }

    public void set(String $fieldName, Object $value) {
        // The update is checked before the switch, so an unknown name can fail in that check
        // before reaching the exception below; a null value clears the field.
        checkFieldUpdate($fieldName, $value);
        switch ($fieldName) {
            case "distinctValues":
                this.distinctValues = ($value != null) ? ((MapValue) $value) : null;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + $fieldName);
    }

}

/*
 * Implements a sort window over stream events as a Ballerina object whose methods and fields are
 * also reached by name through call, get and set. __init stores the next-processor pointer and the
 * raw parameters, creates an empty linked list with size 0, then hands the parameters to
 * initParameters. initParameters validates them and builds one field function and one order per
 * sort attribute, plus a MergeSort built over those same arrays. process is the data path: each
 * incoming event is forwarded, its EXPIRED copy joins linkedList, the list is re-sorted whole and
 * trimmed back to size, and the combined batch goes to nextProcessPointer. getCandidateEvents,
 * saveState and restoreState all work on that same linkedList through utils helpers.
 */
package ballerina.streams;

import ballerina.streams.util.utils;
import ballerina.streams.window.sort_window;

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
 * Sort window. It keeps up to size events sorted by the given attributes and orders. Each event is
 * passed on as received; when the window then holds more than size events, the last one in sort
 * order (which may be the new event itself) goes and is sent as its EXPIRED copy, after it.
 */
public class $value$SortWindow extends AbstractObjectValue implements ObjectValue {

    /** Window capacity. */
    long size;
    public final BLock $locksize = new BLock();
    /** One field function per sort attribute: $lambda$3 over a closure {"field": attribute}. */
    ArrayValue fieldFuncs;
    public final BLock $lockfieldFuncs = new BLock();
    /** "ascending" or "descending", one per sort attribute. */
    ArrayValue sortTypes;
    public final BLock $locksortTypes = new BLock();
    /** Sorts the held events by fieldFuncs and sortTypes. */
    ObjectValue mergeSort;
    public final BLock $lockmergeSort = new BLock();
    /** EXPIRED copies of the held events, in sort order. */
    ObjectValue linkedList;
    public final BLock $locklinkedList = new BLock();
    /**
     * The parameter array exactly as __init received it; initParameters derives size, fieldFuncs,
     * sortTypes and mergeSort from it, and process reads only those derived fields.
     */
    ArrayValue windowParameters;
    public final BLock $lockwindowParameters = new BLock();
    /**
     * Receiver of each output batch; process calls it only when it type-checks as a function over
     * the events array returning nil, so any other value, nil included, means batches are built
     * and then dropped.
     */
    Object nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();

    /**
     * Requires an int window length, then one or more pairs of a string attribute (data key) and its
     * order, "ascending" or "descending". Example: [3, "s.price", "descending", "s.name", "ascending"].
     */
    public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
        // Every method opens this way: it clears the strand's channel details and throws a
        // cancelled-future error if the strand was cancelled, before touching any state.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The count must be odd and at least 3, one length plus whole attribute/order pairs: 5
        // passes, 4 fails with a dangling attribute, 1 fails with no pair. The odd count also
        // keeps the i + 1 reads below in range.
        if (parameters.size() < 3 || parameters.size() % 2 == 0) {
            throw utils.parameterError(strand, "Sort window should have the parameters (<int> windowLength, then pairs of "
                    + "<string> attribute and <string> order), but found " + parameters.size() + " input attributes");
        }
        // valid starts from the int check and is ANDed with each pair's check, so one bad pair
        // fails the whole list; e.g. [3, "s.price", "up"] fails because "up" is neither order.
        boolean valid = TypeChecker.checkIsType(parameters.getRefValue(0), BTypes.typeInt);
        for (int i = 1; i < parameters.size(); i += 2) {
            valid = valid && TypeChecker.checkIsType(parameters.getRefValue(i), BTypes.typeString)
                    && ("ascending".equals(parameters.getRefValue(i + 1))
                    || "descending".equals(parameters.getRefValue(i + 1)));
        }
        if (!valid) {
            throw utils.parameterError(strand, "Sort window expects an int window length, then string attributes each "
                    + "followed by \"ascending\" or \"descending\"");
        }
        // Each field function takes one map of anydata and returns anydata; the same type object
        // is reused for the array's element type and for every FPValue.
        BType fieldFuncType = new BFunctionType(new BType[]{new BMapType(BTypes.typeAnydata)}, BTypes.typeAnydata);
        ArrayValue funcs = new ArrayValue(new BArrayType(fieldFuncType, -1), -1L);
        ArrayValue orders = new ArrayValue(new BArrayType(BTypes.typeString, -1), -1L);
        for (int i = 1; i < parameters.size(); i += 2) {
            // A fresh closure map per attribute, so each function keeps its own "field" value; one
            // shared map updated in the loop would leave every function reading the last
            // attribute.
            MapValueImpl closure = new MapValueImpl(new BMapType(BTypes.typeAny));
            MapUtils.handleMapStore(closure, "field", parameters.getRefValue(i));
            // The wrapper treats args[0] as the strand and args[1] as the map passed to the
            // function, and passes true as the provided flag for both.
            funcs.add(funcs.size(), new FPValue<Object[], Object>(args -> sort_window.$lambda$3((Strand) args[0],
                    closure, true, (MapValue) args[1], true), (BFunctionType) fieldFuncType));
            // orders stays index-aligned with funcs: entry k of each comes from pair k, e.g.
            // funcs[1] and orders[1] both come from "s.name", "ascending".
            orders.add(orders.size(), parameters.getRefValue(i + 1));
        }
        // The sorter is initialised with the very funcs and orders arrays that are stored below in
        // fieldFuncs and sortTypes.
        ObjectValue sorter = new $value$MergeSort((BObjectType) ___init.$type$MergeSort);
        sorter.call(strand, "__init", funcs, true, orders, true);
        // Assigned only after validation, so a rejected list throws before this point and leaves
        // the 0 that __init set; set converts the value with anyToInt.
        this.set("size", parameters.getRefValue(0));
        this.set("fieldFuncs", funcs);
        this.set("sortTypes", orders);
        this.set("mergeSort", sorter);
        return null;
    }

    /**
     * Worked example with size 2 and descending price, holding copies at 9 and 5: a new event at 7
     * is forwarded, the held list becomes 9, 7, 5, and the copy of 5 is removed and forwarded
     * after it. A new event at 1 instead makes its own copy the last, so the output is that event
     * followed by its EXPIRED copy.
     */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // One output batch per call, with arrivals and expirations interleaved in the order they
        // happened.
        ArrayValue outputEvents = new ArrayValue(utils.eventsType(), -1L);
        for (int i = 0; i < streamEvents.size(); i++) {
            // A non-StreamEvent element makes checkCast throw, so nothing is forwarded for the
            // call, while copies added for earlier elements remain in linkedList.
            ObjectValue event = (ObjectValue) TypeChecker.checkCast(streamEvents.getRefValue(i), ___init.$type$StreamEvent);
            outputEvents.add(outputEvents.size(), event);
            // The window holds a copy marked EXPIRED at once, so whatever removeLast returns can
            // be forwarded as it is, while the forwarded CURRENT event is left unchanged.
            ObjectValue copy = (ObjectValue) event.call(strand, "copy");
            copy.set("eventType", "EXPIRED");
            linkedList.call(strand, "addLast", copy, true);
            // The whole list is re-sorted on each event: it is read into an array, the sort runs
            // on that array, and the list is cleared and refilled from the same array, so the new
            // copy lands in its sorted place.
            ArrayValue held = (ArrayValue) linkedList.call(strand, "asArray");
            mergeSort.call(strand, "topDownMergeSort", held, true);
            linkedList.call(strand, "clear");
            linkedList.call(strand, "addAll", held, true);
            // One copy is added per pass and at most one removed, so the list never exceeds size
            // by more than one; with size 0 every copy is removed right after its event.
            if ((Long) linkedList.call(strand, "getSize") > size) {
                outputEvents.add(outputEvents.size(), linkedList.call(strand, "removeLast"));
            }
        }
        // Runs even for an empty input, so the pointer then receives an empty batch.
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
        return utils.candidateEvents(strand, linkedList, originEvent, conditionFunc, isLHSTrigger, isLHSTriggerProvided);
    }

    /** The held events as snapshottable events under eventsList. */
    public MapValue saveState(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The same key and field names are used in restoreState, so the map returned here can be
        // fed straight back to it.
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

    /** Stores the pointer and parameters, makes an empty list, sets size 0, then runs initParameters. */
    public Object __init(Strand strand, Object nextProcessPointer, boolean nextProcessPointerProvided,
            ArrayValue windowParameters, boolean windowParametersProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        this.set("nextProcessPointer", nextProcessPointer);
        this.set("windowParameters", windowParameters);
        // The list and size 0 are set before initParameters runs, so if it throws, the object
        // already holds an empty list and size 0.
        this.set("linkedList", utils.newLinkedList(strand));
        this.set("size", 0L);
        // Goes through call, so the arguments travel as the array of the parameter and its
        // provided flag.
        this.call(strand, "initParameters", new Object[]{windowParameters, true});
        return null;
    }

    public $value$SortWindow(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatch by method name; args holds each parameter followed by its provided flag. The
        // void-like methods return null here, and an unknown name throws.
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
            case "size":
                return this.size;
            case "fieldFuncs":
                return this.fieldFuncs;
            case "sortTypes":
                return this.sortTypes;
            case "mergeSort":
                return this.mergeSort;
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
        // checkFieldUpdate runs before the switch, so it sees unknown names too before the switch
        // rejects them.
        checkFieldUpdate(name, value);
        switch (name) {
            case "size":
                this.size = TypeChecker.anyToInt(value);
                return;
            case "fieldFuncs":
                this.fieldFuncs = (ArrayValue) value;
                return;
            case "sortTypes":
                this.sortTypes = (ArrayValue) value;
                return;
            case "mergeSort":
                this.mergeSort = (ObjectValue) value;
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

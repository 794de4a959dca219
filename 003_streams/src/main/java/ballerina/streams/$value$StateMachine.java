/*
 * Drives a pattern match over event batches as a Ballerina object. __init stores the root
 * processor and the next-processor function, registers this machine with the root, then calls
 * addState on it with nil. process, which is synchronized, feeds each non-nil event of a batch to
 * the root and then asks it once for the completed matches. Those matches go to nextProcessPointer
 * in one call. Methods and fields are also reached by name through call, get and set.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Runs a pattern: feeds each event to the root processor (a compound pattern) and hands the
 * matches it completed to nextProcessPointer, one call per batch.
 */
public class $value$StateMachine extends AbstractObjectValue implements ObjectValue {

    /**
     * Typed only as Object and cast to ObjectValue on each use; it must answer setStateMachine,
     * addState, process and flushAndGetFulfilledEvents.
     */
    Object rootProcessor;
    public final BLock $lockrootProcessor = new BLock();
    FPValue nextProcessPointer;
    public final BLock $locknextProcessPointer = new BLock();

    /** Tells the processors their state machine and lets events start matches. */
    public Object __init(Strand strand, Object rootProcessor, boolean rootProcessorProvided,
                         FPValue nextProcessPointer, boolean nextProcessPointerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Both fields are stored before the root is called; set casts nextProcessPointer to
        // FPValue, so another value type throws here.
        this.set("rootProcessor", rootProcessor);
        this.set("nextProcessPointer", nextProcessPointer);
        ((ObjectValue) rootProcessor).call(strand, "setStateMachine", this, true);
        ((ObjectValue) rootProcessor).call(strand, "addState", null, true);
        return null;
    }

    /** Events come from the query and, as TIMER events, from the Scheduler's thread: one batch at a time. */
    public synchronized Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        // Because the flush is part of the same synchronized call, every match a batch completes
        // is collected before another batch can feed the root.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue root = (ObjectValue) rootProcessor;
        for (int i = 0; i < streamEvents.size(); i++) {
            // Nil slots are skipped; each event goes to the root with nil as its second argument.
            if (streamEvents.getRefValue(i) != null) {
                root.call(strand, "process", streamEvents.getRefValue(i), true, null, true);
            }
        }
        // Flushed once after the loop, so matches completed by any event of the batch go out
        // together; an empty result sends nothing.
        ArrayValue matches = (ArrayValue) root.call(strand, "flushAndGetFulfilledEvents");
        if (matches.size() > 0) {
            nextProcessPointer.call(new Object[]{strand, matches, true});
        }
        return null;
    }

    public $value$StateMachine(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Only __init and process can be called by name; each parameter arrives followed by its
        // boxed Boolean provided flag.
        switch (name) {
            case "__init":
                return __init(strand, args[0], (Boolean) args[1], (FPValue) args[2], (Boolean) args[3]);
            case "process":
                return process(strand, (ArrayValue) args[0], (Boolean) args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "rootProcessor":
                return rootProcessor;
            case "nextProcessPointer":
                return nextProcessPointer;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "rootProcessor":
                this.rootProcessor = value;
                return;
            case "nextProcessPointer":
                this.nextProcessPointer = (FPValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

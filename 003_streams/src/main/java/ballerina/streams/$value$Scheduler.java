/*
 * Turns queued due times into TIMER events for a timed window. __init builds an empty LinkedList
 * queue and a stopped task-module timer ticking every TICK_MILLIS, attached to timerService with
 * this object, and stores processFunc. notifyAt and sendTimerEvents share the queue and the
 * running flag under synchronized(this). notifyAt appends a time and starts the timer.
 * sendTimerEvents removes due times, calls processFunc outside the lock, then stops the timer once
 * the queue is empty. notifyAt uses the queue and timer that __init sets, so __init must run
 * first.
 */
package ballerina.streams;

import java.util.ArrayList;
import java.util.List;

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
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * The timer of the timed windows. notifyAt queues a due time; a task timer, attached with the module's
 * timerService and this Scheduler as its attachment, runs while times are queued and, on each tick,
 * sendTimerEvents hands one TIMER event per due time to processFunc (the window's process).
 */
public class $value$Scheduler extends AbstractObjectValue implements ObjectValue {

    /** How often the task timer looks for due times while any is queued. */
    static final long TICK_MILLIS = 10L;

    /** Due times (int, ms since the epoch), in the order they were asked for. */
    ObjectValue toNotifyQueue;
    public final BLock $locktoNotifyQueue = new BLock();
    /** True while the task timer is started. */
    boolean running;
    public final BLock $lockrunning = new BLock();
    /**
     * Task-module timer built in __init; notifyAt starts it and sendTimerEvents stops it, both
     * under the object's lock.
     */
    ObjectValue timer;
    public final BLock $locktimer = new BLock();
    /**
     * Called once per distinct due time, with a one-element event array.
     */
    FPValue processFunc;
    public final BLock $lockprocessFunc = new BLock();

    /** A queue, a stopped task timer of TICK_MILLIS with timerService attached, and the callback. */
    public Object __init(Strand strand, FPValue processFunc, boolean processFuncProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            // On resume the popped frame restores processFunc, its flag and the state; a nonzero
            // state is saved again in a new frame, and the call returns null before building
            // anything.
            Scheduler___initFrame frame = (Scheduler___initFrame) strand.frames[--strand.resumeIndex];
            processFunc = frame._2;
            processFuncProvided = frame._syn0;
            state = frame.state;
        }
        if (state != 0) {
            Scheduler___initFrame frame = new Scheduler___initFrame();
            frame._2 = processFunc;
            frame._syn0 = processFuncProvided;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The queue is an instance of this module's LinkedList, initialised with no arguments
        // before it is stored.
        ObjectValue queue = new $value$LinkedList((BObjectType) ___init.$type$LinkedList);
        queue.call(strand, "__init", new Object[0]);
        this.set("toNotifyQueue", queue);
        this.set("running", false);
        // A TimerConfiguration record from ballerina/task, with intervalInMillis set to 10 ms.
        MapValue timerConfig = ValueCreator.getValueCreator("ballerina/task").createRecordValue("TimerConfiguration");
        MapUtils.handleMapStore(timerConfig, "intervalInMillis", TICK_MILLIS);
        ObjectValue taskTimer = new ballerina.task.$value$Scheduler((BObjectType) ballerina.task.___init.$type$Scheduler);
        // An error result is thrown as ErrorValue, so timer and processFunc stay unset.
        Object result = taskTimer.call(strand, "__init", timerConfig, true);
        if (TypeChecker.checkIsType(result, BTypes.typeError)) {
            throw (ErrorValue) result;
        }
        // attach takes the service and this object, each followed by true as its provided flag.
        result = taskTimer.call(strand, "attach", ___init.timerService, true, this, true);
        if (TypeChecker.checkIsType(result, BTypes.typeError)) {
            throw (ErrorValue) result;
        }
        this.set("timer", taskTimer);
        this.set("processFunc", processFunc);
        return null;
    }

    /** Queues timestamp and starts the task timer if it is stopped. */
    public Object notifyAt(Strand strand, long timestamp, boolean timestampProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            // Same resume handling as __init, with timestamp and its flag kept in the frame.
            Scheduler_notifyAtFrame frame = (Scheduler_notifyAtFrame) strand.frames[--strand.resumeIndex];
            timestamp = frame._2;
            timestampProvided = frame._syn0;
            state = frame.state;
        }
        if (state != 0) {
            Scheduler_notifyAtFrame frame = new Scheduler_notifyAtFrame();
            frame._2 = timestamp;
            frame._syn0 = timestampProvided;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Appending and starting share one lock with the empty-check and stop in sendTimerEvents.
        // So a time queued near a stop is either seen by that check, which then leaves the timer
        // running, or finds running false and starts the timer again.
        synchronized (this) {
            toNotifyQueue.call(strand, "addLast", timestamp, true);
            // Only the first call after a stop starts the timer; later calls only queue.
            if (!running) {
                Object result = timer.call(strand, "start");
                if (TypeChecker.checkIsType(result, BTypes.typeError)) {
                    throw (ErrorValue) result;
                }
                this.set("running", true);
            }
        }
        return null;
    }

    /**
     * Takes the queued times that are due, calls processFunc once per distinct due time (in time
     * order) with a TIMER event of that timestamp, and stops the task timer when nothing is left.
     * The lock is not held while processFunc runs, so the window may call notifyAt from it.
     */
    public Object sendTimerEvents(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // now is read once, so a time that falls due during this call waits for the next tick.
        long now = System.currentTimeMillis();
        List<Long> due = new ArrayList<>();
        synchronized (this) {
            // The scan restarts from the head on every call, and removeCurrent drops the entry the
            // iterator is on while later times stay in place.
            toNotifyQueue.call(strand, "resetToFront");
            while ((Boolean) toNotifyQueue.call(strand, "hasNext")) {
                long time = (Long) toNotifyQueue.call(strand, "next");
                if (time <= now) {
                    toNotifyQueue.call(strand, "removeCurrent");
                    due.add(time);
                }
            }
        }
        // The queue keeps request order, not time order; sorting puts equal times side by side so
        // the check below sends one event per distinct time. Example: queue [1005, 1000, 1020,
        // 1000] at now = 1010 gives due [1000, 1000, 1005]. Events go out for 1000, then 1005, and
        // 1020 stays queued.
        due.sort(null);
        // Array of StreamEvent-or-nil, open length; the type is built once and reused for every
        // one-event array below.
        BType eventsType = new BArrayType(new BUnionType(new BType[]{___init.$type$StreamEvent, BTypes.typeNull}, 1), -1);
        for (int i = 0; i < due.size(); i++) {
            if (i > 0 && due.get(i).equals(due.get(i - 1))) {
                continue;
            }
            ObjectValue timerEvent = new $value$StreamEvent((BObjectType) ___init.$type$StreamEvent);
            // The TIMER event carries an empty data map and the due time as its timestamp.
            timerEvent.call(strand, "__init", new MapValueImpl<String, Object>(new BMapType(BTypes.typeAnydata)), true,
                    "TIMER", true, due.get(i), true);
            ArrayValue events = new ArrayValue(eventsType, 0L);
            events.add(0L, timerEvent);
            // processFunc runs without the lock held; any time it queues through notifyAt is seen
            // by the check below, so the timer keeps running.
            processFunc.call(new Object[]{strand, events, true});
        }
        synchronized (this) {
            // Stops only when still marked running and nothing is queued, counting times added
            // during the calls above.
            if (running && (Long) toNotifyQueue.call(strand, "getSize") == 0L) {
                this.set("running", false);
                timer.call(strand, "stop");
            }
        }
        return null;
    }

    public $value$Scheduler(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // notifyAt takes args[0] as a Long timestamp; sendTimerEvents takes no arguments.
        switch (name) {
            case "__init":
                return __init(strand, (FPValue) args[0], (Boolean) args[1]);
            case "notifyAt":
                return notifyAt(strand, (Long) args[0], (Boolean) args[1]);
            case "sendTimerEvents":
                return sendTimerEvents(strand);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "toNotifyQueue":
                return toNotifyQueue;
            case "running":
                return running;
            case "timer":
                return timer;
            case "processFunc":
                return processFunc;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "toNotifyQueue":
                this.toNotifyQueue = (ObjectValue) value;
                return;
            case "running":
                this.running = (Boolean) value;
                return;
            case "timer":
                this.timer = (ObjectValue) value;
                return;
            case "processFunc":
                this.processFunc = (FPValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

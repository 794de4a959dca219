/*
 * Drives the compiled task module through its Listener and Scheduler objects, using fake services
 * that record every onTrigger call. The module is initialised once, then records and objects are
 * built through its ValueCreator. Timing checks poll with await up to five seconds, then sleep a
 * fixed time to show that no further calls arrive. Failures are checked by the error's reason and
 * detail message, and for wrapped errors also by their cause.
 */
package ballerina.task;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BServiceType;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TaskTest {
    static ValueCreator task;
    /**
     * Shared by the control calls made from the test thread.
     */
    static final Strand strand = new Strand(null);

    /** A service as a compiled caller has it: onTrigger logs its name and arguments. */
    static class Service extends AbstractObjectValue {
        final String name;
        final List<Object> log;
        /**
         * The first call throws and later calls return normally, which shows that one failing
         * service does not stop the others.
         */
        final boolean panicFirst;
        /**
         * Written by the timer thread and read by the test thread, hence a concurrent list.
         */
        final List<List<Object>> calls = new CopyOnWriteArrayList<>();

        Service(String name, List<Object> log, boolean panicFirst) {
            super(new BServiceType("S", new BPackage("test", "t", ""), 524288));
            this.name = name;
            this.log = log;
            this.panicFirst = panicFirst;
        }

        public Object call(Strand s, String fn, Object... args) {
            // Recorded before the panic, so the failing call still counts.
            calls.add(List.of(args));
            log.add(name + ":" + fn);
            if (panicFirst && calls.size() == 1) {
                throw BallerinaErrors.createError("boom", "panic in trigger");
            }
            return null;
        }

        public Object get(String k) { return null; }

        public void set(String k, Object v) { }
    }

    @BeforeAll
    static void init() {
        // Module init returns null on success and must run before the ValueCreator lookup.
        assertNull(___init.$moduleInit(new Strand(null)));
        task = ValueCreator.getValueCreator("ballerina/task");
    }

    static MapValue record(String type, Object... kv) {
        MapValue<String, Object> r = task.createRecordValue(type);
        // kv holds alternating keys and values.
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static ObjectValue make(String type, MapValue config) {
        // The constructor gets the configuration followed by true, the same pairing that trigger
        // uses for attachments.
        return task.createObjectValue(type, null, null, null, new Object[]{config, true});
    }

    static void await(Service s, int n) throws InterruptedException {
        // Polls every 5 ms until n calls arrive or five seconds pass; the assertion message names
        // the service and its count.
        for (long end = System.currentTimeMillis() + 5000; s.calls.size() < n && System.currentTimeMillis() < end; ) Thread.sleep(5);
        assertTrue(s.calls.size() >= n, s.name + " got " + s.calls.size());
    }

    static ErrorValue taskError(Object r, String message) {
        ErrorValue e = assertInstanceOf(ErrorValue.class, r);
        assertEquals("{ballerina/task}Error", e.getReason());
        assertEquals(message, ((MapValue) e.getDetails()).get("message"));
        return e;
    }

    @Test
    void timerFiresCountTimesWithAttachmentsAndSurvivesAPanic() throws Exception {
        List<Object> log = new CopyOnWriteArrayList<>();
        Service a = new Service("a", log, false), b = new Service("b", log, true);
        // A 10 ms delay, 30 ms interval and 3 recurrences, so each service is expected exactly
        // three times.
        ObjectValue s = make("Scheduler", record("TimerConfiguration", "intervalInMillis", 30L, "initialDelayInMillis", 10L, "noOfRecurrences", 3L));
        assertNull(s.call(strand, "attach", a, true, "x", true, 7L, true));
        // b panics on its first call and has no attachment.
        assertNull(s.call(strand, "attach", b, true));
        assertNull(s.call(strand, "start"));
        await(b, 3);
        // About four intervals of waiting, which shows that the limit stopped the timer.
        Thread.sleep(120);
        // a precedes b in every trigger because it was attached first, and b's panic did not skip
        // the following triggers.
        assertEquals(List.of("a:onTrigger", "b:onTrigger", "a:onTrigger", "b:onTrigger", "a:onTrigger", "b:onTrigger"), log);
        // a's attachment values arrive as "x", true, 7L, true.
        assertEquals(List.of("x", true, 7L, true), a.calls.get(2));
        assertEquals(List.of(), b.calls.get(2));
    }

    @Test
    void appointmentsFireByCronStringAndByParts() throws Exception {
        Service a = new Service("a", new CopyOnWriteArrayList<>(), false), b = new Service("b", new CopyOnWriteArrayList<>(), false);
        // Fires every second, twice.
        ObjectValue listener = make("Listener", record("AppointmentConfiguration", "appointmentDetails", "* * * * * ?", "noOfRecurrences", 2L));
        // Through cronOf this becomes the same "* * * * * ?" expression.
        MapValue everySecond = record("AppointmentData", "seconds", "*");
        ObjectValue scheduler = make("Scheduler", record("AppointmentConfiguration", "appointmentDetails", everySecond, "noOfRecurrences", 1L));
        assertNull(listener.call(strand, "__attach", a, true));
        assertNull(scheduler.call(strand, "attach", b, true));
        long start = System.currentTimeMillis();
        assertNull(listener.call(strand, "__start"));
        assertNull(scheduler.call(strand, "start"));
        await(a, 2);
        // Two firings on whole seconds are at least one second apart, so more than 900 ms must
        // have passed.
        assertTrue(System.currentTimeMillis() - start > 900);
        // Another second shows that both limits held.
        Thread.sleep(1100);
        assertEquals(2, a.calls.size());
        assertEquals(1, b.calls.size());
    }

    @Test
    void pauseResumeDetachAndStopControlARunningSchedule() throws Exception {
        Service a = new Service("a", new CopyOnWriteArrayList<>(), false);
        ObjectValue s = make("Scheduler", record("TimerConfiguration", "intervalInMillis", 15L));
        assertNull(s.call(strand, "attach", a, true));
        assertNull(s.call(strand, "start"));
        await(a, 2);
        assertNull(s.call(strand, "pause"));
        // Waiting first lets a trigger that was already running finish before the count is taken.
        Thread.sleep(40);
        int paused = a.calls.size();
        Thread.sleep(80);
        assertEquals(paused, a.calls.size());
        assertNull(s.call(strand, "resume"));
        await(a, paused + 2);
        // Detach takes effect from the next trigger; the same wait-then-compare pattern checks it.
        assertNull(s.call(strand, "detach", a, true));
        Thread.sleep(40);
        int detached = a.calls.size();
        Thread.sleep(80);
        assertEquals(detached, a.calls.size());
        assertNull(s.call(strand, "stop"));
    }

    @Test
    void listenerLifecycleAsServiceEndpoint() throws Exception {
        Service a = new Service("a", new CopyOnWriteArrayList<>(), false);
        // Listener uses the endpoint names __attach, __start and so on.
        ObjectValue l = make("Listener", record("TimerConfiguration", "intervalInMillis", 10L, "noOfRecurrences", 2L));
        assertNull(l.call(strand, "__attach", a, true));
        assertNull(l.call(strand, "__start"));
        await(a, 2);
        // Succeeds after the limit is reached, because the cancelled timer is still recorded.
        assertNull(l.call(strand, "__gracefulStop"));
        // gracefulStop cleared the timer, so a second stop fails.
        taskError(l.call(strand, "__immediateStop"), "the task is not started");
        // A restart resets the count, giving exactly two more calls, which is four in all.
        assertNull(l.call(strand, "__start"));
        await(a, 4);
        Thread.sleep(60);
        assertEquals(4, a.calls.size());
        assertNull(l.call(strand, "__immediateStop"));
        assertNull(l.call(strand, "__detach", a, true));
        taskError(l.call(strand, "__detach", a, true), "the service is not attached");
    }

    @Test
    void invalidConfigurationsGiveTheTaskError() {
        // Here the failure surfaces as a thrown ErrorValue from construction.
        taskError(assertThrows(ErrorValue.class, () -> make("Listener", record("TimerConfiguration", "intervalInMillis", 0L))),
                "timer interval should be a positive integer");
        // Built directly so that __init's returned error can be seen instead of a throw.
        ObjectValue s = new $value$Scheduler((BObjectType) ___init.$type$Scheduler);
        taskError(s.call(strand, "__init", record("TimerConfiguration", "intervalInMillis", 5L, "noOfRecurrences", 0L), true),
                "noOfRecurrences should be a positive integer");
        ErrorValue cron = assertThrows(ErrorValue.class,
                () -> make("Scheduler", record("AppointmentConfiguration", "appointmentDetails", "not a cron")));
        // Only the prefix is checked, since the parser's message follows it.
        assertTrue(((String) ((MapValue) cron.getDetails()).get("message")).startsWith("invalid cron expression 'not a cron'"));
    }

    @Test
    void failedControlCallsReturnTheErrorWithItsCause() {
        ObjectValue s = make("Scheduler", record("TimerConfiguration", "intervalInMillis", 1000L));
        // The cases run in order on one Scheduler, so each depends on the state the previous ones
        // left: not started, then started, then paused, then stopped. A null entry expects
        // success.
        String[][] cases = {{"pause", "the task is not started"}, {"resume", "the task is not paused"},
                {"stop", "the task is not started"}, {"start", null}, {"start", "the task is already started"},
                {"pause", null}, {"pause", "the task is already paused"}, {"stop", null}};
        for (String[] c : cases) {
            Object r = s.call(strand, c[0]);
            if (c[1] == null) {
                assertNull(r, c[0]);
                continue;
            }
            // Scheduler wraps the native error in "failed to <op> the task" and puts the native
            // error under "cause".
            ErrorValue e = taskError(r, "failed to " + c[0] + " the task");
            taskError(((MapValue) e.getDetails()).get("cause"), c[1]);
        }
        // This service was never attached, so detach fails and its cause carries the native
        // message.
        ErrorValue e = taskError(s.call(strand, "detach", new Service("a", List.of(), false), true), "failed to detach the service");
        taskError(((MapValue) e.getDetails()).get("cause"), "the service is not attached");
    }
}

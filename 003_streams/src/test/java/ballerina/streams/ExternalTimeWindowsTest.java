/*
 * Tests the external-time batch window and the time-order window by feeding them StreamEvents and
 * recording what each forwards to a next processor. The module is initialized once through its
 * module-init lambda on a separate scheduler before any test runs. Each forwarded batch becomes
 * one string in out, and batches polls out because some batches arrive after process returns. The
 * last test checks the exact error reasons the two windows give for a wrong parameter count or
 * wrong parameter types.
 */
package ballerina.streams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ballerina.streams.window.external_time_batch_window;
import ballerina.streams.window.time_order_window;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The windows over an event time attribute that also use the streams Scheduler. */
class ExternalTimeWindowsTest {
    /**
     * Each test instance gets its own strand and scheduler; t0 is taken when the instance is
     * created, so time-order timestamps are relative to real time.
     */
    final Strand strand = new Strand(new Scheduler(false));
    final long t0 = System.currentTimeMillis();
    /** Each batch the next processor got, one "TYPE x" string per event, joined by ", ". */
    final List<String> out = new CopyOnWriteArrayList<>();
    /**
     * a[1] is the events array; the processor records only each event's eventType and s.x, and
     * returns nil.
     */
    final FPValue next = new FPValue<Object[], Object>(a -> {
        ArrayValue events = (ArrayValue) a[1];
        StringBuilder batch = new StringBuilder();
        for (int i = 0; i < events.size(); i++) {
            ObjectValue e = (ObjectValue) events.getRefValue(i);
            // Example: two CURRENT events with x values 1 and 2 give "CURRENT 1, CURRENT 2".
            batch.append(i > 0 ? ", " : "").append(e.get("eventType")).append(' ')
                    .append(((MapValue) e.get("data")).get("s.x"));
        }
        out.add(batch.toString());
        return null;
    }, new BFunctionType(new BType[1], BTypes.typeNull));

    @BeforeAll
    static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        // A panic during module init makes this null check fail, so none of the tests in this
        // class run.
        assertNull(init.panic);
    }

    static ArrayValue array(Object... values) {
        // The array is typed any so that mixed parameters (string, int, boolean) fit in one array.
        return new ArrayValue(BTypes.typeAny, values);
    }

    /** CURRENT events of stream s with data {s.x: x, s.t: t}. */
    static ArrayValue events(long... xAndT) {
        // Arguments alternate x and t; e.g. events(1, 10, 2, 50) builds two events whose
        // timestamps equal their s.t values, 10 and 50.
        ArrayValue events = array();
        for (int i = 0; i < xAndT.length; i += 2) {
            MapValue<String, Object> data = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            data.put("s.x", xAndT[i]);
            data.put("s.t", xAndT[i + 1]);
            events.add(events.size(), ValueCreator.getValueCreator("ballerina/streams").createObjectValue("StreamEvent",
                    null, null, null, new Object[]{data, true, "CURRENT", true, xAndT[i + 1], true}));
        }
        return events;
    }

    /** Waits (up to 2 s) for n batches. */
    List<String> batches(int n) throws InterruptedException {
        // 200 polls of 10 ms give the 2 s limit; out is returned even if fewer than n batches
        // arrived, so the assertion that follows then fails.
        for (int i = 0; i < 200 && out.size() < n; i++) {
            Thread.sleep(10);
        }
        return out;
    }

    @Test
    void externalTimeBatchSendsABatchWhenEventTimePassesItsEndOrOnTimeout() throws InterruptedException {
        // The parameters are timestamp attribute s.t, window time 100, start time 0 and timeout
        // 100. Events at 10 and 50 fall in [0, 100), and the event at 120 closes that batch.
        ObjectValue window = external_time_batch_window.externalTimeBatch(strand, array("s.t", 100L, 0L, 100L), true,
                next, true);
        window.call(strand, "process", events(1, 10, 2, 50, 3, 120), true);
        // The first batch is already in out right after process returns.
        assertEquals(List.of("CURRENT 1, CURRENT 2"), out);
        // The second batch arrives later and holds EXPIRED copies of the first batch, a RESET,
        // then event 3.
        assertEquals(List.of("CURRENT 1, CURRENT 2", "EXPIRED 1, EXPIRED 2, RESET 1, CURRENT 3"), batches(2));
    }

    @Test
    void timeOrderExpiresEventsInTimestampOrderAndDropsOldOnes() throws InterruptedException {
        // The window time is 200 and dropOlderEvents is true; event 3 at t0 - 300 is older than
        // the window, so it never appears in out.
        ObjectValue window = time_order_window.timeOrder(strand, array("s.t", 200L, true), true, next, true);
        window.call(strand, "process", events(1, t0 + 100, 2, t0, 3, t0 - 300), true);
        // Events 1 and 2 are forwarded at once; expiry then follows timestamp order, so 2 (t0)
        // expires before 1 (t0 + 100).
        assertEquals("CURRENT 1, CURRENT 2", batches(1).get(0));
        // Waits for three batches, the two expiry batches with one event each after the first,
        // before joining all the output.
        batches(3);
        assertEquals("CURRENT 1, CURRENT 2, EXPIRED 2, EXPIRED 1", String.join(", ", out));
    }

    @Test
    void parameterErrorsNameTheWindowAndWhatItExpects() {
        // Count and types are checked separately: a single parameter gives the count message,
        // while a string start time gives the type message.
        assertEquals("External time batch window should have two to four parameters (<string> timestampAttribute, "
                + "<int> windowTime, <int> startTime, <int> timeout), but found 1 input attributes", assertThrows(
                ErrorValue.class, () -> external_time_batch_window.externalTimeBatch(strand, array("s.t"), true, next,
                        true)).getReason());
        assertEquals("External time batch window expects a string timestamp attribute, then int window time, start "
                + "time and timeout", assertThrows(ErrorValue.class, () -> external_time_batch_window.externalTimeBatch(
                strand, array("s.t", 1L, "0"), true, next, true)).getReason());
        assertEquals("Time order window should have two or three parameters (<string> timestampAttribute, <int> "
                + "windowTime, <boolean> dropOlderEvents), but found 4 input attributes", assertThrows(ErrorValue.class,
                () -> time_order_window.timeOrder(strand, array("s.t", 1L, true, 2L), true, next, true)).getReason());
        assertEquals("Time order window expects a string timestamp attribute, an int window time and optionally a "
                + "boolean", assertThrows(ErrorValue.class, () -> time_order_window.timeOrder(strand, array(1L, 1L),
                true, next, true)).getReason());
    }
}

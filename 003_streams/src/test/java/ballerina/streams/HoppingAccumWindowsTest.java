/*
 * Tests the hopping and time accumulating windows by building each one with a next function that
 * records every batch it receives, then feeding stamped events and polling until the expected
 * batches have arrived. Module init runs once before all tests, on its own scheduler. Event times
 * are t0 plus an offset, so each test's offsets line up with the window periods it passes. Batches
 * can arrive after process returns, so out is a CopyOnWriteArrayList and tests wait through
 * batches(n) before comparing.
 */
package ballerina.streams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ballerina.streams.window.hopping_window;
import ballerina.streams.window.time_accumulating_window;

import java.util.ArrayList;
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

/** The hopping and time accumulating windows, woken by the streams Scheduler. */
class HoppingAccumWindowsTest {
    /**
     * Passed to every factory and call(); its Scheduler is separate from the one that runs module
     * init.
     */
    final Strand strand = new Strand(new Scheduler(false));
    /**
     * Set when JUnit creates the instance, which by default happens once per test, so each test's
     * offsets count from its own start.
     */
    final long t0 = System.currentTimeMillis();
    /** Each batch the next processor got, as "TYPE x" strings. */
    final List<List<String>> out = new CopyOnWriteArrayList<>();
    /**
     * The events array arrives in a[1]; each event becomes its eventType plus the s.x value of its
     * data, and each call adds one list, so tests see batch boundaries.
     */
    final FPValue next = new FPValue<Object[], Object>(a -> {
        List<String> batch = new ArrayList<>();
        ArrayValue events = (ArrayValue) a[1];
        for (int i = 0; i < events.size(); i++) {
            ObjectValue e = (ObjectValue) events.getRefValue(i);
            batch.add(e.get("eventType") + " " + ((MapValue) e.get("data")).get("s.x"));
        }
        out.add(batch);
        return null;
    }, new BFunctionType(new BType[1], BTypes.typeNull));

    @BeforeAll
    static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        // Schedules the module's init lambda and runs it with start(); a null panic afterwards
        // means init finished without panicking.
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        assertNull(init.panic);
    }

    /**
     * Wraps the values in an any-typed array, the form the window factories take their parameters
     * in.
     */
    static ArrayValue array(Object... values) {
        return new ArrayValue(BTypes.typeAny, values);
    }

    /** CURRENT events of stream s with data {s.x: x}, stamped t0 + offset. */
    ArrayValue events(long... xAndOffset) {
        ArrayValue events = array();
        // Arguments come in (x, offset) pairs, e.g. events(1, 0, 2, 150) gives x=1 at t0 and x=2
        // at t0+150; an odd count throws at xAndOffset[i + 1].
        for (int i = 0; i < xAndOffset.length; i += 2) {
            MapValue<String, Object> data = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            data.put("s.x", xAndOffset[i]);
            // Positional StreamEvent fields: the data map, the CURRENT event type and the
            // timestamp, each followed by a true flag.
            events.add(events.size(), ValueCreator.getValueCreator("ballerina/streams").createObjectValue("StreamEvent",
                    null, null, null, new Object[]{data, true, "CURRENT", true, t0 + xAndOffset[i + 1], true}));
        }
        return events;
    }

    /** Waits (up to 2 s) for n batches. */
    List<List<String>> batches(int n) throws InterruptedException {
        // Polls every 10 ms, at most 200 times; it returns out even when fewer than n batches
        // came, so the assertion shows what is missing.
        for (int i = 0; i < 200 && out.size() < n; i++) {
            Thread.sleep(10);
        }
        return out;
    }

    @Test
    void hoppingWindowSendsOverlappingWindowsEveryHopThenStops() throws InterruptedException {
        // windows [0, 200) [100, 300) [200, 400) after t0; event 2 falls in the first two
        ObjectValue window = hopping_window.hopping(strand, array(200L, 100L), true, next, true);
        // Window time 200 and hop 100.
        window.call(strand, "process", events(1, 0, 2, 150), true);
        // The second batch expires both events of the first window, then a RESET, then re-sends
        // event 2 because its offset 150 lies in [100, 300); the third batch expires event 2 with
        // nothing new.
        assertEquals(List.of(List.of("CURRENT 1", "CURRENT 2"), List.of("EXPIRED 1", "EXPIRED 2", "RESET 1", "CURRENT 2"),
                List.of("EXPIRED 2", "RESET 2")), batches(3));
        // After the third batch, 250 ms covers more than two further hops, so a fourth batch here
        // would mean the window kept firing while empty.
        Thread.sleep(250);
        assertEquals(3, out.size());
    }

    @Test
    void timeAccumWindowSendsTheBatchWhenIdleForThePeriod() throws InterruptedException {
        // Period 200: a batch goes out only after 200 ms with no new event.
        ObjectValue window = time_accumulating_window.timeAccum(strand, array(200L), true, next, true);
        window.call(strand, "process", events(1, 0, 2, 0), true);
        // Event 3 arrives 100 ms later, inside the period, so the idle time restarts and all three
        // events end up in one batch.
        Thread.sleep(100);
        window.call(strand, "process", events(3, 100), true);
        assertEquals(List.of(List.of("CURRENT 1", "CURRENT 2", "CURRENT 3")), batches(1));
        // Event 4 at offset 300 comes after that batch; the next batch expires events 1 to 3,
        // resets, then carries event 4.
        window.call(strand, "process", events(4, 300), true);
        assertEquals(List.of(List.of("CURRENT 1", "CURRENT 2", "CURRENT 3"),
                List.of("EXPIRED 1", "EXPIRED 2", "EXPIRED 3", "RESET 1", "CURRENT 4")), batches(2));
    }

    @Test
    void parameterErrorsNameTheWindowAndWhatItExpects() {
        // One parameter where hopping needs two.
        assertEquals("Hopping window should only have two parameters (<int> windowTime, <int> hopTime), "
                + "but found 1 input attributes", assertThrows(ErrorValue.class,
                        () -> hopping_window.hopping(strand, array(1L), true, next, true)).getReason());
        // Right count, but the second value is a string.
        assertEquals("Hopping window expects two int parameters", assertThrows(ErrorValue.class,
                () -> hopping_window.hopping(strand, array(1L, "2"), true, next, true)).getReason());
        // Two parameters where the time accumulating window needs one.
        assertEquals("Time accumulating window should only have one parameter (<int> timePeriod), "
                + "but found 2 input attributes", assertThrows(ErrorValue.class,
                        () -> time_accumulating_window.timeAccum(strand, array(1L, 2L), true, next, true)).getReason());
        // A float instead of an int.
        assertEquals("Time accumulating window expects an int parameter", assertThrows(ErrorValue.class,
                () -> time_accumulating_window.timeAccum(strand, array(1.5), true, next, true)).getReason());
    }
}

/*
 * Tests the windows that act only when events arrive: length batch, unique length, sort and
 * external time. Each window is built by its factory from a parameter array and next, which
 * records each batch as "TYPE data" strings in out. Most cases check the whole event sequence that
 * one process call produces. Events are StreamEvent objects of stream "s" whose data keys appear
 * prefixed "s.", stamped with their positions 1, 2, 3. The last test runs every factory's
 * parameter checks from one table.
 */
package ballerina.streams;

import static org.junit.jupiter.api.Assertions.*;

import ballerina.streams.window.external_time_window;
import ballerina.streams.window.length_batch_window;
import ballerina.streams.window.sort_window;
import ballerina.streams.window.unique_length_window;

import java.util.ArrayList;
import java.util.List;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.*;
import org.ballerinalang.jvm.values.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The windows without timers, each made by its factory on events of stream "s". */
class WindowsTest {
    final Strand strand = new Strand(new Scheduler(false));
    /** Each batch the next processor got, as "TYPE data" strings. */
    final List<List<String>> out = new ArrayList<>();
    final FPValue next = fp(1, a -> {
        List<String> batch = new ArrayList<>();
        ArrayValue events = (ArrayValue) a[1];
        for (int i = 0; i < events.size(); i++) {
            batch.add(show(events.getRefValue(i)));
        }
        out.add(batch);
        return null;
    });

    /**
     * Casts each slot to ObjectValue, so every slot of a recorded batch must be an event.
     */
    static String show(Object event) {
        return ((ObjectValue) event).get("eventType") + " " + ((ObjectValue) event).get("data");
    }

    @BeforeAll
    static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        // Same module init as the other test classes; a panic fails all tests here.
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        assertNull(init.panic);
    }

    static FPValue fp(int arity, java.util.function.Function<Object[], Object> f) {
        return new FPValue<Object[], Object>(f::apply, new BFunctionType(new BType[arity], BTypes.typeAny));
    }

    static ArrayValue array(Object... values) {
        return new ArrayValue(BTypes.typeAny, values);
    }

    /** CURRENT events at timestamps 1, 2, ..., with data {s.key=value}, one per value. */
    ArrayValue events(String key, Object... values) {
        // Data goes in as the pair ("s", map), and the recorded output shows keys as s.<key>. The
        // timestamp is the 1-based position because events.size() + 1 is read before the add.
        ArrayValue events = array();
        for (Object value : values) {
            MapValue<String, Object> data = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            data.put(key, value);
            events.add(events.size(), ValueCreator.getValueCreator("ballerina/streams").createObjectValue("StreamEvent",
                    null, strand, null, new Object[]{array("s", data), true, "CURRENT", true, events.size() + 1L, true}));
        }
        return events;
    }

    @Test
    void lengthBatchSendsFullBatchesAfterExpiringThePreviousAndRestores() {
        // Batch length 2 on five events: 1 and 2 go out when their batch fills. When 3 and 4 fill
        // the next, 1 and 2 are expired first, then comes a RESET carrying x=3, then 3 and 4. x=5
        // stays held in an incomplete batch.
        ObjectValue window = length_batch_window.lengthBatch(strand, array(2L), true, next, true);
        window.call(strand, "process", events("x", 1L, 2L, 3L, 4L, 5L), true);
        assertEquals(List.of(List.of("CURRENT {s.x=1}", "CURRENT {s.x=2}", "EXPIRED {s.x=1}", "EXPIRED {s.x=2}",
                "RESET {s.x=3}", "CURRENT {s.x=3}", "CURRENT {s.x=4}")), out);
        // The restored window brings back both the last sent batch (3, 4) and the held x=5, so x=6
        // completes a batch that first expires 3 and 4.
        ObjectValue restored = length_batch_window.lengthBatch(strand, array(2L), true, next, true);
        restored.call(strand, "restoreState", window.call(strand, "saveState"), true);
        restored.call(strand, "process", events("x", 6L), true);
        assertEquals(List.of("EXPIRED {s.x=3}", "EXPIRED {s.x=4}", "RESET {s.x=5}", "CURRENT {s.x=5}",
                "CURRENT {s.x=6}"), out.get(1));
    }

    @Test
    void uniqueLengthReplacesTheSameKeyElseEvictsTheOldest() {
        // Key s.k, length 2. The second a replaces the first, which is expired and then added
        // again; c finds the window full with b and a and evicts b, the oldest.
        ObjectValue window = unique_length_window.uniqueLength(strand, array("s.k", 2L), true, next, true);
        window.call(strand, "process", events("k", "a", "b", "a", "c"), true);
        assertEquals(List.of(List.of("CURRENT {s.k=a}", "CURRENT {s.k=b}", "EXPIRED {s.k=a}", "CURRENT {s.k=a}",
                "EXPIRED {s.k=b}", "CURRENT {s.k=c}")), out);
    }

    @Test
    void sortKeepsTheFirstInOrderAndEvictsTheLastEvenIfNew() {
        // Length 2, sorted on s.p descending. After 5 and 3, adding 4 gives 5, 4, 3, and the last
        // one, 3, is expired. 1 sorts last among 5, 4, 1 and is expired in the same batch it
        // entered.
        ObjectValue window = sort_window.sort(strand, array(2L, "s.p", "descending"), true, next, true);
        window.call(strand, "process", events("p", 5L, 3L, 4L, 1L), true);
        assertEquals(List.of(List.of("CURRENT {s.p=5}", "CURRENT {s.p=3}", "CURRENT {s.p=4}", "EXPIRED {s.p=3}",
                "CURRENT {s.p=1}", "EXPIRED {s.p=1}")), out);
    }

    @Test
    void externalTimeExpiresByTheEventsTimeAttributeAndPairsForJoins() {
        // Time attribute s.t, window 10. With t = 0, 5, 10, 12, the event t=10 expires t=0 because
        // 10 - 0 reaches the window, while 5 stays because 10 - 5 is below it.
        ObjectValue window = external_time_window.externalTime(strand, array("s.t", 10L), true, next, true);
        window.call(strand, "process", events("t", 0L, 5L, 10L, 12L), true);
        assertEquals(List.of("CURRENT {s.t=0}", "CURRENT {s.t=5}", "EXPIRED {s.t=0}", "CURRENT {s.t=10}",
                "CURRENT {s.t=12}"), out.get(0));
        // held 5, 10, 12; the condition keeps t >= 10 on the left (the window side when isLHSTrigger is false)
        ObjectValue origin = (ObjectValue) events("t", 99L).getRefValue(0);
        // Pairs each held event, shown as EXPIRED, with the origin event. The condition reads
        // a[1], and only 10 and 12 pass it, so 5 gets no pair. The last argument sets isLHSTrigger
        // to false.
        ArrayValue pairs = (ArrayValue) window.call(strand, "getCandidateEvents", origin, true,
                fp(2, a -> (Long) ((MapValue) a[1]).get("s.t") >= 10), true, false, true);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) {
            ArrayValue pair = (ArrayValue) pairs.getRefValue(i);
            shown.add(show(pair.getRefValue(0)) + " | " + show(pair.getRefValue(1)));
        }
        assertEquals(List.of("EXPIRED {s.t=10} | CURRENT {s.t=99}", "EXPIRED {s.t=12} | CURRENT {s.t=99}"), shown);
        // t=30 is at least 10 past every held event, so 5, 10 and 12 expire before 30 enters.
        window.call(strand, "process", events("t", 30L), true);
        assertEquals(List.of("EXPIRED {s.t=5}", "EXPIRED {s.t=10}", "EXPIRED {s.t=12}", "CURRENT {s.t=30}"), out.get(1));
    }

    @Test
    void windowsRejectBadParameters() {
        // Each row holds a factory name, a parameter array and the exact reason expected; the
        // switch below sends any name other than the first three to externalTime.
        Object[][] cases = {
            {"lengthBatch", array(), "Length batch window should only have one parameter (<int> windowBatchLength), "
                    + "but found 0 input attributes"},
            {"lengthBatch", array(2.0), "Length batch window expects an int parameter"},
            {"uniqueLength", array("s.k"), "Unique length window should only have two parameters (<string> attribute, "
                    + "<int> windowLength), but found 1 input attributes"},
            {"uniqueLength", array(2L, "s.k"), "Unique length window expects a string attribute and an int window length"},
            {"sort", array(2L, "s.p"), "Sort window should have the parameters (<int> windowLength, then pairs of "
                    + "<string> attribute and <string> order), but found 2 input attributes"},
            {"sort", array(2L, "s.p", "up"), "Sort window expects an int window length, then string attributes each "
                    + "followed by \"ascending\" or \"descending\""},
            {"externalTime", array("s.t", 1L, 2L), "External time window should only have two parameters (<string> "
                    + "timestampAttribute, <int> windowTime), but found 3 input attributes"},
            {"externalTime", array("s.t", "1"), "External time window expects a string timestamp attribute and an int "
                    + "window time"},
        };
        for (Object[] c : cases) {
            ArrayValue params = (ArrayValue) c[1];
            ErrorValue e = assertThrows(ErrorValue.class, () -> {
                switch ((String) c[0]) {
                    case "lengthBatch": length_batch_window.lengthBatch(strand, params, true, next, true); break;
                    case "uniqueLength": unique_length_window.uniqueLength(strand, params, true, next, true); break;
                    case "sort": sort_window.sort(strand, params, true, next, true); break;
                    default: external_time_window.externalTime(strand, params, true, next, true);
                }
            });
            assertEquals(c[2], e.getReason());
        }
    }
}

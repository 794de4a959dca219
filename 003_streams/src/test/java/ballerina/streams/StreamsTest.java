/*
 * Unit tests for the stream processors, aggregators and the length window. Each one is built by
 * its module factory on one strand and fed arrays of StreamEvent objects. Every processor is wired
 * to next, a function value that records each batch it receives in out. A test can therefore
 * assert the exact sequence of batches, including that a call producing no events adds no batch.
 * Helpers build anydata maps, arrays, CURRENT events of stream "s" (whose data keys come back
 * prefixed "s.") and EXPIRED copies, and module init runs once before any test.
 */
package ballerina.streams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ballerina.streams.aggregator.*;
import ballerina.streams.processor.*;
import ballerina.streams.util.utils;
import ballerina.streams.window.length_window;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StreamsTest {
    /**
     * The strand's scheduler is never started; factories and calls run directly with this strand,
     * and each test asserts on out right after the calls return.
     */
    final Strand strand = new Strand(new Scheduler(false));
    /** Each batch the next processor got, as "TYPE data" strings. */
    final List<List<String>> out = new ArrayList<>();
    /**
     * Reads the event array at a[1] and records each event as its type and data map, or "nil" for
     * a null slot; one list is added per call, so out.size() counts the calls that reached next.
     */
    final FPValue next = fp(1, a -> {
        List<String> batch = new ArrayList<>();
        ArrayValue events = (ArrayValue) a[1];
        for (int i = 0; i < events.size(); i++) {
            ObjectValue e = (ObjectValue) events.getRefValue(i);
            batch.add(e == null ? "nil" : e.get("eventType") + " " + e.get("data"));
        }
        out.add(batch);
        return null;
    });

    /** Module init as ___init.main runs it: scheduled on the runtime Scheduler. */
    @BeforeAll
    static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        // Runs the module init function as a task on its own Scheduler; the asserts then expect it
        // to have ended with neither a panic nor a result.
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        assertNull(init.panic);
        assertNull(init.result);
    }

    /**
     * Wraps a Java lambda as a function value whose type has arity parameter slots left null and
     * an any return; the lambda reads its arguments from the Object[] it is given.
     */
    static FPValue fp(int arity, Function<Object[], Object> f) {
        return new FPValue<Object[], Object>(f::apply, new BFunctionType(new BType[arity], BTypes.typeAny));
    }

    /**
     * Builds an anydata map from alternating key, value arguments; an odd count makes kv[i + 1]
     * run past the end, and a repeated key keeps the later value.
     */
    static MapValue<String, Object> map(Object... kv) {
        MapValue<String, Object> m = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static ArrayValue array(Object... values) {
        return new ArrayValue(BTypes.typeAny, values);
    }

    /** Events of stream "s" with the given data (CURRENT), one per map. */
    ArrayValue events(MapValue... data) {
        // Each map becomes one CURRENT event of stream "s": buildStreamEvent returns an array, and
        // its first element is appended at the current size, so the result keeps argument order.
        ArrayValue events = array();
        for (MapValue d : data) {
            events.add(events.size(), utils.buildStreamEvent(strand, d, true, "s", true).getRefValue(0));
        }
        return events;
    }

    /**
     * Calls the event's own copy method and marks only the copy EXPIRED; the select test relies on
     * the original staying CURRENT when it re-feeds the same input array.
     */
    ObjectValue expired(ObjectValue event) {
        ObjectValue copy = (ObjectValue) event.call(strand, "copy");
        copy.set("eventType", "EXPIRED");
        return copy;
    }

    @Test
    void filterForwardsOnlyMatchingEventsInOneCall() {
        // The condition reads the prefixed key s.x; 1 fails while 2 and 3 pass. The second call
        // holds only x=0, forwards nothing and adds no batch, so out holds exactly one list.
        FPValue cond = fp(1, a -> (Long) ((MapValue) a[1]).get("s.x") >= 2);
        ObjectValue filter = filter_processor.createFilter(strand, next, true, cond, true);
        filter.call(strand, "process", events(map("x", 1L), map("x", 2L), map("x", 3L)), true);
        filter.call(strand, "process", events(map("x", 0L)), true);
        assertEquals(List.of(List.of("CURRENT {s.x=2}", "CURRENT {s.x=3}")), out);
    }

    /** selectFunc as generated: symbol plus sum and count of price, fed through the group's aggregators. */
    final FPValue selectFunc = fp(2, a -> {
        // The event arrives at a[1] and the group's aggregator array at a[3]; slot 0 is sum and
        // slot 1 count, in the order they are passed to createSelect, and the event type goes to
        // each so EXPIRED events take their price back out.
        ObjectValue e = (ObjectValue) a[1];
        ArrayValue aggs = (ArrayValue) a[3];
        MapValue data = (MapValue) e.get("data");
        Object type = e.get("eventType");
        return map("symbol", data.get("s.symbol"),
                "total", ((ObjectValue) aggs.getRefValue(0)).call(strand, "process", data.get("s.price"), true, type, true),
                "n", ((ObjectValue) aggs.getRefValue(1)).call(strand, "process", data.get("s.price"), true, type, true));
    });

    @Test
    void selectKeepsAggregatesPerGroupAndResets() {
        // Trace of the expected output: A10 gives total 10, n 1; B5 starts its own group; A20
        // raises A to 30 and 2; expiring the A10 event takes A back to 20 and 1. The RESET built
        // from the B event adds no batch, yet the next A1 restarts A at 1 and 1, so the reset
        // clears group A too.
        ArrayValue aggregators = array(sum_aggregator.sum(strand), count_aggregator.count(strand));
        // The group-by array holds one function that picks s.symbol from the event's data; the
        // last argument is passed as nil and marked absent.
        ObjectValue grouped = select_processor.createSelect(strand, next, true, aggregators, true,
                array(fp(1, a -> ((MapValue) ((ObjectValue) a[1]).get("data")).get("s.symbol"))), true, selectFunc, true,
                null, false);
        ArrayValue in = events(map("symbol", "A", "price", 10L), map("symbol", "B", "price", 5L),
                map("symbol", "A", "price", 20L));
        grouped.call(strand, "process", in, true);
        grouped.call(strand, "process", array(expired((ObjectValue) in.getRefValue(0))), true);
        grouped.call(strand, "process", array(utils.createResetStreamEvent(strand, (ObjectValue) in.getRefValue(1), true)),
                true);
        grouped.call(strand, "process", events(map("symbol", "A", "price", 1L)), true);
        assertEquals(List.of(List.of("CURRENT {symbol=A, total=10, n=1}", "CURRENT {symbol=B, total=5, n=1}",
                "CURRENT {symbol=A, total=30, n=2}"), List.of("EXPIRED {symbol=A, total=20, n=1}"),
                List.of("CURRENT {symbol=A, total=1, n=1}")), out);
        // the factory's aggregators are only templates: no group-by gives one group of fresh copies
        ObjectValue single = select_processor.createSelect(strand, next, true, aggregators, true, null, true, selectFunc,
                true, "q", true);
        // Re-feeds the same three events: with no group-by they share one set of aggregators, so
        // sums run 10, 15, 35 and counts 1, 2, 3, unaffected by what the grouped select
        // accumulated.
        single.call(strand, "process", in, true);
        assertEquals(List.of("CURRENT {symbol=A, total=10, n=1}", "CURRENT {symbol=B, total=15, n=2}",
                "CURRENT {symbol=A, total=35, n=3}"), out.get(3));
    }

    /** Aggregator factory, inputs 5, 3, 4 (CURRENT) then 5 (EXPIRED) then RESET: the five results. */
    @Test
    void aggregatorsAddTakeBackResetCopyAndRestore() {
        // Each row holds an aggregator, three inputs and five expected results. Sum gives 5, 8,
        // 12, and expiring 5 leaves 7. The average of 3 and 4 is 3.5. For 5, 3, 4 the mean is 4
        // and the mean square 50/3, so the std dev is the square root of 50/3 - 16; for 3 and 4 it
        // is 0.5. Distinct count sees 5 twice, so expiring one 5 still leaves 2. After RESET, min
        // and max give nil, while the forever variants keep their value through EXPIRED and RESET.
        Object[][] cases = {
            {sum_aggregator.sum(strand), 5L, 3L, 4L, List.of(5L, 8L, 12L, 7L, 0L)},
            {count_aggregator.count(strand), 5L, 3L, 4L, List.of(1L, 2L, 3L, 2L, 0L)},
            {average_aggregator.avg(strand), 5.0, 3.0, 4.0, List.of(5.0, 4.0, 4.0, 3.5, 0.0)},
            {min_aggregator.min(strand), 5L, 3L, 4L, java.util.Arrays.asList(5L, 3L, 3L, 3L, null)},
            {max_aggregator.max(strand), 5.0, 3.0, 4.0, java.util.Arrays.asList(5.0, 5.0, 5.0, 4.0, null)},
            {std_dev_aggregator.stdDev(strand), 5.0, 3.0, 4.0, List.of(0.0, 1.0, Math.sqrt(50.0 / 3 - 16), 0.5, 0.0)},
            {distinct_count_aggregator.distinctCount(strand), 5L, 3L, 5L, List.of(1L, 2L, 2L, 2L, 0L)},
            {max_forever_aggregator.maxForever(strand), 5L, 3L, 4L, List.of(5L, 5L, 5L, 5L, 5L)},
            {min_forever_aggregator.minForever(strand), 5L, 3L, 4L, List.of(5L, 3L, 3L, 3L, 3L)},
        };
        for (Object[] c : cases) {
            ObjectValue agg = (ObjectValue) c[0];
            List<Object> results = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                // Feeds the three values as CURRENT to agg, collecting each running result.
                results.add(agg.call(strand, "process", c[i], true, "CURRENT", true));
            }
            // a copy starts empty; restoring the saved state makes it go on where agg stands
            ObjectValue copy = (ObjectValue) agg.call(strand, "copy");
            // agg's saved state goes straight into the copy's restoreState; the EXPIRED and RESET
            // calls then go to the copy only, so agg is left as it was for the type check below.
            copy.call(strand, "restoreState", agg.call(strand, "saveState"), true);
            // Expires c[1], the first value fed in, so the fourth expected result is that of the
            // last two inputs alone.
            results.add(copy.call(strand, "process", c[1], true, "EXPIRED", true));
            results.add(copy.call(strand, "process", c[3], true, "RESET", true));
            assertEquals(c[4], results, agg.getType().getName());
            // Every other aggregator must reject a string with this exact reason; the type name
            // labels a failing row.
            if (!List.of("Count", "DistinctCount").contains(agg.getType().getName())) { // these take any value
                ErrorValue e = assertThrows(ErrorValue.class, () -> agg.call(strand, "process", "x", true, "CURRENT", true));
                assertEquals("Unsupported attribute type found", e.getReason(), agg.getType().getName());
            }
        }
    }

    @Test
    void orderBySortsInPlaceByFieldsWithTiesAndMixedDirections() {
        // Two key functions, price then name, with directions paired by position: price
        // descending, then name ascending to break ties.
        ObjectValue orderBy = order_by_processor.createOrderBy(strand, next, true,
                array(fp(1, a -> ((MapValue) a[1]).get("s.price")), fp(1, a -> ((MapValue) a[1]).get("s.name"))), true,
                array("descending", "ascending"), true);
        // Inputs mix Long and Double prices (3 and 2.5) and two events tied on both keys; the
        // expected order keeps the tie in input order and puts 2.5 between 3 and 1.
        ArrayValue in = events(map("price", 1L, "name", "d"), map("price", 3L, "name", "b"),
                map("price", 2.5, "name", "c"), map("price", 3L, "name", "a"), map("price", 3L, "name", "a", "k", 1L));
        orderBy.call(strand, "process", in, true);
        assertEquals(List.of(List.of("CURRENT {s.price=3, s.name=a}", "CURRENT {s.price=3, s.name=a, s.k=1}",
                "CURRENT {s.price=3, s.name=b}", "CURRENT {s.price=2.5, s.name=c}", "CURRENT {s.price=1, s.name=d}")), out);
    }

    @Test
    void outputHandsOnCurrentDataWithoutStreamPrefix() {
        List<Object> got = new ArrayList<>();
        // The output function gets the data maps at a[1], recorded as one entry per call.
        ObjectValue output = output_processor.createOutputProcess(strand, fp(1, a -> {
            got.add(a[1]);
            return null;
        }), true);
        ArrayValue in = events(map("a", 1L), map("a", 2L), map("a", 3L));
        // add at index 1 overwrites the a=2 event with its EXPIRED copy, as the expected [[{a=1},
        // {a=3}]] shows; only CURRENT data is handed on, with keys stripped of "s.". The next call
        // carries only an EXPIRED event and adds nothing.
        in.add(1, expired((ObjectValue) in.getRefValue(1)));
        output.call(strand, "process", in, true);
        output.call(strand, "process", array(expired((ObjectValue) in.getRefValue(0))), true);
        assertEquals("[[{a=1}, {a=3}]]", got.toString());
    }

    @Test
    void lengthWindowSlidesEmitsExpiredCopiesAndRestores() {
        // Window length 2: the third event first expires x=1 and then enters, all in the same
        // batch.
        ObjectValue window = length_window.length(strand, array(2L), true, next, true);
        window.call(strand, "process", events(map("x", 1L), map("x", 2L), map("x", 3L)), true);
        assertEquals(List.of(List.of("CURRENT {s.x=1}", "CURRENT {s.x=2}", "EXPIRED {s.x=1}", "CURRENT {s.x=3}")), out);
        // A second window restored from the first's saved state holds x=2 and x=3, so x=4 expires
        // x=2; out.get(1) is the batch from this call.
        ObjectValue restored = length_window.length(strand, array(2L), true, next, true);
        restored.call(strand, "restoreState", window.call(strand, "saveState"), true);
        restored.call(strand, "process", events(map("x", 4L)), true);
        assertEquals(List.of("EXPIRED {s.x=2}", "CURRENT {s.x=4}"), out.get(1));
    }

    @Test
    void lengthWindowRejectsBadParameters() {
        // An empty parameter array and a string in place of an int each make the factory throw
        // with these reasons.
        ErrorValue count = assertThrows(ErrorValue.class, () -> length_window.length(strand, array(), true, next, true));
        assertEquals("Length window should only have one parameter (<int> windowLength), but found 0 input attributes",
                count.getReason());
        ErrorValue type = assertThrows(ErrorValue.class, () -> length_window.length(strand, array("2"), true, next, true));
        assertEquals("Length window expects an int parameter", type.getReason());
    }
}

/*
 * Tests stream-to-stream and stream-to-table joins through the join processors, with every output
 * batch recorded as "TYPE data" strings. For stream joins, two length windows both forward their
 * output to one join processor, which is told which window is its left side "a" and right side "b"
 * and matches rows with the onId condition. For table joins, a query function filters a fixed list
 * of rows by the event's s.id, and the join combines each event with the rows it returns. Module
 * init runs once before all tests, and each test checks out straight after its calls return.
 */
package ballerina.streams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ballerina.streams.processor.stream_join_processor;
import ballerina.streams.processor.table_join_processor;
import ballerina.streams.util.utils;
import ballerina.streams.window.length_window;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JoinTest {
    /**
     * Passed to every factory and call(); its Scheduler is separate from the one that runs module
     * init.
     */
    final Strand strand = new Strand(new Scheduler(false));
    /** Each batch the next processor got, as "TYPE data" strings. */
    final List<List<String>> out = new ArrayList<>();
    /**
     * Reads the events array from a[1] and adds one list per call, so the tests can compare batch
     * boundaries.
     */
    final FPValue next = fp(1, a -> {
        List<String> batch = new ArrayList<>();
        ArrayValue events = (ArrayValue) a[1];
        for (int i = 0; i < events.size(); i++) {
            ObjectValue e = (ObjectValue) events.getRefValue(i);
            batch.add(e.get("eventType") + " " + e.get("data"));
        }
        out.add(batch);
        return null;
    });
    /** on a.id == b.id */
    final FPValue onId = fp(2, a -> TypeChecker.isEqual(((MapValue) a[1]).get("a.id"), ((MapValue) a[3]).get("b.id")));
    /**
     * Set by streamJoin and used by the tests to send into the matching window.
     */
    ObjectValue lhs;
    ObjectValue rhs;

    @BeforeAll
    static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        assertNull(init.panic);
    }

    static FPValue fp(int arity, Function<Object[], Object> f) {
        // Arity only sets how many parameter types the function type has; the types themselves are
        // left null and the return type is any.
        return new FPValue<Object[], Object>(f::apply, new BFunctionType(new BType[arity], BTypes.typeAny));
    }

    static MapValue<String, Object> map(Object... kv) {
        // Arguments alternate key and value, e.g. map("id", 1L, "k", 2L); an odd count throws at
        // kv[i + 1].
        MapValue<String, Object> m = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Stream "a" through a length window of lhsLength, stream "b" through one of 5, both into the join. */
    void streamJoin(String joinType, long lhsLength) {
        ObjectValue join = stream_join_processor.createStreamJoinProcessor(strand, next, true, joinType, true, onId, true);
        // Forwards each batch a window sends (a[1]) into the join's process, so both windows feed
        // the same join.
        FPValue toJoin = fp(1, a -> join.call(strand, "process", a[1], true));
        lhs = length_window.length(strand, new ArrayValue(BTypes.typeAny, (Object) lhsLength), true, toJoin, true);
        rhs = length_window.length(strand, new ArrayValue(BTypes.typeAny, (Object) 5L), true, toJoin, true);
        // The side names match the stream names given to send, whose event keys carry that prefix,
        // as in a.id and b.id.
        join.call(strand, "setLHS", "a", true, lhs, true);
        join.call(strand, "setRHS", "b", true, rhs, true);
    }

    void send(ObjectValue window, String stream, MapValue data) {
        // buildStreamEvent returns an array holding the event, which process takes as a one-event
        // batch.
        window.call(strand, "process", utils.buildStreamEvent(strand, data, true, stream, true), true);
    }

    /** a1 (no b yet), b2 (no a with id 2), then b1 (matches a1). */
    List<List<String>> runStreamJoin(String joinType) {
        // Trace: a1 finds no b; b2 finds no a with id 2; b1 joins a1. Only the outer join types
        // emit the unmatched a1 or b2, each as its own batch.
        streamJoin(joinType, 5L);
        send(lhs, "a", map("id", 1L));
        send(rhs, "b", map("id", 2L));
        send(rhs, "b", map("id", 1L));
        return out;
    }

    @Test
    void innerStreamJoinGivesOnlyMatches() {
        assertEquals(List.of(List.of("CURRENT {a.id=1, b.id=1}")), runStreamJoin("INNER"));
    }

    @Test
    void leftOuterStreamJoinKeepsUnmatchedLeft() {
        assertEquals(List.of(List.of("CURRENT {a.id=1}"), List.of("CURRENT {a.id=1, b.id=1}")),
                runStreamJoin("LEFTOUTER"));
    }

    @Test
    void rightOuterStreamJoinKeepsUnmatchedRight() {
        assertEquals(List.of(List.of("CURRENT {b.id=2}"), List.of("CURRENT {a.id=1, b.id=1}")),
                runStreamJoin("RIGHTOUTER"));
    }

    @Test
    void fullOuterStreamJoinKeepsUnmatchedBoth() {
        assertEquals(List.of(List.of("CURRENT {a.id=1}"), List.of("CURRENT {b.id=2}"),
                List.of("CURRENT {a.id=1, b.id=1}")), runStreamJoin("FULLOUTER"));
    }

    @Test
    void expiredEventNoLongerJoins() {
        // A left window of length 1, so each new a expires the previous one.
        streamJoin("INNER", 1L);
        // No a yet, so the inner join emits nothing.
        send(rhs, "b", map("id", 1L, "k", 1L));
        // Joins b k=1, which stays in the right window of length 5 for the rest of the test.
        send(lhs, "a", map("id", 1L, "n", 1L));
        send(lhs, "a", map("id", 1L, "n", 2L)); // a n=1 expires: its EXPIRED copy joins nothing
        send(rhs, "b", map("id", 1L, "k", 2L)); // finds only a n=2 in the left window
        // The second batch is a n=2 joining the still-held b k=1; the EXPIRED a n=1 adds no batch.
        assertEquals(List.of(List.of("CURRENT {a.id=1, a.n=1, b.id=1, b.k=1}"),
                List.of("CURRENT {a.id=1, a.n=2, b.id=1, b.k=1}"),
                List.of("CURRENT {a.id=1, a.n=2, b.id=1, b.k=2}")), out);
    }

    /** Events s.id 1 and 3 in one batch against rows t(id, name): 1 x, 1 y, 2 z. */
    List<List<String>> runTableJoin(String joinType) {
        // Two rows share id 1 and none has id 3, so the event with id 3 finds nothing.
        List<MapValue<String, Object>> table = List.of(map("id", 1L, "name", "x"), map("id", 1L, "name", "y"),
                map("id", 2L, "name", "z"));
        // Receives one event in a[1] and returns every row whose id equals its s.id; for id 3 the
        // array stays empty.
        FPValue query = fp(1, a -> {
            ArrayValue rows = new ArrayValue(new BMapType(BTypes.typeAnydata));
            Object id = ((MapValue) ((ObjectValue) a[1]).get("data")).get("s.id");
            table.stream().filter(r -> TypeChecker.isEqual(r.get("id"), id)).forEach(r -> rows.add(rows.size(), r));
            return rows;
        });
        ObjectValue join = table_join_processor.createTableJoinProcessor(strand, next, true, joinType, true, query, true);
        // Table name "t" becomes the prefix of the row keys in the output, as in t.id and t.name.
        join.call(strand, "setTableName", "t", true);
        ArrayValue events = utils.buildStreamEvent(strand, map("id", 1L), true, "s", true);
        // Copies the second event into index 1 so both events go to the join in one batch and come
        // out as one batch.
        events.add(1, utils.buildStreamEvent(strand, map("id", 3L), true, "s", true).getRefValue(0));
        join.call(strand, "process", events, true);
        return out;
    }

    @Test
    void innerTableJoinGivesEventPerRow() {
        // The inner join gives one event per matching row, two for id 1, and drops id 3.
        assertEquals(List.of(List.of("CURRENT {s.id=1, t.id=1, t.name=x}", "CURRENT {s.id=1, t.id=1, t.name=y}")),
                runTableJoin("INNER"));
    }

    @Test
    void leftOuterTableJoinKeepsEventWithoutRows() {
        // The left outer join also keeps the event with id 3, with only its own data.
        assertEquals(List.of(List.of("CURRENT {s.id=1, t.id=1, t.name=x}", "CURRENT {s.id=1, t.id=1, t.name=y}",
                "CURRENT {s.id=3}")), runTableJoin("LEFTOUTER"));
    }
}

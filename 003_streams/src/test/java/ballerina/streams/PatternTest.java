/*
 * Tests pattern matching: operands that accept events by a data key are combined by followed-by,
 * and, or and not processors, wrapped in a compound pattern processor with an optional within
 * limit, and run by a state machine that passes each batch of completed matches to next. The
 * helpers build the processor tree bottom-up, setting each child before the machine is created,
 * and send feeds stamped events in batches. Matches appear as data maps keyed by operand alias,
 * e.g. A.x, sometimes with an index for counted operands. Module init runs once before all tests.
 */
package ballerina.streams;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ballerina.streams.pattern.and_operator_processor;
import ballerina.streams.pattern.compound_pattern_processor;
import ballerina.streams.pattern.followed_by_processor;
import ballerina.streams.pattern.not_operator_processor;
import ballerina.streams.pattern.operand_processor;
import ballerina.streams.pattern.or_operator_processor;
import ballerina.streams.pattern.state_machine;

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

/** Patterns built from the pattern/ factories, fed through a StateMachine. */
class PatternTest {
    final Strand strand = new Strand(new Scheduler(false));
    /**
     * Set once per test instance; event times are t0 plus each send offset.
     */
    final long t0 = System.currentTimeMillis();
    /** Each batch the next processor got, one data map per match; the timer thread adds to it too. */
    final List<List<String>> out = new CopyOnWriteArrayList<>();
    /**
     * Reads the events array from a[1] and keeps only each match's data map, one list per call.
     */
    final FPValue next = fp(a -> {
        List<String> batch = new ArrayList<>();
        ArrayValue events = (ArrayValue) a[1];
        for (int i = 0; i < events.size(); i++) {
            batch.add(String.valueOf(((ObjectValue) events.getRefValue(i)).get("data")));
        }
        out.add(batch);
        return null;
    });

    @BeforeAll
    static void initModule() {
        Scheduler scheduler = new Scheduler(false);
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        assertNull(init.panic);
    }

    static FPValue fp(java.util.function.Function<Object[], Object> f) {
        return new FPValue<Object[], Object>(f::apply, new BFunctionType(new BType[1], BTypes.typeAny));
    }

    /** Operand taking events of stream (its name in lower case), minOccurs..maxOccurs of them (0: omitted). */
    ObjectValue operand(String alias, long min, long max) {
        // Accepts an event whose data holds "<alias in lower case>.x", so operand "A" takes the
        // "a" events that send builds and rejects "c".
        FPValue cond = fp(a -> ((MapValue) a[1]).containsKey(alias.toLowerCase() + ".x"));
        // min and max are each followed by a flag that is true only when the value is above 0.
        return operand_processor.createOperandProcessor(strand, alias, true, cond, true, min, min > 0, max, max > 0);
    }

    ObjectValue operand(String alias) {
        return operand(alias, 0, 0);
    }

    ObjectValue sides(ObjectValue processor, ObjectValue lhs, ObjectValue rhs) {
        // Sets both children and returns the processor so the helpers can nest calls.
        processor.call(strand, "setLHSProcessor", lhs, true);
        processor.call(strand, "setRHSProcessor", rhs, true);
        return processor;
    }

    ObjectValue followedBy(ObjectValue lhs, ObjectValue rhs) {
        return sides(followed_by_processor.createFollowedByProcessor(strand), lhs, rhs);
    }

    ObjectValue not(Long forMillis, ObjectValue processor) {
        // A null forMillis gives the flag false, so the not operator has no time limit.
        ObjectValue not = not_operator_processor.createNotOperatorProcessor(strand, forMillis, forMillis != null);
        not.call(strand, "setProcessor", processor, true);
        return not;
    }

    ObjectValue machine(Long withinMillis, ObjectValue processor) {
        // The root carries the within limit, and the state machine is built only after its
        // processor is set.
        ObjectValue root = compound_pattern_processor.createCompoundPatternProcessor(strand, withinMillis,
                withinMillis != null);
        root.call(strand, "setProcessor", processor, true);
        return state_machine.createStateMachine(strand, root, true, next, true);
    }

    /** Sends one batch: events given as stream, x, time offset from t0. */
    void send(ObjectValue machine, Object... streamXOffset) {
        ArrayValue events = new ArrayValue(BTypes.typeAny);
        // Arguments come in (stream, x, offset) triples; the offset must be a Long because of the
        // cast, and x goes under "<stream>.x".
        for (int i = 0; i < streamXOffset.length; i += 3) {
            MapValue<String, Object> data = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            data.put(streamXOffset[i] + ".x", streamXOffset[i + 1]);
            events.add(events.size(), ValueCreator.getValueCreator("ballerina/streams").createObjectValue("StreamEvent",
                    null, null, null, new Object[]{data, true, "CURRENT", true, t0 + (Long) streamXOffset[i + 2], true}));
        }
        machine.call(strand, "process", events, true);
    }

    List<List<String>> waitFor(int batches) throws InterruptedException {
        // Polls every 10 ms, at most 200 times, and returns out whether or not the count was
        // reached.
        for (int i = 0; i < 200 && out.size() < batches; i++) {
            Thread.sleep(10);
        }
        return out;
    }

    @Test
    void followedByEmitsOneEventWithBothAliases() {
        ObjectValue machine = machine(null, followedBy(operand("A"), operand("B")));
        // The c event matches neither operand, so it neither completes nor breaks the pending A.
        send(machine, "a", 1L, 0L, "c", 9L, 1L);
        send(machine, "b", 2L, 2L);
        assertEquals(List.of(List.of("{A.x=1, B.x=2}")), out);
    }

    @Test
    void andNeedsBothOrEitherInAnyOrder() {
        // Both events arrive in one batch with b first, and and still matches, with B listed
        // before A.
        ObjectValue and = machine(null, sides(and_operator_processor.createAndOperatorProcessor(strand),
                operand("A"), operand("B")));
        send(and, "b", 1L, 0L, "a", 2L, 1L);
        ObjectValue or = machine(null, sides(or_operator_processor.createOrOperatorProcessor(strand),
                operand("A"), operand("B")));
        // For or, one side alone is a full match; in the next batch a matches and c is ignored.
        send(or, "b", 3L, 2L);
        send(or, "a", 4L, 3L, "c", 5L, 4L);
        assertEquals(List.of(List.of("{B.x=1, A.x=2}"), List.of("{B.x=3}"), List.of("{A.x=4}")), out);
    }

    @Test
    void notForTimeFiresOnlyWhenNothingMatchesInTime() throws InterruptedException {
        ObjectValue machine = machine(null, followedBy(operand("X"), not(50L, operand("A"))));
        // Offsets relative to the current time, so event stamps agree with the wall clock that the
        // 50 ms not-window is measured against.
        long now = System.currentTimeMillis() - t0;
        send(machine, "x", 1L, now, "x", 2L, now);
        // The a at now+10 comes within 50 ms of both x events, so neither of them matches.
        send(machine, "a", 3L, now + 10);
        send(machine, "x", 4L, now + 20);
        // Only x=4 has no a in the 50 ms after it, so its match arrives later, once that time has
        // passed.
        assertEquals(List.of(List.of("{X.x=4}")), waitFor(1));
        // Waits well past 50 ms more to check that no other match follows.
        Thread.sleep(100);
        assertEquals(1, out.size());
    }

    @Test
    void notAndHoldsUntilTheFirstA() {
        ObjectValue machine = machine(null, sides(and_operator_processor.createAndOperatorProcessor(strand),
                not(null, operand("A")), operand("B")));
        // Before any a, each b alone completes the pattern.
        send(machine, "b", 1L, 0L);
        send(machine, "b", 2L, 1L);
        // Once a has arrived, the later b in the same batch no longer matches.
        send(machine, "a", 3L, 2L, "b", 4L, 3L);
        assertEquals(List.of(List.of("{B.x=1}"), List.of("{B.x=2}")), out);
    }

    @Test
    void countedOperandWaitsForItsMinimum() {
        ObjectValue counted = machine(null, followedBy(operand("A", 2, 3), operand("B")));
        // Only one a comes before b=2, below the minimum of 2, so no match yet.
        send(counted, "a", 1L, 0L, "b", 2L, 1L);
        send(counted, "a", 3L, 2L, "b", 4L, 3L);
        // a=1 and a=3 count as two occurrences, so b=4 completes the pattern, with indexed keys
        // A[0] and A[1].
        assertEquals(List.of(List.of("{A[0].x=1, A[1].x=3, B.x=4}")), out);
    }

    @Test
    void validateReportsAMissingSideOrABadOperand() {
        ObjectValue and = and_operator_processor.createAndOperatorProcessor(strand);
        and.call(strand, "setLHSProcessor", operand("A"), true);
        // Only the lhs was set.
        assertEquals("And operator processor must have an rhs processor",
                ((ErrorValue) and.call(strand, "validate")).getReason());
        ObjectValue or = or_operator_processor.createOrOperatorProcessor(strand);
        or.call(strand, "setRHSProcessor", operand("B"), true);
        // Only the rhs was set.
        assertEquals("Or operator processor must have an lhs processor",
                ((ErrorValue) or.call(strand, "validate")).getReason());
        // Minimum 3 with maximum 2.
        ObjectValue bad = operand("C", 3, 2);
        sides(or, bad, operand("B"));
        // The or's result equals the operand's own result, so a child's validate result is passed
        // up.
        assertEquals(bad.call(strand, "validate").toString(), or.call(strand, "validate").toString());
        // With both sides set to plain operands, validate returns null.
        assertNull(sides(and, operand("A"), operand("B")).call(strand, "validate"));
    }

    @Test
    void followedByNeedsTheOrder() {
        ObjectValue machine = machine(null, followedBy(operand("A"), operand("B")));
        // b=1 comes before any a and is dropped; a=2 starts the pattern and b=3 in the next batch
        // completes it.
        send(machine, "b", 1L, 0L, "a", 2L, 1L);
        send(machine, "b", 3L, 2L);
        assertEquals(List.of(List.of("{A.x=2, B.x=3}")), out);
    }

    /** Each partial match completes once; matches of one batch reach the next processor in one call. */
    @Test
    void aPartialMatchIsConsumedOnce() {
        ObjectValue root = compound_pattern_processor.createCompoundPatternProcessor(strand, null, false);
        root.call(strand, "setProcessor", followedBy(operand("A"), operand("B")), true);
        // Builds the StateMachine straight through ValueCreator from the root and next.
        ObjectValue machine = ValueCreator.getValueCreator("ballerina/streams").createObjectValue("StateMachine",
                null, null, null, new Object[]{root, true, next, true});
        // b=2 consumes the only partial match, so b=3 finds nothing.
        send(machine, "a", 1L, 0L, "b", 2L, 1L, "b", 3L, 2L);
        // a=4 and a=5 each open a partial match; b=6 completes both in one batch, and b=7 finds
        // none left.
        send(machine, "a", 4L, 3L, "a", 5L, 4L, "b", 6L, 5L, "b", 7L, 6L);
        assertEquals(List.of(List.of("{A.x=1, B.x=2}"), List.of("{A.x=4, B.x=6}", "{A.x=5, B.x=6}")), out);
    }

    @Test
    void withinDropsAnExpiredPartialMatchEvenIfTheRestFollows() {
        // Within 100 ms over the whole chain A, B, C.
        ObjectValue machine = machine(100L, followedBy(operand("A"), followedBy(operand("B"), operand("C"))));
        // c at 101 is 101 ms after a at 0, over the limit, so this match is dropped although b
        // came in time.
        send(machine, "a", 1L, 0L, "b", 2L, 50L, "c", 3L, 101L);
        // From 200 to 300 spans exactly 100 ms, which still matches.
        send(machine, "a", 4L, 200L, "b", 5L, 250L, "c", 6L, 300L);
        assertEquals(List.of(List.of("{A.x=4, B.x=5, C.x=6}")), out);
    }
}

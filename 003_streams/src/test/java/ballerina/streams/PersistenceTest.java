/*
 * Tests snapshot persistence of stream state: windows, aggregators and select processors
 * registered under a key are saved to snapshot files in a directory given by system properties,
 * restored into freshly registered objects by initPersistence, and purged to the newest
 * snapshotsToKeep files. Restarting is shown by re-running module init and registering new objects
 * under the same keys before initPersistence. The text serializer is checked for a round trip that
 * keeps value types, and for errors on malformed text. After each test the properties are cleared
 * and any persistence timer started by initPersistence is stopped.
 */
package ballerina.streams;

import static ballerina.streams.persistence.*;
import static org.junit.jupiter.api.Assertions.*;

import ballerina.streams.aggregator.count_aggregator;
import ballerina.streams.aggregator.distinct_count_aggregator;
import ballerina.streams.aggregator.max_aggregator;
import ballerina.streams.aggregator.sum_aggregator;
import ballerina.streams.processor.select_processor;
import ballerina.streams.util.utils;
import ballerina.streams.window.length_window;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.*;
import org.ballerinalang.jvm.values.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
    final Strand strand = new Strand(new Scheduler(false));
    /**
     * Flat list of "TYPE data" strings for every event next receives.
     */
    final List<String> out = new ArrayList<>();
    /**
     * Reads the events array from a[1].
     */
    final FPValue next = new FPValue<Object[], Object>(a -> {
        ArrayValue events = (ArrayValue) a[1];
        for (int i = 0; i < events.size(); i++) {
            ObjectValue e = (ObjectValue) events.getRefValue(i);
            out.add(e.get("eventType") + " " + e.get("data"));
        }
        return null;
    }, new BFunctionType(new BType[1], BTypes.typeAny));
    /**
     * A new directory per test, so snapshots from one test never reach another.
     */
    @TempDir
    Path tmp;

    /** A fresh module, as a restarted program has. */
    @BeforeEach
    void initModule() {
        // Also called inside tests between saving and restoring, to start over with a fresh
        // module.
        Scheduler scheduler = new Scheduler(false);
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        assertNull(init.panic);
    }

    @AfterEach
    void stopTimer() {
        // Clears all four properties so a later test never inherits values such as
        // snapshotsToKeep.
        for (String key : new String[]{"enabled", "directory", "interval", "snapshotsToKeep"}) {
            System.clearProperty("streams.persistence." + key);
        }
        // The timer is a module field; stopping and clearing it keeps it from writing more
        // snapshots and lets the next initPersistence start from a null field.
        if (___init.persistenceTimer != null) {
            ___init.persistenceTimer.call(strand, "stop");
            ___init.persistenceTimer = null;
        }
    }

    static void settings(Object enabled, Path directory) {
        System.setProperty("streams.persistence.enabled", String.valueOf(enabled));
        System.setProperty("streams.persistence.directory", directory.toString());
        // Interval "1" keeps the timer test's wait for a first snapshot short.
        System.setProperty("streams.persistence.interval", "1");
    }

    ObjectValue window(long... xs) {
        // A length window of 2, so a third event expires the first.
        ObjectValue window = length_window.length(strand, new ArrayValue(BTypes.typeAny, (Object) 2L), true, next, true);
        for (long x : xs) {
            process(window, "x", x);
        }
        return window;
    }

    void process(ObjectValue window, Object... kv) {
        // Arguments alternate key and value; with none the data is empty, which the tests use as a
        // probe that shows up as "CURRENT {}".
        MapValue<String, Object> data = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
        for (int i = 0; i < kv.length; i += 2) {
            data.put((String) kv[i], kv[i + 1]);
        }
        window.call(strand, "process", utils.buildStreamEvent(strand, data, true, "s", true), true);
    }

    ObjectValue distinctCount(String... values) {
        ObjectValue count = distinct_count_aggregator.distinctCount(strand);
        for (String v : values) {
            // Each value is counted as a CURRENT event.
            count.call(strand, "process", v, true, "CURRENT", true);
        }
        return count;
    }

    @Test
    void timerSavesAndInitPersistenceRestoresWindowAndAggregator() throws Exception {
        Path dir = tmp.resolve("snapshots");
        settings(true, dir);
        // With length 2, events 1, 2, 3 leave 2 and 3 in the window.
        registerSnapshotable(strand, "window", true, window(1, 2, 3), true);
        registerSnapshotable(strand, "count", true, distinctCount("a", "b"), true);
        assertNull(initPersistence(strand));
        // Polls up to 50 times, 100 ms apart, until the timer has written a snapshot.
        for (int i = 0; i < 50 && getLatestSnapshotFile(strand, dir.toString(), true) == null; i++) {
            Thread.sleep(100);
        }
        // Stops the timer and clears the properties before the simulated restart.
        stopTimer();

        initModule();
        settings(true, dir);
        ObjectValue window = window();
        // Registered before initPersistence, so the restore fills this empty window.
        registerSnapshotable(strand, "window", true, window, true);
        assertNull(initPersistence(strand));
        ObjectValue count = distinctCount();
        restoreState(strand, "count", true, count, true); // registered after the restore
        out.clear();
        // The restored window holds 2 and 3, so the probe expires 2 and is then sent as CURRENT.
        process(window);
        assertEquals(List.of("EXPIRED {s.x=2}", "CURRENT {}"), out);
        // Restored with a and b, so a repeated a still gives 2 distinct values.
        assertEquals(2L, count.call(strand, "process", "a", true, "CURRENT", true));
    }

    /** length(3) window -> Select of sum, count and max by symbol, both registered as a program registers them. */
    ObjectValue query() {
        // a[1] is the event and a[3] the aggregator array; each aggregator gets the price with the
        // event type, so EXPIRED events are taken back out of sum, count and max.
        FPValue select = new FPValue<Object[], Object>(a -> {
            ObjectValue e = (ObjectValue) a[1];
            ArrayValue aggs = (ArrayValue) a[3];
            MapValue data = (MapValue) e.get("data");
            MapValue<String, Object> row = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            row.put("symbol", data.get("s.symbol"));
            for (int i = 0; i < 3; i++) {
                row.put(new String[]{"sum", "count", "max"}[i], ((ObjectValue) aggs.getRefValue(i)).call(strand, "process",
                        data.get("s.price"), true, e.get("eventType"), true));
            }
            return row;
        }, new BFunctionType(new BType[2], BTypes.typeAny));
        // Arguments are next, the sum, count and max aggregators, a group-by function returning
        // s.symbol, and the select function; the last value is null with a false flag.
        ObjectValue selectObj = select_processor.createSelect(strand, next, true, new ArrayValue(BTypes.typeAny,
                sum_aggregator.sum(strand), count_aggregator.count(strand), max_aggregator.max(strand)), true,
                new ArrayValue(BTypes.typeAny, new FPValue<Object[], Object>(a -> ((MapValue) ((ObjectValue) a[1]).get("data"))
                        .get("s.symbol"), new BFunctionType(new BType[1], BTypes.typeAny))), true, select, true, null, false);
        // A length window of 3 that forwards each batch to the select processor.
        ObjectValue window = length_window.length(strand, new ArrayValue(BTypes.typeAny, (Object) 3L), true,
                new FPValue<Object[], Object>(a -> selectObj.call(strand, "process", a[1], true),
                        new BFunctionType(new BType[1], BTypes.typeAny)), true);
        registerSnapshotable(strand, "window", true, window, true);
        registerSnapshotable(strand, "select", true, selectObj, true);
        return window;
    }

    @Test
    void selectGroupsGoOnAfterARestore() {
        // Disabled, so initPersistence restores nothing, yet persistStatesAndPurgeOldSnapshots
        // still writes the snapshot below.
        settings(false, tmp);
        assertNull(initPersistence(strand));
        ObjectValue window = query();
        // Three events fill the length 3 window: A 30, A 7, B 1.
        process(window, "symbol", "A", "price", 30L);
        process(window, "symbol", "A", "price", 7L);
        process(window, "symbol", "B", "price", 1L);
        assertNull(persistStatesAndPurgeOldSnapshots(strand));
        out.clear();
        // B 2 expires A 30, leaving group A with sum 7, count 1 and max 7, so max drops back once
        // 30 is gone.
        process(window, "symbol", "B", "price", 2L);
        List<String> expected = new ArrayList<>(out);
        assertEquals("EXPIRED {symbol=A, sum=7, count=1, max=7}", expected.get(0));

        initModule();
        settings(true, tmp);
        // The same query registered again, this time with persistence enabled, before
        // initPersistence restores it.
        window = query();
        assertNull(initPersistence(strand));
        out.clear();
        process(window, "symbol", "B", "price", 2L);
        // The same event after the restore gives the same output, so the window and per-symbol
        // aggregator state both carried over.
        assertEquals(expected, out);
    }

    @Test
    void snapshotsArePurgedToTheNewestAndRemovedKeysAreNotSaved() throws Exception {
        settings(false, tmp);
        System.setProperty("streams.persistence.snapshotsToKeep", "2");
        assertNull(initPersistence(strand));
        registerSnapshotable(strand, "window", true, window(1), true);
        registerSnapshotable(strand, "count", true, distinctCount("a"), true);
        // A value that is not a snapshotable object, under its own key.
        registerSnapshotable(strand, "other", true, "not a Snapshotable", true);
        // A file that is not a snapshot, to check the purge leaves it alone.
        Files.writeString(tmp.resolve("notes.txt"), "kept");
        List<Object> written = new ArrayList<>();
        // Four snapshots with snapshotsToKeep 2, recording the newest file after each write.
        for (int i = 0; i < 4; i++) {
            assertNull(persistStatesAndPurgeOldSnapshots(strand));
            written.add(getLatestSnapshotFile(strand, tmp.toString(), true));
            Thread.sleep(3);
        }
        // Only the last two written remain, in the same order.
        assertEquals(written.subList(2, 4).toString(), getSnapshotFiles(strand, tmp.toString(), true).toString());
        assertTrue(Files.exists(tmp.resolve("notes.txt")));

        // true while the key is registered, false once it is gone.
        assertTrue(removeState(strand, "count", true));
        assertFalse(removeState(strand, "count", true));
        persistStatesAndPurgeOldSnapshots(strand);
        String text = readFile(strand, (String) getLatestSnapshotFile(strand, tmp.toString(), true), true, "UTF-8", true);
        // The newest snapshot holds only window: count was removed and other was not saved.
        assertEquals("[window]", deserialize(strand, text, true).keySet().toString());
    }

    @Test
    void disabledPersistenceNeitherRestoresNorStartsTheTimer() {
        settings(false, tmp);
        initPersistence(strand);
        registerSnapshotable(strand, "window", true, window(1, 2), true);
        // Written while disabled, so a snapshot exists for the restart to ignore.
        persistStatesAndPurgeOldSnapshots(strand);

        initModule();
        ObjectValue window = window();
        registerSnapshotable(strand, "window", true, window, true);
        // The properties still say disabled, so there is no restore and no timer.
        assertNull(initPersistence(strand));
        assertNull(___init.persistenceTimer);
        out.clear();
        process(window);
        // An empty window gives no EXPIRED event, only the probe itself.
        assertEquals(List.of("CURRENT {}"), out);
    }

    @Test
    void unwritableDirectoryIsAnErrorAndMissingFilesReadAsNothing() throws Exception {
        Files.writeString(tmp.resolve("file"), "");
        // The snapshot directory is a regular file, so writing into it fails.
        settings(false, tmp.resolve("file"));
        initPersistence(strand);
        registerSnapshotable(strand, "count", true, distinctCount("a"), true);
        ErrorValue error = (ErrorValue) persistStatesAndPurgeOldSnapshots(strand);
        assertTrue(error.getReason().startsWith("Failed to write the snapshot file"));
        // A missing directory gives no latest file, and reading a missing file gives an empty
        // string.
        assertNull(getLatestSnapshotFile(strand, tmp.resolve("none").toString(), true));
        assertEquals("", readFile(strand, tmp.resolve("none").toString(), true, "UTF-8", true));
    }

    @Test
    void textFormKeepsTypesAndRejectsMalformedText() {
        ObjectValue window = window();
        // Values that need escaping (quotes, backslash, newline, a non-ASCII letter) along with a
        // float, a negative int and a null.
        process(window, "q", "a \"b\"\\\n\u00e9", "f", 1.0, "i", -1L, "n", null);
        MapValue<String, Object> states = new MapValueImpl<>(new BMapType(BTypes.typeAny));
        states.put("window", window.call(strand, "saveState"));
        states.put("count", distinctCount("a").call(strand, "saveState"));
        String text = serialize(strand, states, true);
        MapValue back = deserialize(strand, text, true);
        // Serializing the deserialized map gives the same text, so the form round-trips.
        assertEquals(text, serialize(strand, back, true));
        MapValue event = (MapValue) ((ArrayValue) ((MapValue) back.get("window")).get("eventsList")).getRefValue(0);
        // The restored event has the module's SnapshottableStreamEvent type, not a plain map type.
        assertSame(___init.$type$SnapshottableStreamEvent, event.getType());
        // Keeps each value as it was, including 1.0 as a float and the null.
        assertEquals("{s.q=a \"b\"\\\n\u00e9, s.f=1.0, s.i=-1, s.n=null}", event.get("data").toString());
        // The distinct values come back as a map of int.
        assertTrue(TypeChecker.checkIsType(((MapValue) back.get("count")).get("distinctValues"), new BMapType(BTypes.typeInt)));
        // Dropping the last character makes the text malformed, and deserialize throws.
        assertThrows(ErrorValue.class, () -> deserialize(strand, text.substring(0, text.length() - 1), true));
    }
}

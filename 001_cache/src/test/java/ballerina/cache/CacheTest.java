/*
 * Drives the cache module's Cache object from JUnit through its by-name method dispatch.
 * startModule runs the module's main once on a daemon thread and waits for the cleanup service to
 * appear. newCache and call then build objects and invoke methods, pairing every argument with a
 * true presence flag. The tests check reads and removal, least-recently-used eviction of capacity
 * times factor entries, expiry on get and by the periodic sweep, and the module errors raised for
 * bad constructor arguments.
 */
package ballerina.cache;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CacheTest {
    /**
     * One strand, on its own Scheduler, is shared by every call in a test instance; newCache also
     * hands this strand's scheduler to the created object.
     */
    final Strand strand = new Strand(new Scheduler(false));

    /** Runs the module as a program does: ___init.main, whose scheduler then stays up. */
    @BeforeAll
    static void startModule() throws InterruptedException {
        // The thread is a daemon, so the module's still-running scheduler does not keep the JVM
        // alive after the tests end.
        Thread main = new Thread(() -> ___init.main(new String[0]));
        main.setDaemon(true);
        main.start();
        // Polls every 50 ms for at most 100 rounds, about 5 s, until cacheCleanupService is set;
        // if it never is, the tests start anyway.
        for (int i = 0; i < 100 && ___init.cacheCleanupService == null; i++) {
            Thread.sleep(50);
        }
    }

    ObjectValue newCache(long capacity, long expiryTimeInMillis, double evictionFactor) {
        // Constructor arguments go in the order capacity, expiry time, eviction factor, each
        // followed by true to mark it as given; e.g. newCache(4, 60000, 0.5) passes {4L, true,
        // 60000L, true, 0.5, true}.
        return ValueCreator.getValueCreator("ballerina/cache").createObjectValue("Cache", strand.scheduler, null, null,
                new Object[] {capacity, true, expiryTimeInMillis, true, evictionFactor, true});
    }

    Object call(ObjectValue cache, String name, Object... args) {
        // Interleaves values with presence flags, so the array is twice as long as args: call(c,
        // "put", "a", 1L) becomes cache.call(strand, "put", "a", true, 1L, true).
        Object[] withFlags = new Object[args.length * 2];
        for (int i = 0; i < args.length; i++) {
            withFlags[2 * i] = args[i];
            withFlags[2 * i + 1] = true;
        }
        return cache.call(strand, name, withFlags);
    }

    void putAll(ObjectValue cache, String... keys) throws InterruptedException {
        for (String key : keys) {
            // Stores each key's length as its value, so "k1" maps to 2.
            call(cache, "put", key, key.length());
            Thread.sleep(3); // distinct access times
        }
    }

    @Test
    void storeAndRead() {
        ObjectValue cache = newCache(10, 60000, 0.2);
        call(cache, "put", "a", 1L);
        call(cache, "put", "b", "two");
        assertEquals(1L, call(cache, "get", "a"));
        assertNull(call(cache, "get", "missing"));
        assertEquals(true, call(cache, "hasKey", "b"));
        assertEquals(2L, call(cache, "size"));
        assertEquals("[a, b]", call(cache, "keys").toString());
        call(cache, "remove", "a");
        assertEquals(false, call(cache, "hasKey", "a"));
        assertEquals("[b]", call(cache, "keys").toString());
    }

    @Test
    void putIntoFullCacheEvictsCapacityTimesFactorOldest() throws InterruptedException {
        // With capacity 4 and factor 0.5, the put of k5 finds the cache full and drops 4 × 0.5 = 2
        // least recently used entries, k1 and k2, before adding k5.
        ObjectValue cache = newCache(4, 60000, 0.5);
        putAll(cache, "k1", "k2", "k3", "k4", "k5");
        assertEquals("[k3, k4, k5]", call(cache, "keys").toString());
    }

    @Test
    void getCountsAsUseForLru() throws InterruptedException {
        ObjectValue cache = newCache(4, 60000, 0.5);
        putAll(cache, "k1", "k2", "k3", "k4");
        // Reading k1 renews its access time, so at the put of k5 the two oldest are k2 and k3, and
        // k1 survives.
        call(cache, "get", "k1");
        Thread.sleep(3);
        call(cache, "put", "k5", 5L);
        assertEquals("[k1, k4, k5]", call(cache, "keys").toString());
    }

    @Test
    void expiredEntryIsGoneOnGetWhileAFreshGetKeepsOne() throws InterruptedException {
        // Expiry is 200 ms: at about 120 ms the get renews "used"; at about 240 ms "idle" is past
        // 200 ms since its put and is gone, while "used" is only about 120 ms past its last get.
        ObjectValue cache = newCache(10, 200, 0.5);
        call(cache, "put", "used", 1L);
        call(cache, "put", "idle", 2L);
        Thread.sleep(120);
        assertEquals(1L, call(cache, "get", "used"));
        Thread.sleep(120);
        assertNull(call(cache, "get", "idle"));
        assertEquals(false, call(cache, "hasKey", "idle"));
        assertEquals(1L, call(cache, "get", "used"));
    }

    @Test
    void cleanupTimerRemovesExpiredEntriesWithoutGet() throws InterruptedException {
        ObjectValue cache = newCache(10, 100, 0.5);
        call(cache, "put", "a", 1L);
        long deadline = System.currentTimeMillis() + 6500; // the sweep runs every 5 s
        // Polls the size every 100 ms and stops once it reaches 0 or the deadline, which leaves
        // about 1.5 s beyond one sweep period; the loop calls only size, never get, so the entry
        // must leave without being read.
        while ((Long) call(cache, "size") > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(0L, call(cache, "size"));
    }

    @Test
    void invalidArgumentsThrowModuleErrors() {
        // Capacity 0 and factor 0.0 both fail at construction; both errors carry the module's
        // Error type and reason, and their messages sit under "message" in the details map.
        ErrorValue capacity = assertThrows(ErrorValue.class, () -> newCache(0, 1000, 0.5));
        ErrorValue factor = assertThrows(ErrorValue.class, () -> newCache(10, 1000, 0.0));
        for (ErrorValue error : new ErrorValue[] {capacity, factor}) {
            assertSame(___init.$type$Error, error.getType());
            assertEquals("{ballerina/cache}Error", error.getReason());
        }
        assertEquals("Capacity must be greater than 0.", ((MapValue) capacity.getDetails()).get("message"));
        assertEquals("Cache eviction factor must be between 0.0 (exclusive) and 1.0 (inclusive).",
                ((MapValue) factor.getDetails()).get("message"));
        assertDoesNotThrow(() -> newCache(1, 1000, 1.0)); // the upper bound is allowed
    }
}

/*
 * Parses capacity, expiry time and eviction factor from the command line, runs the cache module's
 * init on a scheduler, then drives one Cache object from the main thread through a single strand.
 * Each step prints what the cache gives back: its keys once it is full, a hit and a miss, its keys
 * after one put past capacity, and its size after waiting past the expiry time and again after
 * five more seconds.
 */
package examples;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Builds a cache from the arguments (capacity, expiryTimeInMillis, evictionFactor), fills it,
 * overfills it to show an eviction, and waits past the expiry time to show an expiry on get and by
 * the module's cleanup timer.
 */
public class CacheExample {
    public static void main(String[] args) throws InterruptedException {
        long capacity = Long.parseLong(args[0]);
        long expiryTimeInMillis = Long.parseLong(args[1]);
        double evictionFactor = Double.parseDouble(args[2]);

        Scheduler scheduler = new Scheduler(false);
        // The module must be initialised before any of its objects is made; a non-null result is
        // treated as failure, the same as a panic.
        FutureValue init = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(ballerina.cache.___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        scheduler.start();
        if (init.panic != null || init.result != null) {
            System.out.println("module init failed: " + (init.panic != null ? init.panic : init.result));
            return;
        }

        Strand strand = new Strand(scheduler);
        // Each constructor argument is followed by true, the flag that marks it as given.
        ObjectValue cache = ValueCreator.getValueCreator("ballerina/cache").createObjectValue("Cache", scheduler, null,
                null, new Object[] {capacity, true, expiryTimeInMillis, true, evictionFactor, true});
        for (long i = 1; i <= capacity; i++) {
            cache.call(strand, "put", "key" + i, true, "value" + i, true);
            Thread.sleep(2);
        }
        System.out.println("keys: " + cache.call(strand, "keys"));
        System.out.println("get key1: " + cache.call(strand, "get", "key1", true));
        System.out.println("get missing: " + cache.call(strand, "get", "missing", true));
        cache.call(strand, "put", "extra", true, "value", true);
        System.out.println("after putting extra into the full cache, keys: " + cache.call(strand, "keys"));
        // With an expiry of 1000 ms this waits 1100 ms, so every entry, extra included, is older
        // than the expiry when get and size run.
        Thread.sleep(expiryTimeInMillis + 100);
        System.out.println("after " + (expiryTimeInMillis + 100) + " ms, get extra: " + cache.call(strand, "get", "extra", true)
                + ", size: " + cache.call(strand, "size"));
        Thread.sleep(5000);
        System.out.println("after the next cleanup sweep (every 5 s), size: " + cache.call(strand, "size"));
    }
}

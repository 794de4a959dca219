/*
 * Static helpers for the Cache object, following the same yield and resume protocol on the strand
 * as its methods. runCacheExpiry takes one timestamp, copies the list of registered caches under
 * the cacheMap lock, and then prunes each cache while holding that cache's $lockentries.
 * checkAndAdd is called by getLRUCacheKeys once for each key, growing two caller-owned arrays in
 * place. The caller holds $lockentries throughout, so those arrays and the entries map do not
 * change between calls.
 */
package ballerina.cache;

import ballerina.time.time;

import java.util.Iterator;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Module functions of ballerina/cache: the expiry sweep run by the cleanup service, and the helper
 * that picks the least recently used keys.
 */
public class cache {

    /**
     * Removes, from every cache registered in cacheMap, each entry whose last access is more than
     * that cache's expiryTimeInMillis ago.
     */
    public static Object runCacheExpiry(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue timeRecord = null;
        // A resumed sweep restores the saved time record and state. Cases 0 and 1 share the same
        // code, so a yield in the time call repeats that call.
        int state = 0;
        if (strand.resumeIndex > 0) {
            runCacheExpiryFrame $frame = (runCacheExpiryFrame) strand.frames[--strand.resumeIndex];
            timeRecord = $frame._1;
            state = $frame.state;
        }
        Object $result = null;
        suspend: {
            switch (state) {
                case 0:
                case 1:
                    state = 1;
                    timeRecord = time.currentTime(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    // A single timestamp is used for all caches and all entries in this pass.
                    long currentTime = (long) timeRecord.get("time");
                    // The caches are copied out first, so cacheMap is not locked while an entries
                    // lock is taken.
                    Object[] caches;
                    synchronized (___init.$lockcacheMap) {
                        caches = ___init.cacheMap.values().toArray();
                    }
                    for (Object cacheValue : caches) {
                        ObjectValue cacheObj = (ObjectValue) cacheValue;
                        // The sweep takes the same lock that put, get, evict and getLRUCacheKeys
                        // hold, so it never prunes a cache in the middle of one of those calls.
                        synchronized ((($value$Cache) cacheObj).$lockentries) {
                            MapValue entries = (MapValue) cacheObj.get("entries");
                            long expiryTimeInMillis = (long) cacheObj.get("expiryTimeInMillis");
                            for (Iterator it = entries.values().iterator(); it.hasNext(); ) {
                                // The strict greater-than test is the same rule get uses, so the
                                // sweep and get agree on which entries are expired.
                                if (currentTime > (long) ((MapValue) it.next()).get("lastAccessedTime") + expiryTimeInMillis) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    // A null result tells the caller the sweep is done.
                    return $result;
                default:
                    break suspend;
            }
        }
        runCacheExpiryFrame $frame = new runCacheExpiryFrame();
        $frame._0 = $result;
        $frame._1 = timeRecord;
        $frame.state = state;
        strand.frames[strand.resumeIndex++] = $frame;
        return $result;
    }

    /**
     * Keeps keys and times as two parallel arrays of at most n entries, oldest time first. The new
     * key goes in at its place by time; the entries after it move one down, and the newest falls
     * off once n are held. Among equal times the one added first stays first.
     */
    public static Object checkAndAdd(Strand strand, long n, boolean nPresent, ArrayValue keys, boolean keysPresent,
                                     ArrayValue times, boolean timesPresent, String key, boolean keyPresent,
                                     long lastAccessedTime, boolean lastAccessedTimePresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // keyToPlace and timeToPlace hold the element still waiting for a slot. After a swap, they
        // hold the element that was pushed out.
        String keyToPlace = key;
        long timeToPlace = lastAccessedTime;
        int state = 0;
        if (strand.resumeIndex > 0) {
            checkAndAddFrame $frame = (checkAndAddFrame) strand.frames[--strand.resumeIndex];
            n = $frame._1;
            nPresent = $frame._syn0;
            keys = $frame._2;
            keysPresent = $frame._syn1;
            times = $frame._3;
            timesPresent = $frame._syn2;
            key = $frame._4;
            keyPresent = $frame._syn3;
            lastAccessedTime = $frame._5;
            lastAccessedTimePresent = $frame._syn4;
            keyToPlace = $frame._6;
            timeToPlace = $frame._8;
            state = $frame.state;
        }
        Object $result = null;
        switch (state) {
            case 0:
                // The loop never goes past index n-1, so the arrays never grow beyond n elements.
                for (long index = 0; index < n; index++) {
                    // Reaching the filled end of the arrays means every held time is less than or
                    // equal to the carried one, so the carried element is appended and the loop
                    // stops.
                    if (keys.size() == index) {
                        keys.add(index, keyToPlace);
                        times.add(index, timeToPlace);
                        break;
                    }
                    // The strict less-than test means an element with an equal time moves past, so
                    // it lands after the earlier one.
                    if (timeToPlace < (long) times.getRefValue(index)) {
                        String swapKey = (String) keys.getRefValue(index);
                        long swapTime = (long) times.getRefValue(index);
                        // The new element is written at index, and the old occupant becomes the
                        // one carried forward. For example, with n 3, lists [b(3), a(5)] and a new
                        // c(4): at index 1, c replaces a, then a is appended at index 2, giving
                        // [b, c, a]. With n 2, the loop ends before index 2, so a drops off.
                        keys.add(index, keyToPlace);
                        times.add(index, timeToPlace);
                        keyToPlace = swapKey;
                        timeToPlace = swapTime;
                    }
                }
                return $result;
            // No code here sets state above 0, so this branch only pushes back a frame that was
            // popped with another state.
            default:
                checkAndAddFrame $frame = new checkAndAddFrame();
                $frame._0 = $result;
                $frame._1 = n;
                $frame._syn0 = nPresent;
                $frame._2 = keys;
                $frame._syn1 = keysPresent;
                $frame._3 = times;
                $frame._syn2 = timesPresent;
                $frame._4 = key;
                $frame._syn3 = keyPresent;
                $frame._5 = lastAccessedTime;
                $frame._syn4 = lastAccessedTimePresent;
                $frame._6 = keyToPlace;
                $frame._8 = timeToPlace;
                $frame.state = state;
                strand.frames[strand.resumeIndex++] = $frame;
                return $result;
        }
    }
}

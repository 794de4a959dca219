/*
 * Implements a bounded cache with string keys, whose entries each hold a value and a last access
 * time. When the cache is full, put evicts a share of the least recently used entries; get drops
 * an entry older than expiryTimeInMillis; and a timer sweep in the cache class does the same for
 * every registered cache. A method that can yield saves its locals and a resume state in a frame
 * pushed onto strand.frames. Called again with resumeIndex above 0, it pops that frame and jumps
 * back to the step that yielded. put, get, evict and getLRUCacheKeys keep $lockentries held across
 * their nested calls. Java monitors are reentrant, so the nested synchronized blocks on that lock
 * do not block the same thread.
 */
package ballerina.cache;

import ballerina.system.system;
import ballerina.time.time;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The Cache object: a map of CacheEntry records bounded by capacity, with LRU eviction and expiry.
 * Every method that reads or writes entries holds $lockentries, which the expiry sweep also takes.
 */
public class $value$Cache extends AbstractObjectValue implements ObjectValue {

    /**
     * Each field has its own BLock, but the code shown here only ever locks $lockentries, and it
     * does so as a plain Java monitor.
     */
    public final BLock $lockcapacity = new BLock();
    /**
     * Maximum number of entries before put evicts. __init only accepts values above 0, but set can
     * store any long.
     */
    long capacity;
    public final BLock $lockentries = new BLock();
    /**
     * Maps each key to a CacheEntry record with the fields value and lastAccessedTime.
     * runCacheExpiry also reads and prunes this map, through get("entries").
     */
    MapValue entries;
    public final BLock $lockexpiryTimeInMillis = new BLock();
    /**
     * An entry counts as expired once the current time is strictly more than lastAccessedTime plus
     * this value. Both get and the timer sweep use this rule.
     */
    long expiryTimeInMillis;
    public final BLock $lockevictionFactor = new BLock();
    /**
     * Share of capacity that one evict removes. __init keeps it within (0, 1].
     */
    double evictionFactor;
    public final BLock $lockuuid = new BLock();
    /**
     * Key under which __init stores this object in ___init.cacheMap.
     */
    String uuid;

    /**
     * Checks the arguments, sets the fields, registers the cache in cacheMap under its uuid, and
     * the first time any cache is made, attaches the cleanup service to the cleanup timer and
     * starts it. A bad argument or a timer error is returned, and createObjectValue throws it.
     */
    public Object __init(Strand strand, long capacity, boolean capacityPresent, long expiryTimeInMillis,
                         boolean expiryTimeInMillisPresent, double evictionFactor, boolean evictionFactorPresent) {
        // Every method here begins with this call and the cancel check, so a cancelled strand
        // throws before any state is read or changed.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String newUuid = null;
        boolean startTimer = false;
        Object timerResult = null;
        int $ret_state = 0;
        // A resumeIndex above 0 means this call is resuming after a yield. The frame pushed at the
        // end is popped, its locals and arguments are restored, and $ret_state picks the case to
        // jump to.
        if (strand.resumeIndex > 0) {
            Cache___initFrame $frame = (Cache___initFrame) strand.frames[--strand.resumeIndex];
            capacity = $frame._2;
            capacityPresent = $frame._syn0;
            expiryTimeInMillis = $frame._3;
            expiryTimeInMillisPresent = $frame._syn1;
            evictionFactor = $frame._4;
            evictionFactorPresent = $frame._syn2;
            newUuid = $frame._5;
            startTimer = $frame._6;
            timerResult = $frame._7;
            $ret_state = $frame.state;
        }
        Object $result = null;
        // The cases fall through on purpose, from one step to the next. A yielded call breaks out
        // of suspend to the frame save below, so the rest of a case runs only when its call
        // finished.
        suspend: {
            switch ($ret_state) {
                case 0:
                    // This check runs before any field is set, so a cache that fails it keeps its
                    // default fields and is never put in cacheMap.
                    if (capacity <= 0) {
                        $value$_anonType_2 detail = new $value$_anonType_2(___init.$type$$anonType$2);
                        $value$_anonType_2.$init(strand, detail);
                        MapUtils.handleMapStore(detail, "message", "Capacity must be greater than 0.");
                        return new ErrorValue(___init.$type$Error, "{ballerina/cache}Error", detail);
                    }
                    // The factor must lie in the range (0, 1]. For example, 0.25 or 1.0 passes,
                    // while 0 or 1.5 returns the error.
                    if (evictionFactor <= 0 || evictionFactor > 1) {
                        $value$_anonType_3 detail = new $value$_anonType_3(___init.$type$$anonType$3);
                        $value$_anonType_3.$init(strand, detail);
                        MapUtils.handleMapStore(detail, "message",
                                "Cache eviction factor must be between 0.0 (exclusive) and 1.0 (inclusive).");
                        return new ErrorValue(___init.$type$Error, "{ballerina/cache}Error", detail);
                    }
                    // The fields are set only after both checks have passed. expiryTimeInMillis
                    // goes through no range check.
                    this.capacity = capacity;
                    // Each cache starts with its own empty map, typed to hold CacheEntry records.
                    this.entries = new MapValueImpl(new BMapType(___init.$type$CacheEntry));
                    this.expiryTimeInMillis = expiryTimeInMillis;
                    this.evictionFactor = evictionFactor;
                // $ret_state is set before system.uuid, so a yield there saves state 1, and the
                // resumed call asks for the uuid again.
                case 1:
                    $ret_state = 1;
                    newUuid = system.uuid(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    // Storing the cache in cacheMap under its lock makes it visible to
                    // runCacheExpiry, which copies cacheMap under the same lock.
                    this.uuid = newUuid;
                    synchronized (___init.$lockcacheMap) {
                        MapUtils.handleMapStore(___init.cacheMap, newUuid, this);
                    }
                    // Only the first cache gets startTimer; the flag is set before the timer calls.
                    synchronized (___init.$locktimerStarted) {
                        startTimer = !___init.timerStarted;
                        ___init.timerStarted = true;
                    }
                // Attaching is only done for the cache that flipped timerStarted. If it returns an
                // error, that error goes back to the caller, while the cache stays in cacheMap and
                // timerStarted stays true.
                case 2:
                    if (startTimer) {
                        $ret_state = 2;
                        timerResult = ___init.cacheCleanupTimer.call(strand, "attach", ___init.cacheCleanupService, true);
                        if (strand.isYielded()) {
                            break suspend;
                        }
                        if (timerResult instanceof ErrorValue) {
                            return timerResult;
                        }
                    }
                // The timer is started only after attach returned without an error. Keeping the
                // two as separate cases lets a yield in start resume without attaching again.
                case 3:
                    if (startTimer) {
                        $ret_state = 3;
                        timerResult = ___init.cacheCleanupTimer.call(strand, "start");
                        if (strand.isYielded()) {
                            break suspend;
                        }
                        if (timerResult instanceof ErrorValue) {
                            return timerResult;
                        }
                    }
                    // A null result means init succeeded.
                    return $result;
                // No step sets a state above 3, so this branch is reached only through a frame
                // popped with an unknown state. That frame is pushed straight back.
                default:
                    break suspend;
            }
        }
        // Reached only through break suspend. All locals and the state to resume at are saved, and
        // the frame goes onto strand.frames at resumeIndex, which then moves up one.
        Cache___initFrame $frame = new Cache___initFrame();
        $frame._1 = $result;
        $frame._2 = capacity;
        $frame._syn0 = capacityPresent;
        $frame._3 = expiryTimeInMillis;
        $frame._syn1 = expiryTimeInMillisPresent;
        $frame._4 = evictionFactor;
        $frame._syn2 = evictionFactorPresent;
        $frame._5 = newUuid;
        $frame._6 = startTimer;
        $frame._7 = timerResult;
        $frame.state = $ret_state;
        strand.frames[strand.resumeIndex++] = $frame;
        return $result;
    }

    /**
     * True when the key is present in entries. Expiry is not checked, so an expired entry that the
     * sweep has not yet removed still counts.
     */
    public boolean hasKey(Strand strand, String key, boolean keyPresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_hasKeyFrame $frame = (Cache_hasKeyFrame) strand.frames[--strand.resumeIndex];
            key = $frame._2;
            keyPresent = $frame._syn0;
            $ret_state = $frame.state;
        }
        boolean $result = false;
        // Nothing here sets $ret_state above 0, so the default branch only pushes back a frame
        // that was popped with some other state.
        switch ($ret_state) {
            case 0:
                synchronized ($lockentries) {
                    $result = entries.containsKey(key);
                }
                return $result;
            default:
                Cache_hasKeyFrame $frame = new Cache_hasKeyFrame();
                $frame._1 = $result;
                $frame._2 = key;
                $frame._syn0 = keyPresent;
                $frame.state = $ret_state;
                strand.frames[strand.resumeIndex++] = $frame;
                return $result;
        }
    }

    /**
     * Counts every stored entry, including expired ones that the sweep has not yet removed.
     */
    public long size(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_sizeFrame $frame = (Cache_sizeFrame) strand.frames[--strand.resumeIndex];
            $ret_state = $frame.state;
        }
        long $result = 0L;
        switch ($ret_state) {
            case 0:
                synchronized ($lockentries) {
                    $result = entries.size();
                }
                return $result;
            default:
                Cache_sizeFrame $frame = new Cache_sizeFrame();
                $frame._1 = $result;
                $frame.state = $ret_state;
                strand.frames[strand.resumeIndex++] = $frame;
                return $result;
        }
    }

    /**
     * Stores value under key with the current time as its last access. A full cache (size at
     * capacity) first evicts, even when key is already there.
     */
    public Object put(Strand strand, String key, boolean keyPresent, Object value, boolean valuePresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        boolean isFull = false;
        Object evictResult = null;
        MapValue timeRecord = null;
        MapValue cacheEntry = null;
        long currentTime = 0L;
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_putFrame $frame = (Cache_putFrame) strand.frames[--strand.resumeIndex];
            key = $frame._2;
            keyPresent = $frame._syn0;
            value = $frame._3;
            valuePresent = $frame._syn1;
            isFull = $frame._17;
            evictResult = $frame._19;
            timeRecord = $frame._22;
            cacheEntry = $frame._24;
            currentTime = $frame._29;
            $ret_state = $frame.state;
        }
        Object $result = null;
        // The lock stays held across evict and the time call, so no other method or the sweep can
        // change entries between the fullness check and the store.
        synchronized ($lockentries) {
            suspend: {
                switch ($ret_state) {
                    case 0:
                        // Fullness is measured once, before the store. For example, with capacity
                        // 10 and 10 entries, evict runs first. A put of a key that is already
                        // there still evicts, even though the store will not raise the size.
                        isFull = entries.size() >= capacity;
                    case 1:
                        if (isFull) {
                            $ret_state = 1;
                            // evict takes the same lock again, which is allowed because Java
                            // monitors are reentrant.
                            evictResult = evict(strand);
                            if (strand.isYielded()) {
                                break suspend;
                            }
                        }
                    // A resume at state 2 skips evict, so a yield inside time.currentTime does not
                    // evict a second time.
                    case 2:
                        $ret_state = 2;
                        timeRecord = time.currentTime(strand);
                        if (strand.isYielded()) {
                            break suspend;
                        }
                        // The "time" field of the time record gives the timestamp used as the
                        // entry's first access.
                        currentTime = (long) timeRecord.get("time");
                        $value$CacheEntry newEntry = new $value$CacheEntry(___init.$type$CacheEntry);
                        $value$CacheEntry.$init(strand, newEntry);
                        cacheEntry = newEntry;
                        MapUtils.handleMapStore(cacheEntry, "value", value);
                        MapUtils.handleMapStore(cacheEntry, "lastAccessedTime", currentTime);
                        // A key that is already present is overwritten, so the size does not grow.
                        // For example, with capacity 4, factor 0.5 and 4 entries, putting an
                        // existing key "a" first removes the 2 oldest entries. If "a" is one of
                        // them, it is added back, leaving 3 entries.
                        MapUtils.handleMapStore(entries, key, cacheEntry);
                        return $result;
                    default:
                        break suspend;
                }
            }
        }
        // Saved only after a yield. Breaking out of suspend has already left the synchronized
        // block, so the lock is released before the frame is pushed.
        Cache_putFrame $frame = new Cache_putFrame();
        $frame._1 = $result;
        $frame._2 = key;
        $frame._syn0 = keyPresent;
        $frame._3 = value;
        $frame._syn1 = valuePresent;
        $frame._17 = isFull;
        $frame._19 = evictResult;
        $frame._22 = timeRecord;
        $frame._24 = cacheEntry;
        $frame._29 = currentTime;
        $frame.state = $ret_state;
        strand.frames[strand.resumeIndex++] = $frame;
        return $result;
    }

    /**
     * Removes the capacity * evictionFactor (rounded) least recently used entries.
     */
    public Object evict(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        long numberOfKeysToEvict = 0L;
        ArrayValue cacheKeysToEvict = null;
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_evictFrame $frame = (Cache_evictFrame) strand.frames[--strand.resumeIndex];
            numberOfKeysToEvict = $frame._13;
            cacheKeysToEvict = $frame._16;
            $ret_state = $frame.state;
        }
        Object $result = null;
        synchronized ($lockentries) {
            suspend: {
                switch ($ret_state) {
                    case 0:
                        // The count is the rounded product of capacity and factor, a long times a
                        // double. For example, capacity 10 with factor 0.25 gives 2.5, which
                        // rounds to 3 keys. Capacity 3 with factor 0.1 rounds to 0, so nothing is
                        // removed.
                        numberOfKeysToEvict = Math.round(capacity * evictionFactor);
                    case 1:
                        $ret_state = 1;
                        // The keys come back oldest first, and there are at most
                        // numberOfKeysToEvict of them. They are read under the same lock, so each
                        // one is still in entries when it is removed.
                        cacheKeysToEvict = getLRUCacheKeys(strand, numberOfKeysToEvict, true);
                        if (strand.isYielded()) {
                            break suspend;
                        }
                        for (int i = 0; i < cacheKeysToEvict.size(); i++) {
                            entries.remove(cacheKeysToEvict.getRefValue(i));
                        }
                        return $result;
                    default:
                        break suspend;
                }
            }
        }
        Cache_evictFrame $frame = new Cache_evictFrame();
        $frame._1 = $result;
        $frame._13 = numberOfKeysToEvict;
        $frame._16 = cacheKeysToEvict;
        $frame.state = $ret_state;
        strand.frames[strand.resumeIndex++] = $frame;
        return $result;
    }

    /**
     * Returns the value stored under key, or nil when there is none. An entry whose last access is
     * more than expiryTimeInMillis ago is removed and nil returned; otherwise the get counts as an
     * access.
     */
    public Object get(Strand strand, String key, boolean keyPresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        boolean hasKey = false;
        MapValue timeRecord = null;
        long currentTime = 0L;
        MapValue cacheEntry = null;
        boolean isExpired = false;
        Object removeResult = null;
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_getFrame $frame = (Cache_getFrame) strand.frames[--strand.resumeIndex];
            key = $frame._2;
            keyPresent = $frame._syn0;
            hasKey = $frame._5;
            timeRecord = $frame._18;
            currentTime = $frame._20;
            cacheEntry = $frame._22;
            isExpired = $frame._29;
            removeResult = $frame._32;
            $ret_state = $frame.state;
        }
        Object $result = null;
        synchronized ($lockentries) {
            suspend: {
                switch ($ret_state) {
                    case 0:
                        // A missing key returns nil straight away, without asking for the time.
                        hasKey = entries.containsKey(key);
                        if (!hasKey) {
                            return $result;
                        }
                        // The entry is taken before the time call and kept in the frame, so a
                        // resumed call compares against the same record.
                        cacheEntry = (MapValue) entries.get(key);
                    case 1:
                        $ret_state = 1;
                        timeRecord = time.currentTime(strand);
                        if (strand.isYielded()) {
                            break suspend;
                        }
                        currentTime = (long) timeRecord.get("time");
                        // The comparison is strict. For example, with lastAccessedTime 1000 and
                        // expiryTimeInMillis 500, a get at 1500 still returns the value, while a
                        // get at 1501 finds the entry expired.
                        isExpired = currentTime > (long) cacheEntry.get("lastAccessedTime") + expiryTimeInMillis;
                        if (!isExpired) {
                            // Refreshing lastAccessedTime on each hit moves the entry to the back
                            // of the order that getLRUCacheKeys builds.
                            MapUtils.handleMapStore(cacheEntry, "lastAccessedTime", currentTime);
                            $result = cacheEntry.get("value");
                            return $result;
                        }
                    // An expired entry falls through into this case. $result is still null, so
                    // after the removal the caller gets nil.
                    case 2:
                        $ret_state = 2;
                        // remove takes $lockentries again, reentrantly, while get still holds it.
                        removeResult = remove(strand, key, true);
                        if (strand.isYielded()) {
                            break suspend;
                        }
                        return $result;
                    default:
                        break suspend;
                }
            }
        }
        Cache_getFrame $frame = new Cache_getFrame();
        $frame._1 = $result;
        $frame._2 = key;
        $frame._syn0 = keyPresent;
        $frame._5 = hasKey;
        $frame._18 = timeRecord;
        $frame._20 = currentTime;
        $frame._22 = cacheEntry;
        $frame._29 = isExpired;
        $frame._32 = removeResult;
        $frame.state = $ret_state;
        strand.frames[strand.resumeIndex++] = $frame;
        return $result;
    }

    public Object remove(Strand strand, String key, boolean keyPresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_removeFrame $frame = (Cache_removeFrame) strand.frames[--strand.resumeIndex];
            key = $frame._2;
            keyPresent = $frame._syn0;
            $ret_state = $frame.state;
        }
        Object $result = null;
        switch ($ret_state) {
            case 0:
                // Removing a key that is not present leaves the map unchanged and still returns
                // nil.
                synchronized ($lockentries) {
                    entries.remove(key);
                }
                return $result;
            default:
                Cache_removeFrame $frame = new Cache_removeFrame();
                $frame._1 = $result;
                $frame._2 = key;
                $frame._syn0 = keyPresent;
                $frame.state = $ret_state;
                strand.frames[strand.resumeIndex++] = $frame;
                return $result;
        }
    }

    public ArrayValue keys(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_keysFrame $frame = (Cache_keysFrame) strand.frames[--strand.resumeIndex];
            $ret_state = $frame.state;
        }
        ArrayValue $result = null;
        switch ($ret_state) {
            case 0:
                synchronized ($lockentries) {
                    // Returns a snapshot of the keys in the map's own key order. Expired entries
                    // that the sweep has not yet removed are included, and later changes to the
                    // map do not show up in the array.
                    $result = new ArrayValue(BTypes.typeString, entries.keySet().toArray());
                }
                return $result;
            default:
                Cache_keysFrame $frame = new Cache_keysFrame();
                $frame._1 = $result;
                $frame.state = $ret_state;
                strand.frames[strand.resumeIndex++] = $frame;
                return $result;
        }
    }

    /**
     * Returns up to n keys of the least recently used entries, oldest first.
     */
    public ArrayValue getLRUCacheKeys(Strand strand, long n, boolean nPresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue cacheKeys = null;
        ArrayValue timestamps = null;
        ArrayValue allKeys = null;
        long index = 0L;
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            Cache_getLRUCacheKeysFrame $frame = (Cache_getLRUCacheKeysFrame) strand.frames[--strand.resumeIndex];
            n = $frame._2;
            nPresent = $frame._syn0;
            cacheKeys = $frame._3;
            timestamps = $frame._6;
            allKeys = $frame._14;
            index = $frame._45;
            $ret_state = $frame.state;
        }
        ArrayValue $result = null;
        synchronized ($lockentries) {
            suspend: {
                switch ($ret_state) {
                    case 0:
                        // cacheKeys and timestamps are parallel arrays, filled in by checkAndAdd
                        // and kept ordered by time, oldest first.
                        cacheKeys = new ArrayValue(new BArrayType(BTypes.typeString), 0);
                        timestamps = new ArrayValue(new BArrayType(BTypes.typeInt), 0);
                        // The loop walks a copy of the keys taken under the lock, not the live key
                        // set.
                        allKeys = new ArrayValue(BTypes.typeString, entries.keySet().toArray());
                        index = 0L;
                    case 1:
                        // A resumed call repeats checkAndAdd for the key at the saved index.
                        for (; index < allKeys.size(); index++) {
                            $ret_state = 1;
                            String key = (String) allKeys.getRefValue(index);
                            // Each key in the copy is still in entries, because the lock is held
                            // for the whole loop.
                            long lastAccessedTime = (long) ((MapValue) entries.get(key)).get("lastAccessedTime");
                            // Each call merges one key into the top-n lists. For example, with n 2
                            // and times a=5, b=3 and c=4, the lists go from [a] to [b,a] to [b,c].
                            // If n is 0 or less, checkAndAdd adds nothing and the result is empty.
                            cache.checkAndAdd(strand, n, true, cacheKeys, true, timestamps, true, key, true,
                                    lastAccessedTime, true);
                            if (strand.isYielded()) {
                                break suspend;
                            }
                        }
                        $result = cacheKeys;
                        return $result;
                    default:
                        break suspend;
                }
            }
        }
        Cache_getLRUCacheKeysFrame $frame = new Cache_getLRUCacheKeysFrame();
        $frame._1 = $result;
        $frame._2 = n;
        $frame._syn0 = nPresent;
        $frame._3 = cacheKeys;
        $frame._6 = timestamps;
        $frame._14 = allKeys;
        $frame._45 = index;
        $frame.state = $ret_state;
        strand.frames[strand.resumeIndex++] = $frame;
        return $result;
    }

    /**
     * Looks up a method by name. The args alternate between a value and its presence flag, in the
     * order the method's parameters take them, and they are cast to the matching boxed types. An
     * unknown name throws.
     */
    @Override
    public Object call(Strand strand, String name, Object... args) {
        switch (name) {
            case "__init":
                return __init(strand, (Long) args[0], (Boolean) args[1], (Long) args[2], (Boolean) args[3],
                        (Double) args[4], (Boolean) args[5]);
            case "hasKey":
                return hasKey(strand, (String) args[0], (Boolean) args[1]);
            case "size":
                return size(strand);
            case "put":
                return put(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "evict":
                return evict(strand);
            case "get":
                return get(strand, (String) args[0], (Boolean) args[1]);
            case "remove":
                return remove(strand, (String) args[0], (Boolean) args[1]);
            case "keys":
                return keys(strand);
            case "getLRUCacheKeys":
                return getLRUCacheKeys(strand, (Long) args[0], (Boolean) args[1]);
            default:
                throw new BLangRuntimeException("No such field or method: " + name);
        }
    }

    /**
     * Reads a field by name and boxes primitive fields, for example a long capacity as a Long.
     * runCacheExpiry reads entries and expiryTimeInMillis through this method.
     */
    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "capacity":
                return capacity;
            case "entries":
                return entries;
            case "expiryTimeInMillis":
                return expiryTimeInMillis;
            case "evictionFactor":
                return evictionFactor;
            case "uuid":
                return uuid;
            default:
                throw new BLangRuntimeException("No such field or method: " + fieldName);
        }
    }

    /**
     * Writes a field by name after checkFieldUpdate. Values written here do not pass through the
     * range checks in __init.
     */
    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "capacity":
                capacity = (Long) value;
                break;
            case "entries":
                entries = (MapValue) value;
                break;
            case "expiryTimeInMillis":
                expiryTimeInMillis = (Long) value;
                break;
            case "evictionFactor":
                evictionFactor = (Double) value;
                break;
            case "uuid":
                uuid = (String) value;
                break;
            default:
                throw new BLangRuntimeException("No such field or method: " + fieldName);
        }
    }

    /**
     * Every field keeps its Java default until __init runs.
     */
    public $value$Cache(BObjectType type) {
        super(type);
    }
}

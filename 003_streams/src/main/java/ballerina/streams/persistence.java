/*
 * Saves the states of registered objects that have both saveState and restoreState to timestamped
 * snapshot files, keeps only the newest few, and hands the newest saved states back on start.
 * initPersistence reads the settings from Java system properties into ___init, restores from the
 * latest file, then starts a task Scheduler with the persistence service attached.
 * persistStatesAndPurgeOldSnapshots collects every registered object's saveState map, serializes
 * it to typed text, writes it through the io character-channel helpers and purges old files.
 * Registration, restoration and saving share ___init.snapshotables and ___init.restoredStates,
 * both keyed by the same string key. Text is written by write/typeName and read back by
 * SnapshotReader, which rebuilds maps, records, arrays and tuples with their types.
 */
package ballerina.streams;

import ballerina.io.$value$ReadableCharacterChannel;
import ballerina.io.$value$WritableCharacterChannel;
import ballerina.io.io;
import ballerina.log.log;
import ballerina.system.file;
import ballerina.task.$value$TimerConfiguration;
import ballerina.time.time;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Module functions of ballerina/streams that save the states of the registered windows and
 * aggregators (Snapshotables) to snapshot files on a timer, and give them back on start. A snapshot
 * is the file "<epoch millis>.snapshot" in the persistence directory, holding serialize(states).
 */
public class persistence {

    /**
     * Snapshot files are named by a millisecond timestamp plus this suffix, e.g. 12345 gives
     * "12345.snapshot"; getSnapshotFiles strips it to parse the number back and order files by
     * time.
     */
    private static final String SUFFIX = ".snapshot";
    /**
     * One encoding serves both the writing and the reading channel, so a snapshot is read back
     * with the charset it was written in.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Reads the settings (Java system properties) and, when persistence is enabled, restores the
     * latest snapshot and starts the persistence timer.
     */
    public static Object initPersistence(Strand strand) {
        // Each module function first clears the strand's channel details and stops with a
        // cancelled-future error if the strand was cancelled.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        // On resumption (resumeIndex above zero) the saved frame state is popped; a nonzero state
        // pushes a fresh frame with that state back and returns the default value without doing
        // the work, while zero runs the body; every function here repeats this prologue.
        int state = strand.resumeIndex > 0 ? ((initPersistenceFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            initPersistenceFrame frame = new initPersistenceFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Boolean.getBoolean is true only when the property is the text "true" in any case, so an
        // unset or misspelt property leaves persistence off.
        boolean enabled = Boolean.getBoolean("streams.persistence.enabled");
        // The settings are stored before the enabled check, so ___init holds them even when
        // persistence is off.
        ___init.persistenceDirectory = System.getProperty("streams.persistence.directory", "snapshots");
        // The property is in seconds: the default 30 gives 30000 ms and a value of 5 gives 5000;
        // Long.getLong falls back to the default when the property is not a number.
        ___init.persistenceIntervalInMillis = Long.getLong("streams.persistence.interval", 30L) * 1000;
        ___init.snapshotsToKeep = Long.getLong("streams.persistence.snapshotsToKeep", 3L);
        if (!enabled) {
            return null;
        }
        // States are restored before the timer starts, so no snapshot is written before the latest
        // one has been read; restoreStates returns null, and what startPersisting gives (an error
        // or the timer's start result) is returned.
        restoreStates(strand);
        return startPersisting(strand);
    }

    public static Object registerSnapshotable(Strand strand, String key, boolean keyProvided, Object reference, boolean referenceProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((registerSnapshotableFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            registerSnapshotableFrame frame = new registerSnapshotableFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Objects lacking saveState or restoreState are ignored without an error; storing a key
        // again replaces the earlier reference, so saving uses the last one registered.
        if (isSnapshotable(reference)) {
            MapUtils.handleMapStore(___init.snapshotables, key, reference);
        }
        return null;
    }

    /** Gives reference the state restored under key, if there is one. */
    public static Object restoreState(Strand strand, String key, boolean keyProvided, Object reference, boolean referenceProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((restoreStateFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            restoreStateFrame frame = new restoreStateFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // restoredStates holds what restoreStates read from the latest snapshot, so an object
        // registered after that ran can still get its state; an unknown key gives null, which
        // fails the map check and leaves reference untouched.
        Object restored = ___init.restoredStates.get(key);
        if (TypeChecker.checkIsType(restored, new BMapType(BTypes.typeAny)) && isSnapshotable(reference)) {
            ((ObjectValue) reference).call(strand, "restoreState", restored, true);
        }
        return null;
    }

    /** Forgets key, registered or restored; true when it was known. */
    public static boolean removeState(Strand strand, String key, boolean keyProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((removeStateFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            removeStateFrame frame = new removeStateFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return false;
        }
        // The non-short-circuit | evaluates both lookups; the key counts as known if either map
        // had it, and both maps drop it in any case.
        boolean known = ___init.snapshotables.containsKey(key) | ___init.restoredStates.containsKey(key);
        ___init.snapshotables.remove(key);
        ___init.restoredStates.remove(key);
        return known;
    }

    /** A task timer that fires service 5 every persistence interval, the first time one interval from now. */
    public static Object startPersisting(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((startPersistingFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            startPersistingFrame frame = new startPersistingFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The configuration starts from its defaults via $init, then gets the interval as both the
        // period and the initial delay, so the first run comes one interval after start.
        MapValue config = new $value$TimerConfiguration(ballerina.task.___init.$type$TimerConfiguration);
        $value$TimerConfiguration.$init(strand, config);
        MapUtils.handleMapStore(config, "intervalInMillis", ___init.persistenceIntervalInMillis);
        MapUtils.handleMapStore(config, "initialDelayInMillis", ___init.persistenceIntervalInMillis);
        // Each step runs only while no error came back: __init, then attach of the persistence
        // service, then start; the first error is returned and the later steps are skipped.
        ObjectValue timer = new ballerina.task.$value$Scheduler((BObjectType) ballerina.task.___init.$type$Scheduler);
        Object result = timer.call(strand, "__init", config, true);
        if (!TypeChecker.checkIsType(result, BTypes.typeError)) {
            // The timer is kept in ___init as soon as __init succeeds, before attach and start
            // run.
            ___init.persistenceTimer = timer;
            result = timer.call(strand, "attach", ___init.persistenceService, true);
        }
        if (!TypeChecker.checkIsType(result, BTypes.typeError)) {
            result = timer.call(strand, "start");
        }
        return result;
    }

    public static Object persistStatesAndPurgeOldSnapshots(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((persistStatesAndPurgeOldSnapshotsFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            persistStatesAndPurgeOldSnapshotsFrame frame = new persistStatesAndPurgeOldSnapshotsFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // States are gathered into a map<any> keyed like snapshotables, one saveState result per
        // registered object, and that map is what serialize writes.
        MapValue states = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        // A copy, as the timer's thread runs this while others may register.
        for (Object entry : new ArrayList<Object>(___init.snapshotables.entrySet())) {
            MapUtils.handleMapStore(states, (String) ((Map.Entry) entry).getKey(),
                    ((ObjectValue) ((Map.Entry) entry).getValue()).call(strand, "saveState"));
        }
        // serialize panics if a state holds a value it cannot write, so in that case no file is
        // written.
        return writeStateToFile(strand, serialize(strand, states, true), true);
    }

    /** Writes state to a new snapshot file (making the directory when missing), then purges the old ones. */
    public static Object writeStateToFile(Strand strand, String state, boolean stateProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int resume = strand.resumeIndex > 0 ? ((writeStateToFileFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (resume != 0) {
            writeStateToFileFrame frame = new writeStateToFileFrame();
            frame.state = resume;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The current time in milliseconds, from the "time" field of the time module's value,
        // becomes the file name.
        long timestamp = (Long) time.currentTime(strand).get("time");
        String directory = ___init.persistenceDirectory;
        // A missing directory is created first; if that fails the save ends with an error carrying
        // the directory and the cause's message.
        if (!file.exists(strand, directory, true)) {
            Object created = file.createDir(strand, directory, true, true, true);
            if (created instanceof ErrorValue) {
                return BallerinaErrors.createError("Failed to create the snapshot directory " + directory + ": "
                        + ((ErrorValue) created).getMessage(), null);
            }
        }
        // E.g. directory "snapshots" and time 12345 give "snapshots/12345.snapshot".
        String path = directory + "/" + timestamp + SUFFIX;
        long written = writeToFile(strand, path, true, state, true, ENCODING, true);
        // writeToFile gives 0 on failure and otherwise the character count; any count short of the
        // full length is reported as an error and no purge is done. Serialized states are never
        // empty, so a failed write of 0 always mismatches.
        if (written != state.length()) {
            return BallerinaErrors.createError("Failed to write the snapshot file " + path, null);
        }
        // Purging runs only after the new file is written, so the new snapshot counts among the
        // ones kept.
        return purgeOldSnapshotFiles(strand, directory, true);
    }

    /** The snapshot files of the directory, oldest first; none when it is missing or unreadable. */
    public static ArrayValue getSnapshotFiles(Strand strand, String directory, boolean directoryProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((getSnapshotFilesFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            getSnapshotFilesFrame frame = new getSnapshotFilesFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Starts empty so a missing directory or a readDir error gives no paths rather than an
        // error.
        ArrayValue paths = new ArrayValue(new BArrayType(BTypes.typeString), 0L);
        // readDir's result is used only when it is an array; anything else, an error or null for a
        // missing directory, returns the empty list.
        Object entries = file.exists(strand, directory, true) ? file.readDir(strand, directory, true) : null;
        if (!(entries instanceof ArrayValue)) {
            return paths;
        }
        List<Long> timestamps = new ArrayList<>();
        for (int i = 0; i < ((ArrayValue) entries).size(); i++) {
            // Each entry is a file info object asked for its name.
            String name = (String) ((ObjectValue) ((ArrayValue) entries).getRefValue(i)).call(strand, "getName");
            try {
                // Only names of the form digits.snapshot count: "99.snapshot" gives 99, while
                // "x.snapshot" throws NumberFormatException and "a.txt" lacks the suffix, so both
                // are skipped.
                if (name.endsWith(SUFFIX)) {
                    timestamps.add(Long.parseLong(name.substring(0, name.length() - SUFFIX.length())));
                }
            } catch (NumberFormatException e) {
                // not a snapshot file
            }
        }
        // Sorting the numbers rather than the names keeps time order: 99 comes before 200, though
        // "200" sorts before "99" as text.
        Collections.sort(timestamps);
        for (long timestamp : timestamps) {
            // Paths are rebuilt from the directory and the number, joined with "/".
            paths.add(paths.size(), directory + "/" + timestamp + SUFFIX);
        }
        return paths;
    }

    /** The newest snapshot file of the directory, or nil. */
    public static Object getLatestSnapshotFile(Strand strand, String directory, boolean directoryProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((getLatestSnapshotFileFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            getLatestSnapshotFileFrame frame = new getLatestSnapshotFileFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The list is oldest first, so the last element is the newest; an empty list gives null,
        // which restoreStates reads as no snapshot.
        ArrayValue files = getSnapshotFiles(strand, directory, true);
        return files.size() > 0 ? files.getRefValue(files.size() - 1) : null;
    }

    /** Removes all but the newest snapshotsToKeep snapshot files; a failed removal is logged. */
    public static Object purgeOldSnapshotFiles(Strand strand, String directory, boolean directoryProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((purgeOldSnapshotFilesFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            purgeOldSnapshotFilesFrame frame = new purgeOldSnapshotFilesFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        ArrayValue files = getSnapshotFiles(strand, directory, true);
        // Removes from the oldest end until snapshotsToKeep remain: with 5 files and 3 to keep, i
        // = 0 and 1 remove the two oldest, and at i = 2 the test 3 > 3 is false.
        for (int i = 0; files.size() - i > ___init.snapshotsToKeep; i++) {
            Object removed = file.remove(strand, (String) files.getRefValue(i), true, false, true);
            // A failed removal is logged and the loop goes on; the function returns null either
            // way.
            if (removed instanceof ErrorValue) {
                log.printError(strand, "Failed to remove the snapshot file " + files.getRefValue(i), true, removed, true);
            }
        }
        return null;
    }

    /** Reads the latest snapshot into restoredStates and gives each registered Snapshotable its state. */
    public static Object restoreStates(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((restoreStatesFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            restoreStatesFrame frame = new restoreStatesFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Reads the directory from ___init, so initPersistence must have set it first.
        Object latest = getLatestSnapshotFile(strand, ___init.persistenceDirectory, true);
        if (latest instanceof String) {
            // readFile gives "" on failure and deserialize turns "" into an empty map, so an
            // unreadable file restores nothing; malformed text panics out of deserialize.
            ___init.restoredStates = deserialize(strand, readFile(strand, (String) latest, true, ENCODING, true), true);
            for (Object entry : ___init.restoredStates.entrySet()) {
                // Only keys registered before this runs get their state here; later ones get it
                // through restoreState, which looks them up in restoredStates.
                Object reference = ___init.snapshotables.get(((Map.Entry) entry).getKey());
                // A state that is not a map is skipped, matching the check in restoreState.
                if (reference != null && TypeChecker.checkIsType(((Map.Entry) entry).getValue(), new BMapType(BTypes.typeAny))) {
                    ((ObjectValue) reference).call(strand, "restoreState", ((Map.Entry) entry).getValue(), true);
                }
            }
        }
        return null;
    }

    /** The whole file, or "" when it cannot be read. */
    public static String readFile(Strand strand, String path, boolean pathProvided, String encoding, boolean encodingProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((readFileFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            readFileFrame frame = new readFileFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // An error opening the file, e.g. a missing path, gives "" instead of an error.
        Object channel = createReadableCharacterChannel(strand, path, true, encoding, true);
        if (channel instanceof ErrorValue) {
            return "";
        }
        Object content = readAllCharacters(strand, (ObjectValue) channel, true);
        // The channel is closed whether or not reading succeeded; a read error also ends as "".
        closeCharChannel(strand, channel, true);
        return content instanceof String ? (String) content : "";
    }

    /** Writes content to the file (replacing it); gives the number of characters written, 0 on failure. */
    public static long writeToFile(Strand strand, String path, boolean pathProvided, String content, boolean contentProvided,
                                   String encoding, boolean encodingProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((writeToFileFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            writeToFileFrame frame = new writeToFileFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return 0;
        }
        // An opening failure gives 0, the same as nothing written, which writeStateToFile treats
        // as a failed write.
        Object channel = createWritableCharacterChannel(strand, path, true, encoding, true);
        if (channel instanceof ErrorValue) {
            return 0;
        }
        // Writes the whole content from offset 0 and then closes the channel either way; a result
        // that is not an int, i.e. an error, gives 0.
        Object written = writeCharacters(strand, (ObjectValue) channel, true, content, true, 0L, true);
        closeCharChannel(strand, channel, true);
        return written instanceof Long ? (Long) written : 0;
    }

    /** All characters up to the end of the channel, or the read error that is not the end. */
    public static Object readAllCharacters(Strand strand, ObjectValue channel, boolean channelProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((readAllCharactersFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            readAllCharactersFrame frame = new readAllCharactersFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        StringBuilder content = new StringBuilder();
        while (true) {
            // Reads at most 1000 characters per call and appends until a read returns something
            // other than a string.
            Object chunk = readCharacters(strand, channel, true, 1000L, true);
            if (chunk instanceof String) {
                content.append((String) chunk);
            } else {
                // An error whose reason is the io EOF reason means the whole file was read and
                // gives the text so far; any other error is returned instead of the partial text.
                return ((ErrorValue) chunk).getReason().equals("{ballerina/io}EOF") ? content.toString() : chunk;
            }
        }
    }

    public static Object readCharacters(Strand strand, ObjectValue channel, boolean channelProvided, long numberOfChars,
                                        boolean numberOfCharsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((readCharactersFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            readCharactersFrame frame = new readCharactersFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Returns whatever the channel's read gives: a string chunk or an error.
        return channel.call(strand, "read", numberOfChars, true);
    }

    public static Object writeCharacters(Strand strand, ObjectValue channel, boolean channelProvided, String content,
                                         boolean contentProvided, long startOffset, boolean startOffsetProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((writeCharactersFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            writeCharactersFrame frame = new writeCharactersFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Returns the channel's write result: the number of characters written as an int, or an
        // error.
        return channel.call(strand, "write", content, true, startOffset, true);
    }

    /** A ReadableCharacterChannel over the file, or the error of opening it. */
    public static Object createReadableCharacterChannel(Strand strand, String path, boolean pathProvided, String encoding,
                                                        boolean encodingProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((createReadableCharacterChannelFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            createReadableCharacterChannelFrame frame = new createReadableCharacterChannelFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // openReadableFile gives a byte channel or an error; anything not of the
        // ReadableByteChannel type goes back to the caller as is.
        Object byteChannel = io.openReadableFile(strand, path, true);
        if (!TypeChecker.checkIsType(byteChannel, io.$type$ReadableByteChannel)) {
            return byteChannel;
        }
        // The character channel wraps the byte channel with the given encoding through its __init.
        ObjectValue channel = new $value$ReadableCharacterChannel(io.$type$ReadableCharacterChannel);
        channel.call(strand, "__init", byteChannel, true, encoding, true);
        return channel;
    }

    /** A WritableCharacterChannel over the file (emptied first), or the error of opening it. */
    public static Object createWritableCharacterChannel(Strand strand, String path, boolean pathProvided, String encoding,
                                                        boolean encodingProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((createWritableCharacterChannelFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            createWritableCharacterChannelFrame frame = new createWritableCharacterChannelFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Anything but a WritableByteChannel, such as an opening error, is returned unchanged.
        Object byteChannel = io.openWritableFile(strand, path, true, false, false);
        if (!TypeChecker.checkIsType(byteChannel, io.$type$WritableByteChannel)) {
            return byteChannel;
        }
        ObjectValue channel = new $value$WritableCharacterChannel(io.$type$WritableCharacterChannel);
        channel.call(strand, "__init", byteChannel, true, encoding, true);
        return channel;
    }

    /** Closes a readable or writable character channel; a failure is logged. */
    public static Object closeCharChannel(Strand strand, Object channel, boolean channelProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((closeCharChannelFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            closeCharChannelFrame frame = new closeCharChannelFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        Object result = null;
        // Only a readable or writable character channel is closed; anything else, such as an error
        // value passed in, leaves result null and nothing is logged.
        if (TypeChecker.checkIsType(channel, io.$type$ReadableCharacterChannel)
                || TypeChecker.checkIsType(channel, io.$type$WritableCharacterChannel)) {
            result = ((ObjectValue) channel).call(strand, "close");
        }
        if (result instanceof ErrorValue) {
            log.printError(strand, "Error occurred while closing the channel", true, result, true);
        }
        // Returns null in every case, so callers see a close failure only in the log.
        return null;
    }

    /**
     * The states as text that keeps their types:
     * value = "()" | "true" | "false" | int | float | "string" | "<" type ">" ( "{" ["key":value {,"key":value}] "}" | "[" [value {,value}] "]" );
     * type = name | "()" | "(" type {"|" type} ")" | "map<" type ">" | "[" type {"," type} "]" | type "[]".
     * A name is a built-in type or a type of this module; records come back as records of that type.
     */
    public static String serialize(Strand strand, MapValue states, boolean statesProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((serializeFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            serializeFrame frame = new serializeFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // write recurses through the whole states map into one builder; e.g. an empty map gives
        // "<map<T>>{}" with T the constraint's name, so the text is never empty.
        StringBuilder text = new StringBuilder();
        write(text, states);
        return text.toString();
    }

    /** The states serialize wrote ("" gives none); malformed text panics. */
    public static MapValue deserialize(Strand strand, String text, boolean textProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = strand.resumeIndex > 0 ? ((deserializeFrame) strand.frames[--strand.resumeIndex]).state : 0;
        if (state != 0) {
            deserializeFrame frame = new deserializeFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Empty text is what readFile gives for a missing or unreadable file, so it yields an
        // empty map instead of a parse failure.
        if (text.isEmpty()) {
            return new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
        }
        SnapshotReader reader = new SnapshotReader(text);
        Object states;
        try {
            // A runtime exception while parsing, such as a NumberFormatException on a bad number
            // or an index error inside a cut-off string, is caught so it ends as the invalid-text
            // error below.
            states = reader.value();
        } catch (RuntimeException e) {
            states = e;
        }
        // The top value must be a map and must use all the text: trailing characters leave pos
        // short of the length and fail; the message gives pos where parsing stopped.
        if (!(states instanceof MapValue) || reader.pos != text.length()) {
            throw BallerinaErrors.createError("Invalid snapshot text at character " + reader.pos, null);
        }
        return (MapValue) states;
    }

    /** reference is Snapshotable: an object with saveState and restoreState. */
    private static boolean isSnapshotable(Object reference) {
        // Counts attached functions named saveState or restoreState; two matches are needed, so an
        // object with only saveState counts 1 and is not accepted.
        int found = 0;
        if (reference instanceof ObjectValue) {
            for (AttachedFunction function : ((ObjectValue) reference).getType().getAttachedFunctions()) {
                found += function.getName().equals("saveState") || function.getName().equals("restoreState") ? 1 : 0;
            }
        }
        return found == 2;
    }

    private static void write(StringBuilder text, Object value) {
        // Nil is written as "()", the token value() tries first when reading.
        if (value == null) {
            text.append("()");
        } else if (value instanceof Long || value instanceof Double || value instanceof Boolean) {
            // Numbers and booleans use Java's toString: 5 gives "5", 1.5 gives "1.5" and true
            // gives "true"; value() tells an int from a float by whether the token is only digits
            // with an optional minus.
            text.append(value);
        } else if (value instanceof String) {
            quote(text, (String) value);
        } else if (value instanceof MapValue) {
            // Maps and records both reach here; the type name in angle brackets lets the reader
            // rebuild the same kind, e.g. a map whose constraint is named int, holding a = 1,
            // gives <map<int>>{"a":1}.
            text.append('<').append(typeName(((MapValue) value).getType())).append(">{");
            // The separator is empty for the first entry and a comma afterwards, so no comma leads
            // or trails.
            String separator = "";
            for (Object entry : ((MapValue) value).entrySet()) {
                text.append(separator);
                separator = ",";
                // Keys are written as quoted strings whatever their Java type, via String.valueOf.
                quote(text, String.valueOf(((Map.Entry) entry).getKey()));
                text.append(':');
                write(text, ((Map.Entry) entry).getValue());
            }
            text.append('}');
        } else if (value instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) value;
            // Arrays write their array or tuple type, so a tuple comes back as a tuple rather than
            // as an anydata array.
            text.append('<').append(typeName(array.getType())).append(">[");
            for (int i = 0; i < array.size(); i++) {
                text.append(i == 0 ? "" : ",");
                // Each element is taken as an object through getRefValue and written recursively.
                write(text, array.getRefValue(i));
            }
            text.append(']');
        } else {
            // Any other value, e.g. an object or an error, panics, stopping the whole save.
            throw BallerinaErrors.createError("A snapshot cannot hold the value " + value, null);
        }
    }

    private static void quote(StringBuilder text, String value) {
        text.append('"');
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                text.append('\\').append(c);
            } else if (c < ' ') {
                text.append(String.format("\\u%04x", (int) c));
            } else {
                text.append(c);
            }
        }
        text.append('"');
    }

    private static String typeName(BType type) {
        // Unions and tuples share the member loop and differ only in brackets and separator:
        // int|string gives "(int|string)", a tuple of int and string gives "[int,string]".
        List<BType> members = type instanceof BUnionType ? ((BUnionType) type).getMemberTypes()
                : type instanceof BTupleType ? ((BTupleType) type).getTupleTypes() : null;
        if (members != null) {
            StringBuilder name = new StringBuilder(type instanceof BUnionType ? "(" : "[");
            for (BType member : members) {
                // Before the first member the builder holds only its opening bracket, so length 1
                // means no separator yet.
                name.append(name.length() == 1 ? "" : type instanceof BUnionType ? "|" : ",").append(typeName(member));
            }
            return name.append(type instanceof BUnionType ? ")" : "]").toString();
        } else if (type instanceof BArrayType) {
            // Arrays nest by suffix, e.g. an array of int arrays gives "int[][]", which type()
            // reads by wrapping once per trailing "[]".
            return typeName(((BArrayType) type).getElementType()) + "[]";
        } else if (type instanceof BMapType) {
            return "map<" + typeName(((BMapType) type).getConstrainedType()) + ">";
        }
        // Other types, records and built-ins included, use their own name, which
        // SnapshotReader.named resolves; a null type is written as any.
        return type == null ? "any" : type.getName();
    }

    /** Reads the text serialize writes. */
    private static class SnapshotReader {
        final String text;
        /**
         * Index of the next unread character; every parsing step advances it, and deserialize
         * reads it to report where parsing stopped or to detect trailing text.
         */
        int pos;

        SnapshotReader(String text) {
            this.text = text;
        }

        /**
         * Consumes token only when it appears at pos; otherwise pos stays, so alternatives can be
         * tried in turn.
         */
        boolean take(String token) {
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        /**
         * Like take, but a missing token panics with the current position.
         */
        void expect(String token) {
            if (!take(token)) {
                throw BallerinaErrors.createError("Invalid snapshot text at character " + pos, null);
            }
        }

        Object value() {
            // The kind is chosen by the first characters: "()" is nil, a quote a string, "<" a
            // typed map or array, anything else a number or boolean token.
            if (take("()")) {
                return null;
            } else if (take("\"")) {
                return string();
            } else if (take("<")) {
                BType type = type();
                expect(">");
                if (take("{")) {
                    // A record type creates an empty record of that type from its module's value
                    // creator; a map type keeps its own type; any other type name gives a
                    // map<anydata>.
                    MapValue map = type instanceof BRecordType
                            ? ValueCreator.getValueCreator(type.getPackage().toString()).createRecordValue(type.getName())
                            : new MapValueImpl<String, Object>(type instanceof BMapType ? type : new BMapType(BTypes.typeAnydata));
                    while (!take("}")) {
                        // A comma before an entry is taken when present but not required.
                        take(",");
                        expect("\"");
                        String key = string();
                        expect(":");
                        // Values are parsed recursively, so nested maps and arrays come back with
                        // their own written types.
                        MapUtils.handleMapStore(map, key, value());
                    }
                    return map;
                }
                expect("[");
                // Array and tuple types are kept; any other type name gives an anydata array.
                ArrayValue array = new ArrayValue(type instanceof BArrayType || type instanceof BTupleType ? type
                        : new BArrayType(BTypes.typeAnydata), 0L);
                while (!take("]")) {
                    take(",");
                    array.add(array.size(), value());
                }
                return array;
            }
            int start = pos;
            // The token runs over letters, digits and + - ., so "1.0E-5", "NaN" and "-Infinity"
            // are each read as one token.
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "+-.".indexOf(text.charAt(pos)) >= 0)) {
                pos++;
            }
            String token = text.substring(start, pos);
            if (token.equals("true") || token.equals("false")) {
                return Boolean.valueOf(token);
            }
            // Only an optional minus and digits make an int: "-12" gives Long -12, while "1.5" or
            // "1.0E-5" go to Double.valueOf; an empty or unknown token throws
            // NumberFormatException, which deserialize reports.
            return token.matches("-?\\d+") ? (Object) Long.valueOf(token) : (Object) Double.valueOf(token);
        }

        /** The rest of a string whose opening quote was taken. */
        String string() {
            StringBuilder value = new StringBuilder();
            // Reads up to the first unescaped quote; text ending inside a string throws an index
            // error.
            for (char c = text.charAt(pos++); c != '"'; c = text.charAt(pos++)) {
                if (c == '\\') {
                    c = text.charAt(pos++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                        pos += 4;
                    }
                }
                value.append(c);
            }
            return value.toString();
        }

        BType type() {
            BType type;
            // "map<" is taken before the name scan, which would stop at "<".
            if (take("map<")) {
                type = new BMapType(type());
                expect(">");
            } else if (take("()")) {
                type = BTypes.typeNull;
            } else if (take("(") || take("[")) {
                // The bracket just taken decides the kind: "(" gives a union of |-separated
                // members and "[" a tuple of comma-separated ones, e.g. "(int|string)" or
                // "[int,string]".
                boolean union = text.charAt(pos - 1) == '(';
                List<BType> members = new ArrayList<>();
                do {
                    members.add(type());
                } while (take(union ? "|" : ","));
                expect(union ? ")" : "]");
                type = union ? new BUnionType(members.toArray(new BType[0]), 0) : new BTupleType(members, null, 0);
            } else {
                int start = pos;
                // A name runs until a type delimiter, e.g. in "map<int>" the name is int, ending
                // at ">".
                while (pos < text.length() && "|,()<>[]".indexOf(text.charAt(pos)) < 0) {
                    pos++;
                }
                type = named(text.substring(start, pos));
            }
            // Each trailing "[]" wraps once, so "int[][]" is an array of int arrays.
            while (take("[]")) {
                type = new BArrayType(type);
            }
            return type;
        }

        /** A built-in type, or this module's type of that name (anydata when there is none). */
        static BType named(String name) {
            try {
                // Built-ins are found by matching the name against the getName of each public
                // static BTypes field.
                for (Field field : BTypes.class.getFields()) {
                    if (((BType) field.get(null)).getName().equals(name)) {
                        return (BType) field.get(null);
                    }
                }
                // Otherwise the module's type is the ___init field "$type$" plus the name; a
                // missing field throws NoSuchFieldException, a ReflectiveOperationException, so
                // the result falls back to anydata.
                return (BType) ___init.class.getField("$type$" + name).get(null);
            } catch (ReflectiveOperationException e) {
                return BTypes.typeAnydata;
            }
        }
    }
}

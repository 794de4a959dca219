/*
 * Provides the time window for the streams module. time creates a TimeWindow object and runs its
 * __init with the optional next-processor pointer and the window parameters. $lambda$9 hands an
 * event array to the process method of the object found under "self" in the closure map.
 * $annot_func$28 and $annot_func$29 produce the annotation map that marks a return value as
 * tainted. Every method can be suspended and resumed on its strand: a yield pushes a frame of
 * locals and a state number, and later entry with a positive resumeIndex pops it and jumps back
 * through the switch.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$28Frame;
import ballerina.streams.$annot_func$29Frame;
import ballerina.streams.$lambda$9Frame;
import ballerina.streams.$value$TimeWindow;
import ballerina.streams.___init;
import ballerina.streams.timeFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * A stateless holder of static functions. Anything that must survive a suspension is copied into
 * the frame objects on the strand.
 */
public class time_window {

    /**
     * Returns null in both outcomes, finished or suspended, so only strand.isYielded() tells the
     * caller whether process ran to completion.
     */
    public static Object $lambda$9(Strand strand, MapValue paramMap, boolean paramMapProvided,
                                   ArrayValue events, boolean eventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Checked on every entry, before the frame pop, so a cancelled strand throws on resume and
        // leaves any saved frame in place.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue closureMap = null;
        String selfKey = null;
        ObjectValue self = null;
        ArrayValue eventsArg = null;
        Object processResult = null;
        int state = 0;
        // The frame just below resumeIndex is expected to be this method's. It is popped and its
        // fields are copied back into the parameters and locals, including the state to jump to.
        if (strand.resumeIndex > 0) {
            $lambda$9Frame frame = ($lambda$9Frame) strand.frames[--strand.resumeIndex];
            paramMap = frame._1;
            paramMapProvided = frame._syn0;
            events = frame._2;
            eventsProvided = frame._syn1;
            closureMap = frame._3;
            selfKey = frame._4;
            self = frame._5;
            eventsArg = frame._6;
            processResult = frame._7;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
                closureMap = paramMap;
                selfKey = "self";
                // The target object is looked up in the closure under "self", so the map passed in
                // must carry the owning window there.
                self = (ObjectValue) closureMap.get(selfKey);
                eventsArg = events;
                processResult = null;
            case 1:
                // Setting state to 1 first means a suspended process call is retried on resume
                // with the restored self and events, letting process pick up its own frame instead
                // of re-reading the closure.
                state = 1;
                self.call(strand, "process", eventsArg, true);
                if (strand.isYielded()) {
                    break;
                }
                result = null;
            // This method saves frames only with state 1, so these labels simply return.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return result;
            default:
                break;
        }
        // suspended: keep the locals so the strand can resume here
        $lambda$9Frame frame = new $lambda$9Frame();
        frame._0 = result;
        frame._1 = paramMap;
        frame._syn0 = paramMapProvided;
        frame._2 = events;
        frame._syn1 = eventsProvided;
        frame._3 = closureMap;
        frame._4 = selfKey;
        frame._5 = self;
        frame._6 = eventsArg;
        frame._7 = processResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns the initialised TimeWindow, or null while its __init is suspended. In that case the
     * frame records state 5 and the created window, and a later resume calls __init on that same
     * object.
     */
    public static ObjectValue time(Strand strand, ArrayValue windowParameters, boolean windowParametersProvided,
                                   Object nextProcessPointer, boolean nextProcessPointerFlag) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object nilValue = null;
        ObjectValue firstWindow = null;
        ObjectValue window = null;
        ObjectValue windowInit = null;
        Object pointer = null;
        ArrayValue params = null;
        Object initResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            timeFrame frame = (timeFrame) strand.frames[--strand.resumeIndex];
            windowParameters = frame._1;
            windowParametersProvided = frame._syn0;
            nextProcessPointer = frame._2;
            nextProcessPointerFlag = frame._syn1;
            nilValue = frame._4;
            firstWindow = frame._5;
            window = frame._6;
            windowInit = frame._8;
            pointer = frame._9;
            params = frame._10;
            initResult = frame._11;
            state = frame.state;
        }
        ObjectValue result = null;
        switch (state) {
            case 0:
                // the flag arrives as "provided"; negated, it tells whether to default the pointer to nil
                nextProcessPointerFlag = !nextProcessPointerFlag;
                // Example: time(strand, params, true, p, true) keeps p, while passing false as the
                // last argument replaces the pointer with nil before __init runs.
                if (nextProcessPointerFlag) {
                    nilValue = null;
                    nextProcessPointer = nilValue;
                }
            case 1:
            case 2:
            case 3:
                // Only a fresh call, falling through from state 0, reaches this allocation. A
                // resume enters at case 5 with window and windowInit restored from the frame.
                window = new $value$TimeWindow((BObjectType) ___init.$type$TimeWindow);
                windowInit = window;
                pointer = nextProcessPointer;
                params = windowParameters;
                initResult = null;
            case 4:
            case 5:
                // The state is stored before the call because a yield inside __init breaks out
                // right after it, and the saved frame must point back at this call.
                state = 5;
                // Arguments go in the order pointer, then parameters, each paired with true to
                // mark it as supplied.
                windowInit.call(strand, "__init", pointer, true, params, true);
                if (strand.isYielded()) {
                    break;
                }
                // The window is returned only after __init completes. A yielded call returns null
                // instead.
                result = window;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return result;
            default:
                break;
        }
        // suspended: keep the locals so the strand can resume here
        timeFrame frame = new timeFrame();
        frame._0 = result;
        frame._1 = windowParameters;
        frame._syn0 = windowParametersProvided;
        frame._2 = nextProcessPointer;
        frame._syn1 = nextProcessPointerFlag;
        frame._4 = nilValue;
        frame._5 = firstWindow;
        frame._6 = window;
        frame._8 = windowInit;
        frame._9 = pointer;
        frame._10 = params;
        frame._11 = initResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Returns a new map with one entry, the tainted annotation key mapped to true. Nothing here
     * yields, so the frame-saving branch is reached only for a state above 5.
     */
    public static MapValue $annot_func$29(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object annotationValue = null;
        boolean isTainted = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $annot_func$29Frame frame = ($annot_func$29Frame) strand.frames[--strand.resumeIndex];
            key = frame._2;
            annotationValue = frame._3;
            isTainted = frame._4;
            state = frame.state;
        }
        MapValue taintedMap = null;
        switch (state) {
            case 0:
                taintedMap = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(taintedMap, "ballerina/lang.annotations:tainted", true);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default: {
                // suspended: keep the locals so the strand can resume here
                $annot_func$29Frame frame = new $annot_func$29Frame();
                frame._0 = taintedMap;
                frame._2 = key;
                frame._3 = annotationValue;
                frame._4 = isTainted;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return taintedMap;
            }
        }
        return taintedMap;
    }

    /**
     * Wraps the tainted map from $annot_func$29 in another map under the "$returns$" key, calling
     * it through an FPValue with the strand as its only argument.
     */
    public static MapValue $annot_func$28(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue lambdaValue = null;
        MapValue lambdaResult = null;
        int state = 0;
        MapValue returnsMap = null;
        // returnsMap is restored from _0 so that, after a resume, the entry is added to the map
        // created before the suspension.
        if (strand.resumeIndex > 0) {
            $annot_func$28Frame frame = ($annot_func$28Frame) strand.frames[--strand.resumeIndex];
            returnsMap = frame._0;
            key = frame._2;
            lambdaValue = frame._3;
            lambdaResult = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                returnsMap = new MapValueImpl(new BMapType(BTypes.typeAny));
                key = "$returns$";
                lambdaValue = new FPValue<Object[], Object>(time_window::$annot_func$29$lambda$,
                        new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
            case 1:
                state = 1;
                // If the nested call yields, lambdaResult is not used. The break saves the frame
                // at state 1, and the call is repeated on resume.
                lambdaResult = (MapValue) lambdaValue.call(new Object[] {strand});
                if (strand.isYielded()) {
                    break;
                }
                // Runs only once the nested call has completed. On a yield the break skips it, and
                // the store happens after resume.
                MapUtils.handleMapStore(returnsMap, key, lambdaResult);
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return returnsMap;
            default:
                break;
        }
        // suspended: keep the locals so the strand can resume here
        $annot_func$28Frame frame = new $annot_func$28Frame();
        frame._0 = returnsMap;
        frame._2 = key;
        frame._3 = lambdaValue;
        frame._4 = lambdaResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return returnsMap;
    }

    /**
     * Bridges the FPValue argument array to $annot_func$29 by casting its first element to the
     * Strand.
     */
    public static Object $annot_func$29$lambda$(Object[] args) {
        return $annot_func$29((Strand) args[0]);
    }
}

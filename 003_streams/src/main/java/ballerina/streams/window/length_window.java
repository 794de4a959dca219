/*
 * Creates and initialises a length window object, and builds two nested annotation maps, each
 * written as a resumable function on a Ballerina strand. A fresh call runs its switch from state
 * 0; a resumed call first pops the frame it saved and jumps to the stored state. Whenever a call
 * it makes yields, the function saves its locals in a new frame on the strand and returns, so the
 * scheduler can call it again with the same values. length calls the window's __init, and
 * $annot_func$16 calls $annot_func$17 via a function pointer and its lambda adapter.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$16Frame;
import ballerina.streams.$annot_func$17Frame;
import ballerina.streams.$value$LengthWindow;
import ballerina.streams.___init;
import ballerina.streams.lengthFrame;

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

public class length_window {

    /**
     * Builds a length window, runs its __init with the given window parameters and next-process
     * pointer, and returns it once __init completes. Each boolean says whether the argument before
     * it was supplied. While __init is paused the return value is null and the call must be
     * repeated.
     */
    public static ObjectValue length(Strand strand, ArrayValue windowParameters, boolean windowParametersProvided,
            Object nextProcessPointer, boolean nextProcessPointerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked first, so a cancelled strand throws without touching its saved
        // frames.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object defaultPointer = null;
        ObjectValue unusedWindow = null;
        ObjectValue newWindow = null;
        ObjectValue window = null;
        Object nextProcessPointerArg = null;
        ArrayValue windowParametersArg = null;
        Object initResult = null;
        int state = 0;
        // Resuming is signalled by resumeIndex above zero; the topmost frame is popped and cast to
        // this function's frame type, and all locals are reloaded from it before the switch.
        if (strand.resumeIndex > 0) {
            lengthFrame frame = (lengthFrame) strand.frames[--strand.resumeIndex];
            windowParameters = frame._1;
            windowParametersProvided = frame._syn0;
            nextProcessPointer = frame._2;
            nextProcessPointerProvided = frame._syn1;
            defaultPointer = frame._4;
            unusedWindow = frame._5;
            newWindow = frame._6;
            window = frame._8;
            nextProcessPointerArg = frame._9;
            windowParametersArg = frame._10;
            initResult = frame._11;
            state = frame.state;
        }
        ObjectValue $result$ = null;
        // Missing breaks let each step run into the next, so a fresh call goes through defaulting,
        // construction and __init in turn, while a resumed one starts part way.
        switch (state) {
            case 0:
                // the flag is kept negated from here on
                nextProcessPointerProvided = !nextProcessPointerProvided;
                // This is true only when the caller passed no next-process pointer. In that case the
                // window receives a null next-process pointer.
                if (nextProcessPointerProvided) {
                    defaultPointer = null;
                    nextProcessPointer = defaultPointer;
                }
            case 1:
            case 2:
            case 3:
                // A window is built only when state is 3 or below, so resuming at state 5 reuses
                // the window kept in the frame.
                newWindow = new $value$LengthWindow((BObjectType) ___init.$type$LengthWindow);
                window = newWindow;
                nextProcessPointerArg = nextProcessPointer;
                windowParametersArg = windowParameters;
                initResult = null;
            case 4:
            case 5:
                {
                    // Setting state to 5 before calling makes a later resume call __init again on
                    // the same window with the saved arguments.
                    state = 5;
                    // The argument order puts the next-process pointer before the window
                    // parameters, each paired with true; length(strand, params, true, ptr, true)
                    // therefore passes ptr, true, params, true.
                    Object[] args = new Object[4];
                    args[0] = nextProcessPointerArg;
                    args[1] = true;
                    args[2] = windowParametersArg;
                    args[3] = true;
                    window.call(strand, "__init", args);
                    // A yield leaves the switch so the frame is saved; the window is returned only
                    // when __init has finished.
                    if (strand.isYielded()) {
                        break;
                    }
                    $result$ = newWindow;
                    return $result$;
                }
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return $result$;
            default:
                break;
        }
        // paused: keep the state so the call can be resumed
        lengthFrame frame = new lengthFrame();
        frame._0 = $result$;
        frame._1 = windowParameters;
        frame._syn0 = windowParametersProvided;
        frame._2 = nextProcessPointer;
        frame._syn1 = nextProcessPointerProvided;
        frame._4 = defaultPointer;
        frame._5 = unusedWindow;
        frame._6 = newWindow;
        frame._8 = window;
        frame._9 = nextProcessPointerArg;
        frame._10 = windowParametersArg;
        frame._11 = initResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        // The frame sits on top of the strand's stack after the post-increment, ready for the
        // pre-decrement on the next entry; nothing has been assigned to $result$ on this path.
        return $result$;
    }

    /**
     * Returns a new map of any values with the single entry "ballerina/lang.annotations:tainted"
     * set to true; only the strand is needed, as key and value are fixed.
     */
    public static MapValue $annot_func$17(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object value = null;
        boolean flag = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $annot_func$17Frame frame = ($annot_func$17Frame) strand.frames[--strand.resumeIndex];
            key = frame._2;
            value = frame._3;
            flag = frame._4;
            state = frame.state;
        }
        MapValueImpl map = null;
        switch (state) {
            case 0:
                map = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(map, "ballerina/lang.annotations:tainted", true);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Case 0 has no call that can yield, so a first call always reaches this break and
                // returns the filled map.
                break;
            default:
                {
                    $annot_func$17Frame frame = new $annot_func$17Frame();
                    frame._0 = map;
                    frame._2 = key;
                    frame._3 = value;
                    frame._4 = flag;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return map;
                }
        }
        return map;
    }

    /**
     * Returns a map holding "$returns$" mapped to the map from $annot_func$17, which is called
     * through a function pointer.
     */
    public static MapValue $annot_func$16(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue fp = null;
        MapValue $result$ = null;
        int state = 0;
        MapValueImpl map = null;
        if (strand.resumeIndex > 0) {
            $annot_func$16Frame frame = ($annot_func$16Frame) strand.frames[--strand.resumeIndex];
            map = (MapValueImpl) frame._0;
            key = frame._2;
            fp = frame._3;
            $result$ = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                map = new MapValueImpl(new BMapType(BTypes.typeAny));
                key = "$returns$";
                // The pointer is typed as taking no parameters and returning a map of any; the
                // strand is handed to it as the only element of its argument array.
                fp = new FPValue(length_window::$annot_func$17$lambda$,
                        new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
            case 1:
                state = 1;
                $result$ = (MapValue) fp.call(new Object[]{strand});
                // If the pointer call yields, the entry is not stored and the frame is saved with
                // state 1, so a resume repeats the call and then stores into the same map.
                if (strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(map, key, $result$);
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return map;
            default:
                break;
        }
        // paused: keep the state so the call can be resumed
        $annot_func$16Frame frame = new $annot_func$16Frame();
        frame._0 = map;
        frame._2 = key;
        frame._3 = fp;
        frame._4 = $result$;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return map;
    }

    /**
     * Unpacks the strand from args[0] so FPValue can call $annot_func$17, returning its map as an
     * Object.
     */
    public static Object $annot_func$17$lambda$(Object[] args) {
        return $annot_func$17((Strand) args[0]);
    }
}

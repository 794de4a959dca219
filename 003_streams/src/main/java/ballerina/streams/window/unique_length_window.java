/*
 * Creates and initialises a unique-length window object, and builds two annotation maps, on a
 * Ballerina strand that can suspend and resume. uniqueLength makes a UniqueLengthWindow, calls its
 * __init method with the next-process pointer and the window parameters, and returns the window.
 * $annot_func$30 builds a map whose "$returns$" entry holds the map made by $annot_func$31,
 * reached through a function pointer. Each method keeps its progress in a state number and, on a
 * yield, saves its locals in a frame. That frame is pushed onto strand.frames and popped on the
 * next call, so frames must be restored in reverse order of saving.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$30Frame;
import ballerina.streams.$annot_func$31Frame;
import ballerina.streams.$value$UniqueLengthWindow;
import ballerina.streams.___init;
import ballerina.streams.uniqueLengthFrame;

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

public class unique_length_window {

    /**
     * The two boolean arguments tell whether the matching argument was supplied. The method
     * returns the initialised window, or null when the strand yields during __init.
     */
    public static ObjectValue uniqueLength(Strand strand, ArrayValue windowParameters, boolean __notNil_windowParameters,
                                           Object nextProcessPointer, boolean __notNil_nextProcessPointer) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked on entry, so a cancelled strand throws before any frame is
        // popped or any window is built.
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object nilValue = null;
        ObjectValue selfVal = null;
        ObjectValue window = null;
        ObjectValue initTarget = null;
        Object initNextProcessPointer = null;
        ArrayValue arrayVal = null;
        Object initReturn = null;
        int state = 0;
        // A positive resumeIndex means an earlier call saved a frame; the pre-decrement pops the
        // top frame, which undoes the post-increment push further down.
        if (strand.resumeIndex > 0) {
            // restore the suspended locals
            uniqueLengthFrame frame = (uniqueLengthFrame) strand.frames[--strand.resumeIndex];
            windowParameters = frame._1;
            __notNil_windowParameters = frame._syn0;
            nextProcessPointer = frame._2;
            __notNil_nextProcessPointer = frame._syn1;
            nilValue = frame._4;
            selfVal = frame._5;
            window = frame._6;
            initTarget = frame._8;
            initNextProcessPointer = frame._9;
            arrayVal = frame._10;
            initReturn = frame._11;
            state = frame.state;
        }
        ObjectValue result = null;
        // The cases fall through without breaks, so a call resumed at a given state runs every
        // later step in order from that point.
        switch (state) {
            case 0:
                // a missing next-process pointer defaults to nil
                __notNil_nextProcessPointer = !__notNil_nextProcessPointer;
                if (__notNil_nextProcessPointer) {
                    nilValue = null;
                    nextProcessPointer = nilValue;
                }
            case 1:
            case 2:
            case 3:
                // Only a call starting at state 0 to 3 builds a new window; a resumed call at
                // state 5 keeps the restored window, so __init continues on the same object.
                window = new $value$UniqueLengthWindow((BObjectType) ___init.$type$UniqueLengthWindow);
                initTarget = window;
                initNextProcessPointer = nextProcessPointer;
                arrayVal = windowParameters;
                initReturn = null;
            case 4:
            case 5:
                // State is set to 5 before the call, so a yield inside __init resumes by calling
                // it again on the restored initTarget.
                state = 5;
                // Each argument is followed by true, which marks it as supplied to __init.
                initTarget.call(strand, "__init", new Object[]{ initNextProcessPointer, true, arrayVal, true });
                // A yield leaves the switch to save the frame, and result is still null, so the
                // caller gets null until the strand resumes.
                if (strand.isYielded()) {
                    break;
                }
                // The value returned by __init is not read; the window itself is the result.
                result = window;
                return result;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // States 6 to 11 return result, which is still null at this point, so entering
                // here yields null rather than a window.
                return result;
            default:
                break;
        }

        // suspend: save the locals for resumption
        uniqueLengthFrame frame = new uniqueLengthFrame();
        // Slots _3 and _7 are never assigned here, and _0 is never read back on restore, since
        // result is recomputed each time.
        frame._0 = result;
        frame._1 = windowParameters;
        frame._syn0 = __notNil_windowParameters;
        frame._2 = nextProcessPointer;
        frame._syn1 = __notNil_nextProcessPointer;
        frame._4 = nilValue;
        frame._5 = selfVal;
        frame._6 = window;
        frame._8 = initTarget;
        frame._9 = initNextProcessPointer;
        frame._10 = arrayVal;
        frame._11 = initReturn;
        frame.state = state;
        // The frame goes into the slot at resumeIndex, and the index then moves past it for the
        // next push.
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Entered at state 0, it returns a new map of any values whose single entry sets the key
     * "ballerina/lang.annotations:tainted" to true.
     */
    public static MapValue $annot_func$31(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean defaultReturn = false;
        String __insert_return__ = null;
        Object returnVal = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // restore the suspended locals
            $annot_func$31Frame frame = ($annot_func$31Frame) strand.frames[--strand.resumeIndex];
            __insert_return__ = frame._2;
            returnVal = frame._3;
            defaultReturn = frame._4;
            state = frame.state;
        }
        MapValueImpl mapRecord = null;
        switch (state) {
            case 0:
                mapRecord = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(mapRecord, "ballerina/lang.annotations:tainted", true);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return mapRecord;
            default:
                break;
        }

        // suspend: save the locals for resumption
        $annot_func$31Frame frame = new $annot_func$31Frame();
        frame._0 = mapRecord;
        frame._2 = __insert_return__;
        frame._3 = returnVal;
        frame._4 = defaultReturn;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return mapRecord;
    }

    /**
     * Entered at state 0, it returns a map whose "$returns$" entry holds the map from
     * $annot_func$31.
     */
    public static MapValue $annot_func$30(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String returnsKey = null;
        FPValue funcValue = null;
        MapValue returnVal = null;
        int state = 0;
        MapValueImpl mapRecord = null;
        if (strand.resumeIndex > 0) {
            // restore the suspended locals
            $annot_func$30Frame frame = ($annot_func$30Frame) strand.frames[--strand.resumeIndex];
            // Unlike $annot_func$31, this restores mapRecord from the frame, so a resumed call
            // stores into the same map it started.
            mapRecord = (MapValueImpl) frame._0;
            returnsKey = frame._2;
            funcValue = frame._3;
            returnVal = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                mapRecord = new MapValueImpl(new BMapType(BTypes.typeAny));
                returnsKey = "$returns$";
                // The pointer wraps the adapter below, with a function type that takes no
                // parameters and returns a map of any values.
                funcValue = new FPValue(unique_length_window::$annot_func$31$lambda$,
                        new BFunctionType(new BType[]{},
                            new BMapType(BTypes.typeAny)));
            case 1:
                // State 1 is recorded before the call, so a resumed strand repeats the call rather
                // than rebuilding the map.
                state = 1;
                returnVal = (MapValue) funcValue.call(new Object[]{strand});
                // On a yield the map is saved and returned without its "$returns$" entry.
                if (strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(mapRecord, returnsKey, returnVal);
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return mapRecord;
            default:
                break;
        }

        // suspend: save the locals for resumption
        $annot_func$30Frame frame = new $annot_func$30Frame();
        frame._0 = mapRecord;
        frame._2 = returnsKey;
        frame._3 = funcValue;
        frame._4 = returnVal;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return mapRecord;
    }

    /**
     * Adapts FPValue's array calling form: the single element, the strand, is unpacked and passed
     * to $annot_func$31.
     */
    public static Object $annot_func$31$lambda$(Object[] params) {
        return $annot_func$31((Strand) params[0]);
    }
}

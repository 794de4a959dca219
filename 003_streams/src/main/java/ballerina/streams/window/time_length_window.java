/*
 * Builds a time-length window object and supports it on a Ballerina JVM strand. timeLength
 * allocates a $value$TimeLengthWindow and runs its __init with the next-process pointer and the
 * window parameters. $lambda$6 hands an event array to process on the object held under "self" in
 * a closure map, while $annot_func$24 and $annot_func$25 assemble annotation maps. Each method
 * raises a cancelled-future error on a cancelled strand, takes its own frame type off
 * strand.frames when resumeIndex is positive, and may push a new frame when a nested call yields,
 * so the frame stack must unwind in reverse push order.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$24Frame;
import ballerina.streams.$annot_func$25Frame;
import ballerina.streams.$lambda$6Frame;
import ballerina.streams.$value$TimeLengthWindow;
import ballerina.streams.___init;
import ballerina.streams.timeLengthFrame;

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
 * Contains only static functions and no fields; whatever must outlive a yield is kept in the
 * Strand's frames array.
 */
public class time_length_window {

    /**
     * Calls process on the "self" object with the events and returns null when that call finishes;
     * the IsSet flags are carried through the frame but not consulted.
     */
    public static  Object $lambda$6(Strand strand, MapValue paramMap, boolean paramMapIsSet, ArrayValue events,
            boolean eventsIsSet) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        } else {
            MapValue closureMap = null;
            String selfKey = null;
            ObjectValue selfObject = null;
            ArrayValue eventArgs = null;
            Object nilValue = null;
            int state = 0;
            // Resumption is signalled by a positive resumeIndex; the pre-decrement means
            // resumeIndex 2 reads frames[1] and leaves 1.
            if (strand.resumeIndex > 0) {
                $lambda$6Frame frame = ($lambda$6Frame) strand.frames[--strand.resumeIndex];
                paramMap = frame._1;
                paramMapIsSet = frame._syn0;
                events = frame._2;
                eventsIsSet = frame._syn1;
                closureMap = frame._3;
                selfKey = frame._4;
                selfObject = frame._5;
                eventArgs = frame._6;
                nilValue = frame._7;
                state = frame.state;
            }

            Object result = null;
            switch(state) {
                // A new call starts at state 0 and falls through into case 1, so the closure
                // lookup happens once before process is called.
                case 0:
                    closureMap = paramMap;
                    selfKey = "self";
                    selfObject = (ObjectValue) closureMap.get(selfKey);
                    eventArgs = events;
                    nilValue = null;
                case 1:
                    // Setting state 1 ahead of the call lets a frame saved on a yield come back
                    // here and call process again with the restored object and events.
                    state = 1;
                    // Arguments travel as value/flag pairs; the true marks eventArgs as set.
                    selfObject.call(strand, "process", new Object[]{eventArgs, true});
                    // On a yield the switch is left with result null and control reaches the frame
                    // save.
                    if (strand.isYielded()) {
                        break;
                    }

                    result = null;
                // States 2 to 7 return result immediately; since result is not part of the
                // restore, a resumed call here returns null.
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return result;
                // Unrecognised states exit the switch and are written back unchanged into a new
                // frame.
                default:
                    break;
            }

            // the strand yielded: keep the locals so the call can be resumed
            $lambda$6Frame newFrame = new $lambda$6Frame();
            newFrame._0 = result;
            newFrame._1 = paramMap;
            newFrame._syn0 = paramMapIsSet;
            newFrame._2 = events;
            newFrame._syn1 = eventsIsSet;
            newFrame._3 = closureMap;
            newFrame._4 = selfKey;
            newFrame._5 = selfObject;
            newFrame._6 = eventArgs;
            newFrame._7 = nilValue;
            newFrame.state = state;
            // The new frame goes into the slot at resumeIndex before the increment, matching the
            // pre-decrement read when it is later popped.
            strand.frames[strand.resumeIndex++] = newFrame;
            return result;
        }
    }

    /**
     * Yields the new TimeLengthWindow once __init has finished on it; a yield inside __init saves
     * a frame and returns null.
     */
    public static  ObjectValue timeLength(Strand strand, ArrayValue windowParameters, boolean windowParametersIsSet,
            Object nextProcessPointer, boolean nextProcessPointerIsSet) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        } else {
            Object defaultPointer = null;
            ObjectValue reservedValue = null;
            ObjectValue window = null;
            ObjectValue initTarget = null;
            Object initPointer = null;
            ArrayValue initParameters = null;
            Object initTemp = null;
            int state = 0;
            if (strand.resumeIndex > 0) {
                timeLengthFrame frame = (timeLengthFrame) strand.frames[--strand.resumeIndex];
                windowParameters = frame._1;
                windowParametersIsSet = frame._syn0;
                nextProcessPointer = frame._2;
                nextProcessPointerIsSet = frame._syn1;
                defaultPointer = frame._4;
                reservedValue = frame._5;
                window = frame._6;
                initTarget = frame._8;
                initPointer = frame._9;
                initParameters = frame._10;
                initTemp = frame._11;
                state = frame.state;
            }

            ObjectValue result = null;

        // The labels serve as jump targets: break create bypasses allocation to reach __init,
        // break finish jumps to returning result, break suspend jumps to the frame save.
        suspend:
            {
            finish:
                {
                create:
                    {
                        switch(state) {
                            case 0:
                                // the flag now tells whether the default has to be applied
                                nextProcessPointerIsSet = !nextProcessPointerIsSet;
                                // Worked example: a caller passing false gets the flag flipped to
                                // true and nextProcessPointer set to defaultPointer, null; passing
                                // true flips it to false and keeps the given pointer. A saved
                                // frame stores the flipped flag.
                                if (nextProcessPointerIsSet) {
                                    defaultPointer = null;
                                    nextProcessPointer = defaultPointer;
                                }
                            // States 1 to 3 just leave the switch, so they build a new window
                            // exactly as a fresh call would.
                            case 1:
                            case 2:
                            case 3:
                                break;
                            // States 4 and 5 bypass allocation and call __init on the restored
                            // window with the restored arguments; 5 is what a yield in __init
                            // records.
                            case 4:
                            case 5:
                                break create;
                            // State 6 returns result, still null because the frame restore never
                            // assigns it.
                            case 6:
                                break finish;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                return result;
                            default:
                                break suspend;
                        }

                        // Every path that gets here allocates a new window object, typed by
                        // ___init.$type$TimeLengthWindow.
                        window = new $value$TimeLengthWindow((BObjectType) ___init.$type$TimeLengthWindow);
                        initTarget = window;
                        initPointer = nextProcessPointer;
                        initParameters = windowParameters;
                        initTemp = null;
                    }

                    // State 5 is stored before __init so that resuming jumps through break create
                    // and repeats this same call.
                    state = 5;
                    // The true after each argument is its is-set flag, so a null pointer from the
                    // default still counts as set for __init.
                    initTarget.call(strand, "__init", new Object[]{initPointer, true, initParameters, true});
                    if (strand.isYielded()) {
                        break suspend;
                    }

                    // The window becomes the result only when __init returns without yielding.
                    result = window;
                }

                return result;
            }

            // the strand yielded: keep the locals so the call can be resumed
            timeLengthFrame newFrame = new timeLengthFrame();
            newFrame._0 = result;
            newFrame._1 = windowParameters;
            newFrame._syn0 = windowParametersIsSet;
            newFrame._2 = nextProcessPointer;
            newFrame._syn1 = nextProcessPointerIsSet;
            newFrame._4 = defaultPointer;
            newFrame._5 = reservedValue;
            newFrame._6 = window;
            newFrame._8 = initTarget;
            newFrame._9 = initPointer;
            newFrame._10 = initParameters;
            newFrame._11 = initTemp;
            // Because window, initTarget and the init arguments are saved, a resume at state 5
            // calls __init on the existing window rather than a new one.
            newFrame.state = state;
            strand.frames[strand.resumeIndex++] = newFrame;
            return result;
        }
    }

    /**
     * Produces a new map of any values with the single entry "ballerina/lang.annotations:tainted"
     * set to true.
     */
    public static  MapValue $annot_func$25(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        } else {
            String reservedKey = null;
            Object reservedValue = null;
            boolean reservedFlag = false;
            int state = 0;
            // The restore brings back only the three unused locals and state; annotations is
            // filled only in state 0, so a resumed call in states 1 to 5 returns null.
            if (strand.resumeIndex > 0) {
                $annot_func$25Frame frame = ($annot_func$25Frame) strand.frames[--strand.resumeIndex];
                reservedKey = frame._2;
                reservedValue = frame._3;
                reservedFlag = frame._4;
                state = frame.state;
            }

            MapValueImpl annotations = null;
            switch(state) {
                case 0:
                    annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                    MapUtils.handleMapStore(annotations, "ballerina/lang.annotations:tainted", true);
                // State 0 falls through to this break, so a fresh call returns the map it has just
                // populated.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                // Reached only for a state outside 0 to 5: the locals are pushed as a new frame
                // and the current annotations value is returned.
                default:
                    $annot_func$25Frame newFrame = new $annot_func$25Frame();
                    newFrame._0 = annotations;
                    newFrame._2 = reservedKey;
                    newFrame._3 = reservedValue;
                    newFrame._4 = reservedFlag;
                    newFrame.state = state;
                    strand.frames[strand.resumeIndex++] = newFrame;
                    return annotations;
            }

            return annotations;
        }
    }

    /**
     * Builds a map of any values whose "$returns$" entry holds the map from $annot_func$25,
     * invoked via a function value, with a yield check after the invocation.
     */
    public static  MapValue $annot_func$24(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        } else {
            String returnsKey = null;
            FPValue taintedFunction = null;
            MapValue taintedAnnotations = null;
            int state = 0;
            MapValueImpl annotations = null;
            // This restore includes annotations from _0, so after a resume the entry is written
            // into the map created before the yield.
            if (strand.resumeIndex > 0) {
                $annot_func$24Frame frame = ($annot_func$24Frame) strand.frames[--strand.resumeIndex];
                annotations = (MapValueImpl) frame._0;
                returnsKey = frame._2;
                taintedFunction = frame._3;
                taintedAnnotations = frame._4;
                state = frame.state;
            }

            switch(state) {
                case 0:
                    annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                    returnsKey = "$returns$";
                    // The function type has no parameters and a map-of-any return; its body is
                    // $annot_func$25$lambda$, which reads the strand from args[0].
                    taintedFunction = new FPValue(time_length_window::$annot_func$25$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                case 1:
                    // State 1 is set before the invocation so that a resumed frame calls the
                    // function value once more.
                    state = 1;
                    taintedAnnotations = (MapValue) taintedFunction.call(new Object[]{strand});
                    if (strand.isYielded()) {
                        break;
                    }

                    // The "$returns$" entry is written only after a completed call; a frame saved
                    // on a yield holds a map without it.
                    MapUtils.handleMapStore(annotations, returnsKey, taintedAnnotations);
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return annotations;
                default:
                    break;
            }

            // the strand yielded: keep the locals so the call can be resumed
            $annot_func$24Frame newFrame = new $annot_func$24Frame();
            newFrame._0 = annotations;
            newFrame._2 = returnsKey;
            newFrame._3 = taintedFunction;
            newFrame._4 = taintedAnnotations;
            newFrame.state = state;
            strand.frames[strand.resumeIndex++] = newFrame;
            return annotations;
        }
    }

    /**
     * Bridges $annot_func$25 to the Object[] form used by the function value in $annot_func$24:
     * args[0] is cast to Strand and any further elements are ignored.
     */
    public static  Object $annot_func$25$lambda$(Object[] args) {
        return $annot_func$25((Strand) args[0]);
    }
}

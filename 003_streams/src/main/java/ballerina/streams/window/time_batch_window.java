/*
 * Builds a time-batch window object and supports it on a Ballerina JVM strand. timeBatch allocates
 * a $value$TimeBatchWindow and runs its __init with the next-process pointer and the window
 * parameters. $lambda$5 forwards an event array to the process method of the object stored under
 * "self" in a closure map, and $annot_func$22 and $annot_func$23 build annotation maps. Every
 * method throws a cancelled-future error on a cancelled strand, pops its own frame type from
 * strand.frames when resumeIndex is above zero, and may push a fresh frame when the strand yields,
 * so frames must come off in the reverse order they went on.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$22Frame;
import ballerina.streams.$annot_func$23Frame;
import ballerina.streams.$lambda$5Frame;
import ballerina.streams.$value$TimeBatchWindow;
import ballerina.streams.___init;
import ballerina.streams.timeBatchFrame;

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
 * Holds only static functions with no fields; any state carried from a yield to a resume travels
 * in the Strand's frames array, never in this class.
 */
public class time_batch_window {

    /**
     * Returns null once self.process has run on the events; the two IsSet flags are not read here,
     * only saved and restored with the frame.
     */
    public static  Object $lambda$5(Strand strand, MapValue paramMap, boolean paramMapIsSet, ArrayValue events,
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
            // A positive resumeIndex marks a resumed call: the index is decremented before the
            // read, so with resumeIndex 1 the frame at frames[0] is taken and resumeIndex drops to
            // 0.
            if (strand.resumeIndex > 0) {
                $lambda$5Frame frame = ($lambda$5Frame) strand.frames[--strand.resumeIndex];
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
                // State 0 is a fresh call; it falls through into case 1, so the setup runs once
                // and the process call follows directly.
                case 0:
                    closureMap = paramMap;
                    selfKey = "self";
                    selfObject = (ObjectValue) closureMap.get(selfKey);
                    eventArgs = events;
                    nilValue = null;
                case 1:
                    // Recording state 1 before the call means a yield inside process saves a frame
                    // that later re-enters here and issues the process call again with the
                    // restored self object and events.
                    state = 1;
                    // Each argument is paired with an is-set flag, here true for eventArgs, the
                    // same value/flag layout this method's own parameters use.
                    selfObject.call(strand, "process", new Object[]{eventArgs, true});
                    // A yield leaves the switch with result still null and drops into the frame
                    // save below.
                    if (strand.isYielded()) {
                        break;
                    }

                    result = null;
                // States 2 to 7 return result at once; result is never restored from the frame, so
                // on resume they return null.
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return result;
                // Any state outside 0 to 7 leaves the switch and is saved back unchanged in a new
                // frame.
                default:
                    break;
            }

            // the strand yielded: keep the locals so the call can be resumed
            $lambda$5Frame newFrame = new $lambda$5Frame();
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
            // The write goes to the current resumeIndex before the increment, mirroring the
            // pre-decrement read at the top.
            strand.frames[strand.resumeIndex++] = newFrame;
            return result;
        }
    }

    /**
     * Returns the new window after its __init has completed; if __init yields, a frame is saved
     * and null is returned.
     */
    public static  ObjectValue timeBatch(Strand strand, ArrayValue windowParameters, boolean windowParametersIsSet,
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
                timeBatchFrame frame = (timeBatchFrame) strand.frames[--strand.resumeIndex];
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

        // The labelled blocks are jump targets: break create skips allocation and goes to __init,
        // break finish goes to the return of result, and break suspend goes to the frame save.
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
                                // Worked example: passed false, the flag becomes true and
                                // nextProcessPointer is replaced by defaultPointer, which is null;
                                // passed true, the flag becomes false and the caller's pointer is
                                // kept. The flipped value is what a saved frame holds.
                                if (nextProcessPointerIsSet) {
                                    defaultPointer = null;
                                    nextProcessPointer = defaultPointer;
                                }
                            // States 1 to 3 leave only the switch, so they allocate a fresh window
                            // just as a new call does.
                            case 1:
                            case 2:
                            case 3:
                                break;
                            // States 4 and 5 skip allocation and reuse the window and init
                            // arguments restored from the frame; 5 is the state saved when __init
                            // yields.
                            case 4:
                            case 5:
                                break create;
                            // State 6 returns result, which is null here because the frame restore
                            // does not set it.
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

                        // A new window object is created on every path that reaches this line,
                        // typed by ___init.$type$TimeBatchWindow.
                        window = new $value$TimeBatchWindow((BObjectType) ___init.$type$TimeBatchWindow);
                        initTarget = window;
                        initPointer = nextProcessPointer;
                        initParameters = windowParameters;
                        initTemp = null;
                    }

                    // Recording state 5 before the call means a resumed frame re-enters at break
                    // create and issues the same __init call again.
                    state = 5;
                    // Each argument is followed by true as its is-set flag, so __init sees the
                    // pointer as set even when it was defaulted to null.
                    initTarget.call(strand, "__init", new Object[]{initPointer, true, initParameters, true});
                    if (strand.isYielded()) {
                        break suspend;
                    }

                    // Only a completed __init makes the window the result; after a yield result
                    // stays null.
                    result = window;
                }

                return result;
            }

            // the strand yielded: keep the locals so the call can be resumed
            timeBatchFrame newFrame = new timeBatchFrame();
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
            // The frame keeps the window, its init target and arguments, so resuming at state 5
            // reaches __init without building another window.
            newFrame.state = state;
            strand.frames[strand.resumeIndex++] = newFrame;
            return result;
        }
    }

    /**
     * Returns a fresh map of any values whose one entry, "ballerina/lang.annotations:tainted", is
     * true.
     */
    public static  MapValue $annot_func$23(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        } else {
            String reservedKey = null;
            Object reservedValue = null;
            boolean reservedFlag = false;
            int state = 0;
            // Only the three unused locals and the state come back from the frame; annotations is
            // built only in state 0, so a resumed call in states 1 to 5 returns null.
            if (strand.resumeIndex > 0) {
                $annot_func$23Frame frame = ($annot_func$23Frame) strand.frames[--strand.resumeIndex];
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
                // Case 0 falls through to this break, so a fresh call returns the map it just
                // filled.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    break;
                // Only a state outside 0 to 5 reaches this branch; it pushes the locals as a new
                // frame and returns the current annotations value.
                default:
                    $annot_func$23Frame newFrame = new $annot_func$23Frame();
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
     * Builds a map of any values whose "$returns$" entry is the map returned by $annot_func$23,
     * reached through a function value; the strand is checked for a yield after that call.
     */
    public static  MapValue $annot_func$22(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        } else {
            String returnsKey = null;
            FPValue taintedFunction = null;
            MapValue taintedAnnotations = null;
            int state = 0;
            MapValueImpl annotations = null;
            // Unlike $annot_func$23, this restores annotations from _0, so a resumed call stores
            // into the same map it created before the yield.
            if (strand.resumeIndex > 0) {
                $annot_func$22Frame frame = ($annot_func$22Frame) strand.frames[--strand.resumeIndex];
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
                    // The function type takes no parameters and returns a map of any values; its
                    // body is $annot_func$23$lambda$, which expects the strand at args[0].
                    taintedFunction = new FPValue(time_batch_window::$annot_func$23$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                case 1:
                    // Recording state 1 before the call means a resumed frame invokes the function
                    // value again.
                    state = 1;
                    taintedAnnotations = (MapValue) taintedFunction.call(new Object[]{strand});
                    if (strand.isYielded()) {
                        break;
                    }

                    // The entry is stored only after the call completes, so a yielding call saves
                    // a map without "$returns$".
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
            $annot_func$22Frame newFrame = new $annot_func$22Frame();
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
     * Adapts $annot_func$23 to the Object[] form used by the function value in $annot_func$22: it
     * casts args[0] to Strand and ignores any other elements.
     */
    public static  Object $annot_func$23$lambda$(Object[] args) {
        return $annot_func$23((Strand) args[0]);
    }
}

/*
 * Builds the time-ordered window for the streams module and the callbacks it uses. timeOrder
 * creates a TimeOrderWindow object and runs its __init with the optional next-processor pointer
 * and the window parameters. $lambda$7 passes an event array to the process method of the object
 * stored under "self" in its closure map. $lambda$8 reads the event field named by that object's
 * timestamp field. $annot_func$26 and $annot_func$27 build a map that marks a return value as
 * tainted. Each method can suspend on its strand: a yield pushes a frame of locals and a state
 * number, and re-entry with a positive resumeIndex pops it.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$26Frame;
import ballerina.streams.$annot_func$27Frame;
import ballerina.streams.$lambda$7Frame;
import ballerina.streams.$lambda$8Frame;
import ballerina.streams.$value$TimeOrderWindow;
import ballerina.streams.___init;
import ballerina.streams.timeOrderFrame;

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
 * Holds only static functions with no instance state, so anything kept across a suspension lives
 * in the frame objects on the strand's frame stack.
 */
public class time_order_window {

    /**
     * Returns null whether process finishes or suspends, so a caller must use strand.isYielded()
     * to learn whether the events were fully processed.
     */
    public static Object $lambda$7(Strand strand, MapValue paramMap, boolean paramMapProvided,
                                   ArrayValue events, boolean eventsProvided) {
        // Runs on every entry, including a resume, so the strand carries an empty channel list
        // while this body runs.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked before any frame is popped, so a strand cancelled while
        // suspended throws here on resume and leaves its saved frame on the stack.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue closureMap = null;
        String selfKey = null;
        ObjectValue self = null;
        ArrayValue eventsArg = null;
        Object processResult = null;
        int state = 0;
        // A positive resumeIndex means this is a resume and the top frame belongs to this method.
        // The pre-decrement pops the frame and undoes the post-increment used when it was pushed.
        if (strand.resumeIndex > 0) {
            $lambda$7Frame frame = ($lambda$7Frame) strand.frames[--strand.resumeIndex];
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
        // The cases fall through on purpose. A fresh call (state 0) runs setup and then the call
        // in case 1, while a resume at state 1 skips setup and uses the restored locals.
        switch (state) {
            case 0:
                closureMap = paramMap;
                selfKey = "self";
                // The window object comes from the closure, not from a parameter, so this lambda
                // works only with a map that holds its owning object under "self".
                self = (ObjectValue) closureMap.get(selfKey);
                eventsArg = events;
                processResult = null;
            case 1:
                // State is recorded before the call, so a yield inside process saves a frame that
                // re-enters at this same call. On resume, process is invoked again so it can pop
                // its own frame.
                state = 1;
                self.call(strand, "process", eventsArg, true);
                // On a yield, result is still null and the break falls to the frame-saving code
                // below.
                if (strand.isYielded()) {
                    break;
                }
                result = null;
            // Frames saved by this method only ever record state 1, so these labels only return.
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
        $lambda$7Frame frame = new $lambda$7Frame();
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
     * Returns the value of the event field whose name is held in the window object's timestamp
     * field. For example, if self.timestamp is "ts" and the event is {ts: 1000}, the result is
     * 1000. There is no nested call, so it finishes in one pass.
     */
    public static Object $lambda$8(Strand strand, MapValue paramMap, boolean paramMapProvided,
                                   MapValue event, boolean eventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue closureMap = null;
        String selfKey = null;
        MapValue eventMap = null;
        String keyName = null;
        ObjectValue self = null;
        String fieldName = null;
        int state = 0;
        // Restoring from a frame mirrors the other methods, even though this body has no call that
        // can yield.
        if (strand.resumeIndex > 0) {
            $lambda$8Frame frame = ($lambda$8Frame) strand.frames[--strand.resumeIndex];
            paramMap = frame._1;
            paramMapProvided = frame._syn0;
            event = frame._2;
            eventProvided = frame._syn1;
            closureMap = frame._3;
            selfKey = frame._4;
            eventMap = frame._5;
            keyName = frame._6;
            self = frame._7;
            fieldName = frame._8;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0: {
                // The field name is read from the self object on every call, so a change to that
                // object's timestamp field changes which event field is returned.
                String timestampKey = (String) ((ObjectValue) paramMap.get("self")).get("timestamp");
                result = event.get(timestampKey);
            }
            // After case 0 falls through, these cases break to the final return. Only a state
            // outside 0 to 5 reaches the default branch that pushes a frame.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default: {
                // suspended: keep the locals so the strand can resume here
                $lambda$8Frame frame = new $lambda$8Frame();
                frame._0 = result;
                frame._1 = paramMap;
                frame._syn0 = paramMapProvided;
                frame._2 = event;
                frame._syn1 = eventProvided;
                frame._3 = closureMap;
                frame._4 = selfKey;
                frame._5 = eventMap;
                frame._6 = keyName;
                frame._7 = self;
                frame._8 = fieldName;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    /**
     * Returns the initialised window, or null while its __init is suspended. In the suspended case
     * the pushed frame holds state 5 and the created window, and a resume calls __init again on
     * that same object.
     */
    public static ObjectValue timeOrder(Strand strand, ArrayValue windowParameters, boolean windowParametersProvided,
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
            timeOrderFrame frame = (timeOrderFrame) strand.frames[--strand.resumeIndex];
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
                // Example: called without a pointer, the flag is false, negation makes it true,
                // and the pointer becomes nil (Java null), which __init then receives.
                if (nextProcessPointerFlag) {
                    nilValue = null;
                    nextProcessPointer = nilValue;
                }
            case 1:
            case 2:
            case 3:
                // The object is built from the type descriptor held in ___init. A resume jumps
                // straight to case 5 and reuses the window restored from frame._6, so only one
                // object is created per logical call.
                window = new $value$TimeOrderWindow((BObjectType) ___init.$type$TimeOrderWindow);
                windowInit = window;
                pointer = nextProcessPointer;
                params = windowParameters;
                initResult = null;
            case 4:
            case 5:
                // Storing state 5 before the call lets a yielded __init be retried on resume
                // without building a second window.
                state = 5;
                // Each argument is followed by true to mark it as provided, and the order is
                // pointer, then parameters.
                windowInit.call(strand, "__init", pointer, true, params, true);
                if (strand.isYielded()) {
                    break;
                }
                // result is set only once __init has completed, so a caller never receives a
                // window whose initialisation is still pending.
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
        timeOrderFrame frame = new timeOrderFrame();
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
     * Builds a new map of any values with a single entry, the tainted annotation key set to true.
     * Nothing here can yield, so every call returns a fresh map in one pass.
     */
    public static MapValue $annot_func$27(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object annotationValue = null;
        boolean isTainted = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $annot_func$27Frame frame = ($annot_func$27Frame) strand.frames[--strand.resumeIndex];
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
                $annot_func$27Frame frame = new $annot_func$27Frame();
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
     * Builds the annotation map for a return value. It calls $annot_func$27 through a function
     * pointer and stores the result under "$returns$", giving {"$returns$":
     * {"ballerina/lang.annotations:tainted": true}}.
     */
    public static MapValue $annot_func$26(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue lambdaValue = null;
        MapValue lambdaResult = null;
        int state = 0;
        MapValue returnsMap = null;
        // Unlike the other methods, this resume also restores the partly built map from _0, so a
        // resumed call adds its entry to the map it created before the yield.
        if (strand.resumeIndex > 0) {
            $annot_func$26Frame frame = ($annot_func$26Frame) strand.frames[--strand.resumeIndex];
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
                lambdaValue = new FPValue<Object[], Object>(time_order_window::$annot_func$27$lambda$,
                        new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
            case 1:
                state = 1;
                // The strand travels as the sole element of the argument array, and the adapter at
                // the end unpacks it. The MapValue cast relies on the declared map return type.
                lambdaResult = (MapValue) lambdaValue.call(new Object[] {strand});
                if (strand.isYielded()) {
                    break;
                }
                // This store runs only after the nested call completes. On a yield the break skips
                // it, so the entry appears only after resume.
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
        $annot_func$26Frame frame = new $annot_func$26Frame();
        frame._0 = returnsMap;
        frame._2 = key;
        frame._3 = lambdaValue;
        frame._4 = lambdaResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return returnsMap;
    }

    /**
     * Adapts the Object[] convention that FPValue uses to $annot_func$27 by casting the first
     * element back to the Strand.
     */
    public static Object $annot_func$27$lambda$(Object[] args) {
        return $annot_func$27((Strand) args[0]);
    }
}

/*
 * Builds the hopping window object for a stream query, forwards event batches to an object's
 * process method through a closure, and supplies annotation maps marking the window's return value
 * as tainted. Every method follows one resumable pattern on a Strand: throw if cancelled, pop and
 * restore its saved frame when resumeIndex is above zero, run a fall-through switch from the
 * restored state, and push a new frame with its locals when a nested call yields. $annot_func$12
 * calls $annot_func$13 through an FPValue built on the lambda adapter at the end.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$12Frame;
import ballerina.streams.$annot_func$13Frame;
import ballerina.streams.$lambda$2Frame;
import ballerina.streams.$value$HoppingWindow;
import ballerina.streams.___init;
import ballerina.streams.hoppingFrame;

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

public class hopping_window {

    /**
     * Closure body that forwards events to the process method of the object captured under the
     * "self" key of paramMap. The captured value must be an ObjectValue, or the cast throws.
     */
    public static Object $lambda$2(Strand strand, MapValue paramMap, boolean paramMap$isSet,
                                   ArrayValue events, boolean events$isSet) {

        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue closureMap = null;
        String selfKey = null;
        ObjectValue selfObject = null;
        ArrayValue eventsVar$0 = null;
        Object dummyVar$0 = null;

        int state = 0;


        // Handle function reentrancy
        if (strand.resumeIndex > 0) {
            // Restores the closure map, the resolved self object and the events from the frame
            // pushed on the last yield, so a resume at state 1 re-issues process without looking
            // up "self" again.
            $lambda$2Frame currentFrame = ($lambda$2Frame) strand.frames[--strand.resumeIndex];
            paramMap = currentFrame._1;
            paramMap$isSet = currentFrame._syn0;
            events = currentFrame._2;
            events$isSet = currentFrame._syn1;
            closureMap = currentFrame._3;
            selfKey = currentFrame._4;
            selfObject = currentFrame._5;
            eventsVar$0 = currentFrame._6;
            dummyVar$0 = currentFrame._7;
            state = currentFrame.state;
        }

        Object returnVal = null;

        switch (state) {
            case 0:
                closureMap = paramMap;
                selfKey = "self";
                selfObject = (ObjectValue) closureMap.get(selfKey);
                eventsVar$0 = events;
                dummyVar$0 = null;
            case 1:
                // State 1 is recorded before the call so a yield inside process resumes at this
                // call with the saved argument.
                state = 1;
                Object[] argValue$0;
                argValue$0 = new Object[2];
                argValue$0[0] = eventsVar$0;
                // The events array is passed with a true isSet flag, as process takes a
                // value-then-flag pair.
                argValue$0[1] = true;
                selfObject.call(strand, "process", argValue$0);
                if (strand.isYielded()) {
                    break;
                }
                // Whatever process returns is discarded; this closure gives nil once process
                // completes.
                returnVal = null;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return returnVal;
            default:
                break;
        }

        $lambda$2Frame currentFrame = new $lambda$2Frame();
        currentFrame._0 = returnVal;
        currentFrame._1 = paramMap;
        currentFrame._syn0 = paramMap$isSet;
        currentFrame._2 = events;
        currentFrame._syn1 = events$isSet;
        currentFrame._3 = closureMap;
        currentFrame._4 = selfKey;
        currentFrame._5 = selfObject;
        currentFrame._6 = eventsVar$0;
        currentFrame._7 = dummyVar$0;
        currentFrame.state = state;
        // The frame is pushed only when process yielded or the restored state was outside 0 to 7;
        // its state field tells the next call where to resume.
        strand.frames[strand.resumeIndex++] = currentFrame;

        return returnVal;
    }


    // Regular functions

    /**
     * The hopping window implementation.
     *
     * @return hopping window implementation object.
     */

    public static ObjectValue hopping(Strand strand, ArrayValue windowParameters, boolean windowParameters$isSet,
                                      Object nextProcessPointer, boolean nextProcessPointer$isSet) {

        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object dummyVar$0 = null;
        ObjectValue windowVar$1 = null;
        ObjectValue hoppingWindow = null;
        ObjectValue windowRef = null;
        Object nextProcess = null;
        ArrayValue params = null;
        Object dummyVar$1 = null;

        int state = 0;


        // Handle function reentrancy
        if (strand.resumeIndex > 0) {
            // The top frame must be a hoppingFrame pushed by this method's own earlier yield; the
            // pre-decrement pops it so nested frames are restored in reverse push order.
            hoppingFrame currentFrame = (hoppingFrame) strand.frames[--strand.resumeIndex];
            windowParameters = currentFrame._1;
            windowParameters$isSet = currentFrame._syn0;
            nextProcessPointer = currentFrame._2;
            nextProcessPointer$isSet = currentFrame._syn1;
            dummyVar$0 = currentFrame._4;
            windowVar$1 = currentFrame._5;
            hoppingWindow = currentFrame._6;
            windowRef = currentFrame._8;
            nextProcess = currentFrame._9;
            params = currentFrame._10;
            dummyVar$1 = currentFrame._11;
            state = currentFrame.state;
        }

        ObjectValue returnVal = null;

        switch (state) {
            case 0:
                // Inverting the flag makes true mean the caller left nextProcessPointer out, in
                // which case it becomes nil; this state-0 step is skipped on resume, so the
                // restored flag is never inverted a second time.
                nextProcessPointer$isSet = !nextProcessPointer$isSet;
                // The pointer defaults to nil when it was not passed
                if (nextProcessPointer$isSet) {
                    dummyVar$0 = null;
                    nextProcessPointer = dummyVar$0;
                }
            case 1:
            case 2:
            case 3:
                // A fresh HoppingWindow is created on a first call; a resume in state 4 or 5 skips
                // this and reuses the object kept in the frame.
                hoppingWindow = new $value$HoppingWindow((BObjectType) ___init.$type$HoppingWindow);
                windowRef = hoppingWindow;
                nextProcess = nextProcessPointer;
                params = windowParameters;
                dummyVar$1 = null;
            case 4:
            case 5:
                // Setting state 5 first means a yield inside __init resumes by re-running __init
                // alone on the same window.
                state = 5;
                Object[] argValue$0 = new Object[4];
                // Arguments go in value-then-isSet pairs, so nextProcess and params each carry a
                // true flag.
                argValue$0[0] = nextProcess;
                argValue$0[1] = true;
                argValue$0[2] = params;
                argValue$0[3] = true;
                windowRef.call(strand, "__init", argValue$0);
                if (strand.isYielded()) {
                    break;
                }
                // The window is returned only after __init finishes without yielding; a yielding
                // call returns null and leaves the frame below.
                returnVal = hoppingWindow;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return returnVal;
            default:
                break;
        }

        hoppingFrame currentFrame = new hoppingFrame();
        currentFrame._0 = returnVal;
        currentFrame._1 = windowParameters;
        currentFrame._syn0 = windowParameters$isSet;
        currentFrame._2 = nextProcessPointer;
        currentFrame._syn1 = nextProcessPointer$isSet;
        currentFrame._4 = dummyVar$0;
        currentFrame._5 = windowVar$1;
        currentFrame._6 = hoppingWindow;
        currentFrame._8 = windowRef;
        currentFrame._9 = nextProcess;
        currentFrame._10 = params;
        currentFrame._11 = dummyVar$1;
        currentFrame.state = state;
        // Storing before the post-increment leaves resumeIndex one past this frame, where the next
        // restore's pre-decrement finds it.
        strand.frames[strand.resumeIndex++] = currentFrame;

        return returnVal;
    }

    // Annotation based taint analysis.

    public static MapValue $annot_func$13(Strand strand) {

        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        String keyVar$0 = null;
        Object dummyVar$0 = null;
        boolean flagVar$0 = false;

        int state = 0;


        // Handle function reentrancy
        if (strand.resumeIndex > 0) {
            $annot_func$13Frame currentFrame = ($annot_func$13Frame) strand.frames[--strand.resumeIndex];
            keyVar$0 = currentFrame._2;
            dummyVar$0 = currentFrame._3;
            flagVar$0 = currentFrame._4;
            state = currentFrame.state;
        }

        MapValueImpl annotations = null;

        switch (state) {
            case 0:
                // Produces a map<any> holding one entry, the tainted annotation key set to true;
                // nothing here can yield, so a state-0 call returns from inside the switch and
                // pushes no frame.
                annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(annotations, "ballerina/lang.annotations:tainted", true);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return annotations;
            default:
                break;
        }

        $annot_func$13Frame currentFrame = new $annot_func$13Frame();
        currentFrame._0 = annotations;
        currentFrame._2 = keyVar$0;
        currentFrame._3 = dummyVar$0;
        currentFrame._4 = flagVar$0;
        currentFrame.state = state;
        strand.frames[strand.resumeIndex++] = currentFrame;

        return annotations;

    }

    /**
     * Builds the return annotation map by invoking $annot_func$13 through an FPValue and storing
     * its result under "$returns$", so a completed call gives {"$returns$":
     * {"ballerina/lang.annotations:tainted": true}}.
     */
    public static MapValue $annot_func$12(Strand strand) {

        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        String keyVar$0 = null;
        FPValue fpvalueTemp$0 = null;
        MapValue taintedAnnotationLambdaReturnValue$0 = null;

        int state = 0;


        MapValueImpl annotations = null;
        // Handle function reentrancy
        if (strand.resumeIndex > 0) {
            $annot_func$12Frame currentFrame = ($annot_func$12Frame) strand.frames[--strand.resumeIndex];
            // The partly built map is restored along with the state, so a resume at state 1 stores
            // the annotation into the map created before the yield.
            annotations = (MapValueImpl) currentFrame._0;
            keyVar$0 = currentFrame._2;
            fpvalueTemp$0 = currentFrame._3;
            taintedAnnotationLambdaReturnValue$0 = currentFrame._4;
            state = currentFrame.state;
        }

        switch (state) {
            case 0:
                annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                keyVar$0 = "$returns$";
                // The function type has no declared parameters and returns map<any>, yet the
                // strand travels as args[0] of the call array.
                fpvalueTemp$0 = new FPValue(hopping_window::$annot_func$13$lambda$,
                                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
            case 1:
                state = 1;
                // On a yield the result is left unstored and state 1 is saved, so the whole call
                // repeats when the strand resumes.
                taintedAnnotationLambdaReturnValue$0 = (MapValue) fpvalueTemp$0.call(new Object[]{strand});
                if (strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(annotations, keyVar$0, taintedAnnotationLambdaReturnValue$0);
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

        $annot_func$12Frame currentFrame = new $annot_func$12Frame();
        currentFrame._0 = annotations;
        currentFrame._2 = keyVar$0;
        currentFrame._3 = fpvalueTemp$0;
        currentFrame._4 = taintedAnnotationLambdaReturnValue$0;
        currentFrame.state = state;
        strand.frames[strand.resumeIndex++] = currentFrame;

        return annotations;

    }

    // Lambda functions

    public static Object $annot_func$13$lambda$(Object[] args) {
        // args[0] must be the Strand; the adapter passes it to $annot_func$13 and returns that
        // method's map as is.
        return $annot_func$13((Strand) args[0]);
    }

}

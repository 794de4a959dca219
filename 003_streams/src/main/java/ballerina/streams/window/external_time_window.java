/*
 * Builds the external-time window object for a stream query and supplies annotation maps that mark
 * its return value as tainted. Each method is a resumable state machine on a Strand: it throws if
 * the strand is cancelled, restores its locals and state from the top of strand.frames when
 * resumeIndex is above zero, and runs a fall-through switch. If a nested call yields, it pushes a
 * frame holding its locals and state so the next call resumes at that call. $annot_func$10 reaches
 * $annot_func$11 through an FPValue built on the lambda adapter.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$10Frame;
import ballerina.streams.$annot_func$11Frame;
import ballerina.streams.$value$ExternalTimeWindow;
import ballerina.streams.___init;
import ballerina.streams.externalTimeFrame;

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

public class external_time_window {

    /**
     * Creates an ExternalTimeWindow value and runs its __init with the next processor and the
     * window parameters, returning the object once __init finishes; if __init yields, it returns
     * null and leaves a frame in state 5 so a later call on the same strand re-runs only __init.
     */
    public static ObjectValue externalTime(Strand strand, ArrayValue windowParameters, boolean windowParameters$isSet,
                                           Object nextProcessPointer, boolean nextProcessPointer$isSet) {

        strand.updateChannelDetails(new ChannelDetails[0]);

        // Cancellation is checked before any frame is popped, so a cancelled strand throws with
        // its saved frames left in place.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object dummyVar$0 = null;
        ObjectValue windowVar$1 = null;
        ObjectValue timeWindow = null;
        ObjectValue windowRef = null;
        Object nextProcess = null;
        ArrayValue params = null;
        Object dummyVar$1 = null;

        int state = 0;


        // Handle function reentrancy
        if (strand.resumeIndex > 0) {
            // The pre-decrement pops the frame this method pushed on its last yield; the top frame
            // must be an externalTimeFrame or the cast throws.
            externalTimeFrame currentFrame = (externalTimeFrame) strand.frames[--strand.resumeIndex];
            windowParameters = currentFrame._1;
            windowParameters$isSet = currentFrame._syn0;
            nextProcessPointer = currentFrame._2;
            nextProcessPointer$isSet = currentFrame._syn1;
            dummyVar$0 = currentFrame._4;
            windowVar$1 = currentFrame._5;
            timeWindow = currentFrame._6;
            windowRef = currentFrame._8;
            nextProcess = currentFrame._9;
            params = currentFrame._10;
            dummyVar$1 = currentFrame._11;
            state = currentFrame.state;
        }

        ObjectValue returnVal = null;

        switch (state) {
            case 0:
                // The flag is inverted in place, so from here true means the caller omitted the
                // pointer; this runs only in state 0, so a resume never flips the restored flag
                // twice.
                nextProcessPointer$isSet = !nextProcessPointer$isSet;
                // The pointer defaults to nil when it was not passed
                if (nextProcessPointer$isSet) {
                    dummyVar$0 = null;
                    nextProcessPointer = dummyVar$0;
                }
            case 1:
            case 2:
            case 3:
                timeWindow = new $value$ExternalTimeWindow((BObjectType) ___init.$type$ExternalTimeWindow);
                windowRef = timeWindow;
                nextProcess = nextProcessPointer;
                params = windowParameters;
                dummyVar$1 = null;
            case 4:
            case 5:
                // State is set to 5 before the call so that, if __init yields, the saved frame
                // resumes here and repeats only the call, keeping the object built earlier.
                state = 5;
                Object[] argValue$0 = new Object[4];
                argValue$0[0] = nextProcess;
                // Each argument is followed by a true isSet flag, matching the value-then-flag
                // pairs in this method's own parameter list.
                argValue$0[1] = true;
                argValue$0[2] = params;
                argValue$0[3] = true;
                windowRef.call(strand, "__init", argValue$0);
                if (strand.isYielded()) {
                    break;
                }
                returnVal = timeWindow;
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

        externalTimeFrame currentFrame = new externalTimeFrame();
        currentFrame._0 = returnVal;
        currentFrame._1 = windowParameters;
        currentFrame._syn0 = windowParameters$isSet;
        currentFrame._2 = nextProcessPointer;
        currentFrame._syn1 = nextProcessPointer$isSet;
        currentFrame._4 = dummyVar$0;
        currentFrame._5 = windowVar$1;
        currentFrame._6 = timeWindow;
        currentFrame._8 = windowRef;
        currentFrame._9 = nextProcess;
        currentFrame._10 = params;
        currentFrame._11 = dummyVar$1;
        currentFrame.state = state;
        strand.frames[strand.resumeIndex++] = currentFrame;

        return returnVal;
    }

    // Annotation based taint analysis.

    public static MapValue $annot_func$11(Strand strand) {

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
            $annot_func$11Frame currentFrame = ($annot_func$11Frame) strand.frames[--strand.resumeIndex];
            keyVar$0 = currentFrame._2;
            dummyVar$0 = currentFrame._3;
            flagVar$0 = currentFrame._4;
            state = currentFrame.state;
        }

        MapValueImpl annotations = null;

        switch (state) {
            case 0:
                // Builds a map<any> with one entry, the tainted annotation key mapped to true; no
                // step here yields, so a call starting at state 0 returns it from inside the
                // switch.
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

        $annot_func$11Frame currentFrame = new $annot_func$11Frame();
        currentFrame._0 = annotations;
        currentFrame._2 = keyVar$0;
        currentFrame._3 = dummyVar$0;
        currentFrame._4 = flagVar$0;
        currentFrame.state = state;
        strand.frames[strand.resumeIndex++] = currentFrame;

        return annotations;

    }

    /**
     * Builds the return-value annotation map by calling $annot_func$11 through an FPValue and
     * storing the result under "$returns$", giving {"$returns$":
     * {"ballerina/lang.annotations:tainted": true}}.
     */
    public static MapValue $annot_func$10(Strand strand) {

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
            $annot_func$10Frame currentFrame = ($annot_func$10Frame) strand.frames[--strand.resumeIndex];
            // Unlike $annot_func$11, the map under construction is restored from the frame, so a
            // resume at state 1 stores into the same map created before the yield.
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
                // The function type declares no parameters and a map<any> result; the strand still
                // travels as the first array element, which the lambda adapter casts back.
                fpvalueTemp$0 = new FPValue(external_time_window::$annot_func$11$lambda$,
                                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
            case 1:
                state = 1;
                // If the called function yields, its result is not stored yet; state 1 is saved
                // and the call is repeated on resume.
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

        $annot_func$10Frame currentFrame = new $annot_func$10Frame();
        currentFrame._0 = annotations;
        currentFrame._2 = keyVar$0;
        currentFrame._3 = fpvalueTemp$0;
        currentFrame._4 = taintedAnnotationLambdaReturnValue$0;
        currentFrame.state = state;
        strand.frames[strand.resumeIndex++] = currentFrame;

        return annotations;

    }

    // Lambda functions

    public static Object $annot_func$11$lambda$(Object[] args) {
        // Adapts the Object[] calling form of FPValue to the static method; args[0] must be a
        // Strand or the cast throws.
        return $annot_func$11((Strand) args[0]);
    }

}

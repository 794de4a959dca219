/*
 * Creates a Filter object and runs its __init with the next-processor function and the condition
 * function, as a step on a Ballerina strand that can pause and resume. A local state number
 * chooses where to re-enter: state 0 creates the object and copies the arguments, and state 1
 * issues the __init call. If __init yields, every local is packed into a createFilterFrame and
 * pushed onto strand.frames. The next entry pops that frame and jumps back to state 1.
 */
package ballerina.streams.processor;

import ballerina.streams.$value$Filter;
import ballerina.streams.___init;
import ballerina.streams.createFilterFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class filter_processor {

    public static ObjectValue createFilter(Strand strand, FPValue nextProcPointer,
            boolean nextProcPointerFlag, FPValue conditionFunc, boolean conditionFuncFlag) {
        // Resets the strand's channel details to an empty array before any other work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand fails here, before any frame is popped or any object is created.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue holder = null;
        ObjectValue filterObj = null;
        ObjectValue filterRef = null;
        FPValue savedNextProc = null;
        FPValue savedCondition = null;
        Object extra = null;

        int state = 0; // state variable used to re-enter the function.
        if (strand.resumeIndex > 0) { // Resuming after a yield
            // strand.frames is used as a stack: saving pushes with resumeIndex++ and restoring
            // pops with --resumeIndex. This pops the frame that this function pushed when it last
            // yielded.
            final createFilterFrame frame = (createFilterFrame) (strand.frames[--strand.resumeIndex]);
            nextProcPointer = frame._1;
            nextProcPointerFlag = frame._syn0;
            conditionFunc = frame._2;
            conditionFuncFlag = frame._syn1;
            holder = frame._3;
            filterObj = frame._4;
            filterRef = frame._6;
            savedNextProc = frame._7;
            savedCondition = frame._8;
            extra = frame._9;
            state = frame.state;
        }
        ObjectValue $returnValue$ = null;

        switch (state) {
            // Case 0 has no break and falls into case 1, so a fresh call creates the object and
            // runs __init in one pass.
            case 0:
                filterObj = new $value$Filter((BObjectType) ___init.$type$Filter);
                filterRef = filterObj;
                savedNextProc = nextProcPointer;
                savedCondition = conditionFunc;
                extra = null;
            case 1:
                // The state is set before the call so that a saved frame re-enters at the call
                // itself, not at object creation, which would build a second Filter.
                state = 1;
                filterRef.call(strand, "__init", savedNextProc, true, savedCondition, true);
                if (strand.isYielded()) {
                    // On a yield, the switch is left with $returnValue$ still null and the frame
                    // is saved below, so the caller receives null while the strand is paused.
                    break;
                }
                $returnValue$ = filterObj;
            // On the normal path this is reached only by falling through from a finished __init,
            // and it returns filterObj.
            case 2:
            case 3:

                return $returnValue$;
            case 4:
            case 5:

                return $returnValue$;
            case 6:

                return $returnValue$;
            case 7:

                return $returnValue$;

        }
        // Save the current state so the function can resume after yielding.
        final createFilterFrame frame = new createFilterFrame();
        frame._0 = $returnValue$;
        frame._1 = nextProcPointer;
        frame._syn0 = nextProcPointerFlag;
        frame._2 = conditionFunc;
        frame._syn1 = conditionFuncFlag;
        frame._3 = holder;
        frame._4 = filterObj;
        frame._6 = filterRef;
        frame._7 = savedNextProc;
        frame._8 = savedCondition;
        frame._9 = extra;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return $returnValue$;
    }
}

/*
 * Creates an OrderBy object and runs its __init with the next-processor function, the fields array
 * and the sort-field metadata array, in a form that can pause and resume on a strand. State 0
 * builds the object and copies the three arguments into saved locals, and state 1 makes the __init
 * call. If that call yields, all locals and their flags go into a createOrderByFrame on
 * strand.frames. The next entry restores them and repeats from state 1.
 */
package ballerina.streams.processor;

import ballerina.streams.$value$OrderBy;
import ballerina.streams.___init;
import ballerina.streams.createOrderByFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class order_by_processor {

    public static ObjectValue createOrderBy(Strand strand, FPValue nextProcessorPointer,
            boolean nextProcessorPointerFlag, ArrayValue fields, boolean fieldsFlag, ArrayValue sortFieldMetadata,
            boolean sortFieldMetadataFlag) {
        // Resets the strand's channel details to an empty array before any other work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked first, so a cancelled strand neither pops its saved frame nor
        // builds an OrderBy.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue orderByObj = null;
        ObjectValue orderByRef = null;
        FPValue savedNextProcessor = null;
        ArrayValue savedFields = null;
        ArrayValue savedSortFieldMetadata = null;
        Object extra = null;

        int state = 0; // state variable used to re-enter the function.
        if (strand.resumeIndex > 0) { // Resuming after a yield
            // Pops this function's own frame, which is the last one pushed by the --resumeIndex /
            // resumeIndex++ stack discipline, and restores every local from it, including the
            // state to jump to.
            final createOrderByFrame frame = (createOrderByFrame) (strand.frames[--strand.resumeIndex]);
            nextProcessorPointer = frame._1;
            nextProcessorPointerFlag = frame._syn0;
            fields = frame._2;
            fieldsFlag = frame._syn1;
            sortFieldMetadata = frame._3;
            sortFieldMetadataFlag = frame._syn2;
            orderByObj = frame._4;
            orderByRef = frame._6;
            savedNextProcessor = frame._7;
            savedFields = frame._8;
            savedSortFieldMetadata = frame._9;
            extra = frame._10;
            state = frame.state;
        }
        ObjectValue $returnValue$ = null;

        switch (state) {
            // Creation and argument copying run only in state 0, so a resumed call reuses the
            // OrderBy it built before the yield.
            case 0:
                orderByObj = new $value$OrderBy((BObjectType) ___init.$type$OrderBy);
                orderByRef = orderByObj;
                savedNextProcessor = nextProcessorPointer;
                savedFields = fields;
                savedSortFieldMetadata = sortFieldMetadata;
                extra = null;
            case 1:
                // State 1 is recorded before the call so that a yield inside __init resumes at
                // this call rather than at object creation.
                state = 1;
                // Each argument is followed by true, passed in the same argument-then-flag pairs
                // that this function itself receives.
                orderByRef.call(strand, "__init", savedNextProcessor, true, savedFields, true, savedSortFieldMetadata,
                        true);
                if (strand.isYielded()) {
                    // Leaving the switch skips the return and falls to the frame-saving code, with
                    // $returnValue$ still null.
                    break;
                }
                $returnValue$ = orderByObj;
            // States above 1 only return $returnValue$; after a finished __init this holds
            // orderByObj.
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
        final createOrderByFrame frame = new createOrderByFrame();
        // Holds null on every path that reaches this point, because the only break comes before
        // $returnValue$ is assigned.
        frame._0 = $returnValue$;
        frame._1 = nextProcessorPointer;
        frame._syn0 = nextProcessorPointerFlag;
        frame._2 = fields;
        frame._syn1 = fieldsFlag;
        frame._3 = sortFieldMetadata;
        frame._syn2 = sortFieldMetadataFlag;
        frame._4 = orderByObj;
        frame._6 = orderByRef;
        frame._7 = savedNextProcessor;
        frame._8 = savedFields;
        frame._9 = savedSortFieldMetadata;
        frame._10 = extra;
        frame.state = state;
        // After the push, resumeIndex points past this frame, so the matching pop on re-entry
        // restores it first.
        strand.frames[strand.resumeIndex++] = frame;
        return $returnValue$;
    }
}

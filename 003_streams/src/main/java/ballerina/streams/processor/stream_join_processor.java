/*
 * Creates a StreamJoinProcessor object and runs its __init with the next-processor function, a
 * join type and an optional condition function, in a form that can pause and resume on a strand.
 * State 0 sets the condition to nil when none was passed. States 1 to 3 build the object and copy
 * the arguments, and states 4 and 5 perform the __init call. If __init yields, all arguments,
 * flags and locals go into a createStreamJoinProcessorFrame on strand.frames. The next entry
 * restores them and jumps to state 5.
 */
package ballerina.streams.processor;

import ballerina.streams.$value$StreamJoinProcessor;
import ballerina.streams.___init;
import ballerina.streams.createStreamJoinProcessorFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class stream_join_processor {

    public static ObjectValue createStreamJoinProcessor(Strand strand, FPValue nextProcessor, boolean nextProcessorFlag,
            Object joinType, boolean joinTypeFlag, Object conditionFunc, boolean conditionFuncFlag) {
        // Resets the strand's channel details to an empty array before any other work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand throws here, before the saved frame is popped or the object is built.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object extra = null;
        ObjectValue holder = null;
        ObjectValue joinProcessorObj = null;
        ObjectValue joinProcessorRef = null;
        FPValue savedNextProcessor = null;
        Object savedJoinType = null;
        Object savedConditionFunc = null;
        Object pendingExtra = null;

        int state = 0; // state variable used to re-enter the function.
        if (strand.resumeIndex > 0) { // Resuming after a yield
            // Pops this function's last saved frame from the strand stack; the restored state is
            // 5, so the nil default and object creation are not repeated.
            final createStreamJoinProcessorFrame frame = (createStreamJoinProcessorFrame) (strand.frames[--strand.resumeIndex]);
            nextProcessor = frame._1;
            nextProcessorFlag = frame._syn0;
            joinType = frame._2;
            joinTypeFlag = frame._syn1;
            conditionFunc = frame._3;
            conditionFuncFlag = frame._syn2;
            extra = frame._5;
            holder = frame._6;
            joinProcessorObj = frame._7;
            joinProcessorRef = frame._9;
            savedNextProcessor = frame._10;
            savedJoinType = frame._11;
            savedConditionFunc = frame._12;
            pendingExtra = frame._13;
            state = frame.state;
        }
        ObjectValue $returnValue$ = null;

        switch (state) {
            case 0:
                // The condition defaults to nil when none was passed.
                conditionFuncFlag = !conditionFuncFlag;
                // For example, conditionFuncFlag true becomes false and the given condition is
                // kept. Flag false becomes true, and conditionFunc is set to null through extra.
                if (conditionFuncFlag) {
                    extra = null;
                    conditionFunc = extra;
                }
            // Case 0 falls through to here, and cases 1 to 3 share this creation step.
            case 1:
            case 2:
            case 3:
                joinProcessorObj = new $value$StreamJoinProcessor((BObjectType) ___init.$type$StreamJoinProcessor);
                joinProcessorRef = joinProcessorObj;
                savedNextProcessor = nextProcessor;
                savedJoinType = joinType;
                // Copies the condition after the default was applied, so this may be null when no
                // condition was passed.
                savedConditionFunc = conditionFunc;
                pendingExtra = null;
            case 4:
            case 5:

                // State 5 is stored before the call so that a yield resumes by re-issuing __init
                // only.
                state = 5;
                // Passes the next processor, the join type and the condition, each followed by
                // true; the condition may be null here.
                joinProcessorRef.call(strand, "__init", savedNextProcessor, true, savedJoinType, true,
                        savedConditionFunc, true);
                if (strand.isYielded()) {
                    // On a yield, $returnValue$ stays null and execution goes on to save the
                    // frame.
                    break;
                }
                $returnValue$ = joinProcessorObj;
            // States 6 to 11 only return $returnValue$, which is joinProcessorObj after a finished
            // __init.
            case 6:
            case 7:

                return $returnValue$;
            case 8:
            case 9:

                return $returnValue$;
            case 10:

                return $returnValue$;
            case 11:

                return $returnValue$;

        }
        // Save the current state so the function can resume after yielding.
        final createStreamJoinProcessorFrame frame = new createStreamJoinProcessorFrame();
        frame._0 = $returnValue$;
        frame._1 = nextProcessor;
        frame._syn0 = nextProcessorFlag;
        frame._2 = joinType;
        frame._syn1 = joinTypeFlag;
        frame._3 = conditionFunc;
        // Saves the flipped flag, the negation of the value the caller passed, and it is restored
        // as such on re-entry.
        frame._syn2 = conditionFuncFlag;
        frame._5 = extra;
        frame._6 = holder;
        frame._7 = joinProcessorObj;
        frame._9 = joinProcessorRef;
        frame._10 = savedNextProcessor;
        frame._11 = savedJoinType;
        frame._12 = savedConditionFunc;
        frame._13 = pendingExtra;
        frame.state = state;
        // Pushes the frame and advances resumeIndex, matching the --resumeIndex pop at the top.
        strand.frames[strand.resumeIndex++] = frame;
        return $returnValue$;
    }
}

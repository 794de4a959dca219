/*
 * Creates a TableJoinProcessor object and runs its __init with the next-processor function, a join
 * type and a table-query function, in a form that can pause and resume on a strand. State 0 builds
 * the object and copies the three arguments into saved locals, and state 1 makes the __init call.
 * If that call yields, every local is packed into a createTableJoinProcessorFrame on
 * strand.frames. The next entry pops the frame and resumes at state 1.
 */
package ballerina.streams.processor;

import ballerina.streams.$value$TableJoinProcessor;
import ballerina.streams.___init;
import ballerina.streams.createTableJoinProcessorFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class table_join_processor {

    public static ObjectValue createTableJoinProcessor(Strand strand, FPValue nextProcessor,
            boolean nextProcessorFlag, Object joinType, boolean joinTypeFlag, FPValue tableQuery,
            boolean tableQueryFlag) {
        // Resets the strand's channel details to an empty array before any other work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked before anything else, so a cancelled strand builds no
        // TableJoinProcessor.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue holder = null;
        ObjectValue tableJoinObj = null;
        ObjectValue tableJoinRef = null;
        FPValue savedNextProcessor = null;
        Object savedJoinType = null;
        FPValue savedTableQuery = null;
        Object extra = null;

        int state = 0; // state variable used to re-enter the function.
        if (strand.resumeIndex > 0) { // Resuming after a yield
            // Pops the frame this function pushed at its last yield and restores all locals,
            // including the state to resume at.
            final createTableJoinProcessorFrame frame = (createTableJoinProcessorFrame) (strand.frames[--strand.resumeIndex]);
            nextProcessor = frame._1;
            nextProcessorFlag = frame._syn0;
            joinType = frame._2;
            joinTypeFlag = frame._syn1;
            tableQuery = frame._3;
            tableQueryFlag = frame._syn2;
            holder = frame._4;
            tableJoinObj = frame._5;
            tableJoinRef = frame._7;
            savedNextProcessor = frame._8;
            savedJoinType = frame._9;
            savedTableQuery = frame._10;
            extra = frame._11;
            state = frame.state;
        }
        ObjectValue $returnValue$ = null;

        switch (state) {
            // Runs only on a fresh call and falls into case 1 without a break.
            case 0:
                tableJoinObj = new $value$TableJoinProcessor((BObjectType) ___init.$type$TableJoinProcessor);
                tableJoinRef = tableJoinObj;
                savedNextProcessor = nextProcessor;
                savedJoinType = joinType;
                savedTableQuery = tableQuery;
                extra = null;
            case 1:

                // Stored before the call so that a resumed call re-issues __init and does not
                // build a second object.
                state = 1;
                // Each of the three arguments is followed by true, in the same argument-then-flag
                // order this function receives.
                tableJoinRef.call(strand, "__init", savedNextProcessor, true, savedJoinType, true, savedTableQuery,
                        true);
                if (strand.isYielded()) {
                    // A yield leaves $returnValue$ null and exits the switch, so that the frame is
                    // saved below.
                    break;
                }
                $returnValue$ = tableJoinObj;
            // Reached by fall-through after __init finishes, and returns tableJoinObj.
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
        final createTableJoinProcessorFrame frame = new createTableJoinProcessorFrame();
        frame._0 = $returnValue$;
        frame._1 = nextProcessor;
        frame._syn0 = nextProcessorFlag;
        frame._2 = joinType;
        frame._syn1 = joinTypeFlag;
        frame._3 = tableQuery;
        frame._syn2 = tableQueryFlag;
        frame._4 = holder;
        frame._5 = tableJoinObj;
        frame._7 = tableJoinRef;
        frame._8 = savedNextProcessor;
        frame._9 = savedJoinType;
        frame._10 = savedTableQuery;
        frame._11 = extra;
        frame.state = state;
        // After this push, resumeIndex points past the frame, so the next entry's --resumeIndex
        // pops it first.
        strand.frames[strand.resumeIndex++] = frame;
        return $returnValue$;
    }
}

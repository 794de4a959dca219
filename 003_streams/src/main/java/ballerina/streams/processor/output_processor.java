/*
 * Creates an OutputProcess object and runs its __init with one output function, in a form that can
 * pause and resume on a strand. In state 0 the object is built and the function is copied, and
 * state 1 performs the __init call. If the call yields, the locals are saved in a
 * createOutputProcessFrame on strand.frames. The next entry pops that frame and continues from
 * state 1.
 */
package ballerina.streams.processor;

import ballerina.streams.$value$OutputProcess;
import ballerina.streams.___init;
import ballerina.streams.createOutputProcessFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class output_processor {

    public static ObjectValue createOutputProcess(Strand strand, FPValue outputFunc, boolean outputFuncFlag) {
        // Resets the strand's channel details to an empty array before any other work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand throws before any frame is popped or any object is built.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue holder = null;
        ObjectValue outputProcessObj = null;
        ObjectValue outputProcessRef = null;
        FPValue savedOutputFunc = null;
        Object extra = null;

        int state = 0; // state variable used to re-enter the function.

        if (strand.resumeIndex > 0) { // Resuming after a yield
            // Pops this function's frame off the strand stack and restores the locals and state
            // saved at the last yield.
            final createOutputProcessFrame frame = (createOutputProcessFrame) (strand.frames[--strand.resumeIndex]);
            outputFunc = frame._1;
            outputFuncFlag = frame._syn0;
            holder = frame._2;
            outputProcessObj = frame._3;
            outputProcessRef = frame._5;
            savedOutputFunc = frame._6;
            extra = frame._7;
            state = frame.state;
        }
        ObjectValue $returnValue$ = null;

        switch (state) {
            // Falls through into case 1 on purpose, so a fresh call builds the object and
            // initialises it in one pass.
            case 0:
                outputProcessObj = new $value$OutputProcess((BObjectType) ___init.$type$OutputProcess);
                outputProcessRef = outputProcessObj;
                savedOutputFunc = outputFunc;
                extra = null;
            case 1:
                // Recorded before the call so that resuming re-enters here and does not create a
                // new OutputProcess.
                state = 1;
                // The single output function is passed with a true flag after it.
                outputProcessRef.call(strand, "__init", savedOutputFunc, true);
                if (strand.isYielded()) {
                    // On a yield the result stays null, and execution goes on to save the frame.
                    break;
                }
                $returnValue$ = outputProcessObj;
            // Reached by fall-through once __init has finished, and returns the new object.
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
        final createOutputProcessFrame frame = new createOutputProcessFrame();
        frame._0 = $returnValue$;
        frame._1 = outputFunc;
        frame._syn0 = outputFuncFlag;
        frame._2 = holder;
        frame._3 = outputProcessObj;
        frame._5 = outputProcessRef;
        frame._6 = savedOutputFunc;
        frame._7 = extra;
        frame.state = state;
        // Pushes the frame and advances resumeIndex, matching the --resumeIndex pop at entry.
        strand.frames[strand.resumeIndex++] = frame;
        return $returnValue$;
    }
}

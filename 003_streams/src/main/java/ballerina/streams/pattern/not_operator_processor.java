/*
 * Creates a $value$NotOperatorProcessor and runs its __init with the given forTimeMillis, as a
 * resumable step machine on the caller's strand. The argument is copied into forTimeMillisArg and
 * passed to __init together with a true flag. If __init yields, the parameters and locals are
 * saved in a frame on strand.frames. The next call on the strand restores them and re-enters at
 * the __init call.
 */
package ballerina.streams.pattern;

import ballerina.streams.$value$NotOperatorProcessor;
import ballerina.streams.___init;
import ballerina.streams.createNotOperatorProcessorFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class not_operator_processor {

    public static ObjectValue createNotOperatorProcessor(Strand strand, Object forTimeMillis,
                                                         boolean hasForTimeMillis) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            // A cancelled strand stops here, before any object is built or any frame is read.
            throw BallerinaErrors.createCancelledFutureError();
        }

        int mark1;

        int mark2;

        int mark3;
        ObjectValue $result$ = null;
        ObjectValue reserved = null;
        ObjectValue processor = null;
        ObjectValue $processor$1 = null;
        Object forTimeMillisArg = null;
        Object $res$1 = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Popping at --resumeIndex undoes the resumeIndex++ push at the end, so a yield that
            // left the index at 1 is read back from slot 0.
            createNotOperatorProcessorFrame $frame$ = (createNotOperatorProcessorFrame) strand.frames[--strand.resumeIndex];
            forTimeMillis = $frame$._1;
            hasForTimeMillis = $frame$._syn0;
            reserved = $frame$._2;
            processor = $frame$._3;
            $processor$1 = $frame$._5;
            forTimeMillisArg = $frame$._6;
            $res$1 = $frame$._7;
            state = $frame$.state;
        }

        switch (state) {
            case 0:
                // The processor is built only when state is 0. A resumed call enters at case 1
                // with the object restored from the frame.
                processor = new $value$NotOperatorProcessor((BObjectType) ___init.$type$NotOperatorProcessor);
                $processor$1 = processor;
                // The copy is saved in the frame, so a resumed __init call receives the same value
                // as the first one.
                forTimeMillisArg = forTimeMillis;
                $res$1 = null;
                mark1 = 0;

            case 1:
                // Setting state to 1 before the call makes a yield record re-entry at this call,
                // skipping construction on resume.
                state = 1;
                $processor$1.call(strand, "__init", new Object[] {forTimeMillisArg, true});

                if (strand.isYielded()) {
                    // A yield leaves $result$ null, and that null is what this call returns.
                    break;
                }
                $result$ = processor;

            case 2:
                mark1 = 2;

            case 3:
                mark1 = 3;
                mark2 = 6;
                mark3 = 7;
                return $result$;

            case 4:
                mark1 = 4;

            case 5:
                mark1 = 5;
                mark2 = 6;
                mark3 = 7;
                return $result$;

            case 6:
                mark1 = 6;
                mark2 = 7;
                return $result$;

            case 7:
                mark1 = 7;
                return $result$;
        }

        // Save the locals so the call can be resumed.
        createNotOperatorProcessorFrame $frame$ = new createNotOperatorProcessorFrame();
        $frame$._0 = $result$;
        $frame$._1 = forTimeMillis;
        $frame$._syn0 = hasForTimeMillis;
        $frame$._2 = reserved;
        $frame$._3 = processor;
        $frame$._5 = $processor$1;
        $frame$._6 = forTimeMillisArg;
        $frame$._7 = $res$1;
        $frame$.state = state;
      
        // The frame goes into the slot at the current index, and the index then advances for the
        // matching pop on re-entry.
        strand.frames[strand.resumeIndex++] = $frame$;
        return $result$;
    }

}

/*
 * Creates a $value$OrOperatorProcessor object and runs its __init method on the caller's strand as
 * a resumable step machine. The local state picks the case where execution starts. If __init
 * yields, the locals are pushed as a frame onto strand.frames and the method returns early. The
 * next call on that strand pops the frame and re-enters at the __init call.
 */
package ballerina.streams.pattern;

import ballerina.streams.$value$OrOperatorProcessor;
import ballerina.streams.___init;
import ballerina.streams.createOrOperatorProcessorFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class or_operator_processor {

    public static ObjectValue createOrOperatorProcessor(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand stops here, before any object is built or any frame is read.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        
        int mark1;

        int mark2;

        int mark3;
        ObjectValue $result$ = null;
        ObjectValue reserved = null;
        ObjectValue processor = null;
        ObjectValue $processor$1 = null;
        Object $res$1 = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // The pre-decrement pairs with the post-increment push at the end: a yield at
            // resumeIndex 0 stores its frame in slot 0 and leaves 1, and this line reads slot 0
            // and sets the index back to 0.
            createOrOperatorProcessorFrame $frame$ = (createOrOperatorProcessorFrame) strand.frames[--strand.resumeIndex];
            reserved = $frame$._1;
            processor = $frame$._2;
            $processor$1 = $frame$._4;
            $res$1 = $frame$._5;
            state = $frame$.state;
        }

        switch (state) {
            case 0:
                processor = new $value$OrOperatorProcessor((BObjectType) ___init.$type$OrOperatorProcessor);
                $processor$1 = processor;
                $res$1 = null;
                mark1 = 0;

            case 1:
                // State is set to 1 before the call, so a yield saves 1 and the resumed call
                // enters at case 1, reusing the object built in case 0 instead of constructing a
                // second one.
                state = 1;
                $processor$1.call(strand, "__init", new Object[] {});

                if (strand.isYielded()) {
                    // On a yield $result$ is still null, so the caller receives null until a later
                    // call completes __init.
                    break;
                }
                // Once __init returns without yielding, control falls through the cases below to
                // the first return with the built processor.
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
        createOrOperatorProcessorFrame $frame$ = new createOrOperatorProcessorFrame();
        $frame$._0 = $result$;
        $frame$._1 = reserved;
        $frame$._2 = processor;
        $frame$._4 = $processor$1;
        $frame$._5 = $res$1;
        $frame$.state = state;
      
        strand.frames[strand.resumeIndex++] = $frame$;
        return $result$;
    }

}

/*
 * Creates a $value$CompoundPatternProcessor and runs its __init with an optional within-time
 * argument, as a resumable step machine on the caller's strand. Case 0 turns an omitted argument
 * into null. The value is then copied into withinTimeMillisArg and passed to __init together with
 * a true flag. If __init yields, every local is saved in a frame on strand.frames, and the next
 * call on the strand resumes at the __init call.
 */
package ballerina.streams.pattern;

import ballerina.streams.$value$CompoundPatternProcessor;
import ballerina.streams.___init;
import ballerina.streams.createCompoundPatternProcessorFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class compound_pattern_processor {

    public static ObjectValue createCompoundPatternProcessor(Strand strand, Object withinTimeMillis,
                                                             boolean hasWithinTimeMillis) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        int mark1;

        int mark2;

        int mark3;

        int mark4;
        ObjectValue $result$ = null;
        Object defaultWithinTimeMillis = null;
        ObjectValue reserved = null;
        ObjectValue processor = null;
        ObjectValue $processor$1 = null;
        Object withinTimeMillisArg = null;
        Object $res$1 = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Popping at --resumeIndex undoes the resumeIndex++ push at the end, so a yield that
            // left the index at 1 is read back from slot 0.
            createCompoundPatternProcessorFrame $frame$ = (createCompoundPatternProcessorFrame) strand.frames[--strand.resumeIndex];
            withinTimeMillis = $frame$._1;
            hasWithinTimeMillis = $frame$._syn0;
            defaultWithinTimeMillis = $frame$._3;
            reserved = $frame$._4;
            processor = $frame$._5;
            $processor$1 = $frame$._7;
            withinTimeMillisArg = $frame$._8;
            $res$1 = $frame$._9;
            state = $frame$.state;
        }

        switch (state) {
            case 0:
                // The flag is inverted in place; true now means the argument was omitted.
                hasWithinTimeMillis = !hasWithinTimeMillis ? true : false;
                mark1 = 0;
                // Worked case: a call with hasWithinTimeMillis false has the flag flipped to true
                // here, so withinTimeMillis is replaced with null whatever value was passed in.
                if (hasWithinTimeMillis) {
                    defaultWithinTimeMillis = null;
                    withinTimeMillis = defaultWithinTimeMillis;
                }

            case 1:
                mark1 = 1;

            case 2:
                mark1 = 2;

            case 3:
                mark1 = 3;
                // The processor is built only on a first run. A resumed call enters at case 5 and
                // keeps the object restored from the frame.
                processor = new $value$CompoundPatternProcessor((BObjectType) ___init.$type$CompoundPatternProcessor);
                $processor$1 = processor;
                // The argument is copied into its own local, which is saved in the frame, so a
                // resumed __init call receives the same value as the first one.
                withinTimeMillisArg = withinTimeMillis;
                $res$1 = null;

            case 4:
                mark1 = 4;

            case 5:
                // Saving 5 before the call means a resume skips case 0, so the already-inverted
                // flag restored from the frame is not flipped a second time.
                state = 5;
                $processor$1.call(strand, "__init", new Object[] {withinTimeMillisArg, true});

                if (strand.isYielded()) {
                    // A yield leaves $result$ null, and that null is what this call returns.
                    break;
                }
                $result$ = processor;

            case 6:
                mark1 = 6;
                mark2 = 7;
                mark3 = 10;
                mark4 = 11;
                return $result$;

            case 7:
                mark1 = 7;
                mark2 = 10;
                mark3 = 11;
                return $result$;

            case 8:
                mark1 = 8;

            case 9:
                mark1 = 9;
                mark2 = 10;
                mark3 = 11;
                return $result$;

            case 10:
                mark1 = 10;
                mark2 = 11;
                return $result$;

            case 11:
                mark1 = 11;
                return $result$;
        }

        // Save the locals so the call can be resumed.
        createCompoundPatternProcessorFrame $frame$ = new createCompoundPatternProcessorFrame();
        $frame$._0 = $result$;
        $frame$._1 = withinTimeMillis;
        $frame$._syn0 = hasWithinTimeMillis;
        $frame$._3 = defaultWithinTimeMillis;
        $frame$._4 = reserved;
        $frame$._5 = processor;
        $frame$._7 = $processor$1;
        $frame$._8 = withinTimeMillisArg;
        $frame$._9 = $res$1;
        $frame$.state = state;
      
        // The frame goes into the slot at the current index, and the index then advances for the
        // matching pop on re-entry.
        strand.frames[strand.resumeIndex++] = $frame$;
        return $result$;
    }

}

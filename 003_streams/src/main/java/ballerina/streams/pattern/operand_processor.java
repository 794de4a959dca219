/*
 * Creates a $value$OperandProcessor and runs its __init with an alias, a condition value and
 * minimum and maximum occurrence counts. It works as a resumable step machine on the caller's
 * strand. Cases 0 to 3 replace an omitted count with 1. Case 6 builds the object and copies the
 * four values into *Arg locals, and case 8 passes each of them to __init followed by a true flag.
 * If __init yields, every parameter and local is saved in a frame on strand.frames, and the next
 * call on the strand resumes at case 8.
 */
package ballerina.streams.pattern;

import ballerina.streams.$value$OperandProcessor;
import ballerina.streams.___init;
import ballerina.streams.createOperandProcessorFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class operand_processor {

    public static ObjectValue createOperandProcessor(Strand strand, String alias, boolean hasAlias,
                                                     Object onConditionFunc, boolean hasOnConditionFunc,
                                                     long minOccurs, boolean hasMinOccurs, long maxOccurs,
                                                     boolean hasMaxOccurs) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            // A cancelled strand stops here, before any defaults are applied or any object is
            // built.
            throw BallerinaErrors.createCancelledFutureError();
        }

        int mark1;

        int mark2;

        int mark3;

        int mark4;
        ObjectValue $result$ = null;
        ObjectValue reserved = null;
        ObjectValue processor = null;
        ObjectValue $processor$1 = null;
        String aliasArg = null;
        Object onConditionFuncArg = null;
        long minOccursArg = 0L;
        long maxOccursArg = 0L;
        Object $res$1 = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Popping at --resumeIndex undoes the resumeIndex++ push at the end, so a yield that
            // left the index at 1 is read back from slot 0.
            createOperandProcessorFrame $frame$ = (createOperandProcessorFrame) strand.frames[--strand.resumeIndex];
            alias = $frame$._1;
            hasAlias = $frame$._syn0;
            onConditionFunc = $frame$._2;
            hasOnConditionFunc = $frame$._syn1;
            minOccurs = $frame$._3;
            hasMinOccurs = $frame$._syn2;
            maxOccurs = $frame$._5;
            hasMaxOccurs = $frame$._syn3;
            reserved = $frame$._7;
            processor = $frame$._8;
            $processor$1 = $frame$._10;
            aliasArg = $frame$._11;
            onConditionFuncArg = $frame$._12;
            minOccursArg = $frame$._13;
            maxOccursArg = $frame$._14;
            $res$1 = $frame$._15;
            state = $frame$.state;
        }

        switch (state) {
            case 0:
                // The flags are inverted in place; true now means the argument was omitted.
                hasMinOccurs = !hasMinOccurs ? true : false;
                mark1 = 0;
                // Worked case: a call passing minOccurs 0 with hasMinOccurs false has the flag
                // flipped to true, so minOccurs becomes 1 and the 0 is discarded.
                if (hasMinOccurs) {
                    minOccurs = 1L;
                }

            case 1:
                mark1 = 1;

            case 2:
                mark1 = 2;
                // The same inversion applies to the maximum: passing maxOccurs 5 with hasMaxOccurs
                // true flips the flag to false and keeps 5, so __init would see min 1 and max 5
                // for this call.
                hasMaxOccurs = !hasMaxOccurs ? true : false;

            case 3:
                mark1 = 3;
                if (hasMaxOccurs) {
                    maxOccurs = 1L;
                }

            case 4:
                mark1 = 4;

            case 5:
                mark1 = 5;

            case 6:
                mark1 = 6;
                // Construction happens only on a first run. A resume enters at case 8, after the
                // defaulting above, so the inverted flags restored from the frame are not flipped
                // back.
                processor = new $value$OperandProcessor((BObjectType) ___init.$type$OperandProcessor);
                $processor$1 = processor;
                aliasArg = alias;
                onConditionFuncArg = onConditionFunc;
                // The counts are snapshotted here and saved in the frame, so a resumed __init call
                // receives exactly the values computed on the first run.
                minOccursArg = minOccurs;
                maxOccursArg = maxOccurs;
                $res$1 = null;

            case 7:
                mark1 = 7;

            case 8:
                // Recording 8 before the call makes a yield resume at this call rather than at
                // construction.
                state = 8;
                $processor$1.call(strand, "__init",
                                  new Object[] {aliasArg, true, onConditionFuncArg, true, minOccursArg, true,
                                                maxOccursArg, true});

                // On a yield $result$ is still null, so this call returns null.
                if (strand.isYielded()) {
                    break;
                }
                // Once __init returns without yielding, control falls through to case 9 and
                // returns the built processor.
                $result$ = processor;

            case 9:
                mark1 = 9;
                mark2 = 10;
                mark3 = 13;
                mark4 = 14;
                return $result$;

            case 10:
                mark1 = 10;
                mark2 = 13;
                mark3 = 14;
                return $result$;

            case 11:
                mark1 = 11;

            case 12:
                mark1 = 12;
                mark2 = 13;
                mark3 = 14;
                return $result$;

            case 13:
                mark1 = 13;
                mark2 = 14;
                return $result$;

            case 14:
                mark1 = 14;
                return $result$;
        }

        // Save the locals so the call can be resumed.
        createOperandProcessorFrame $frame$ = new createOperandProcessorFrame();
        $frame$._0 = $result$;
        $frame$._1 = alias;
        $frame$._syn0 = hasAlias;
        $frame$._2 = onConditionFunc;
        $frame$._syn1 = hasOnConditionFunc;
        $frame$._3 = minOccurs;
        $frame$._syn2 = hasMinOccurs;
        $frame$._5 = maxOccurs;
        $frame$._syn3 = hasMaxOccurs;
        $frame$._7 = reserved;
        $frame$._8 = processor;
        $frame$._10 = $processor$1;
        $frame$._11 = aliasArg;
        $frame$._12 = onConditionFuncArg;
        $frame$._13 = minOccursArg;
        $frame$._14 = maxOccursArg;
        $frame$._15 = $res$1;
        $frame$.state = state;
      
        // The frame goes into the slot at the current index, and the index then advances for the
        // matching pop on re-entry.
        strand.frames[strand.resumeIndex++] = $frame$;
        return $result$;
    }

}

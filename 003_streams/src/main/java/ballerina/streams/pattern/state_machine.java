/*
 * Creates a $value$StateMachine and runs its __init with a root processor object and a function
 * pointer, as a resumable step machine on the caller's strand. Both values are copied into *Arg
 * locals, and each is passed to __init followed by a true flag. If __init yields, the parameters
 * and locals are saved in a frame on strand.frames and the method returns null. The next call on
 * the strand restores them and reissues __init on the same object.
 */
package ballerina.streams.pattern;

import ballerina.streams.$value$StateMachine;
import ballerina.streams.___init;
import ballerina.streams.createStateMachineFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class state_machine {

    public static ObjectValue createStateMachine(Strand strand, ObjectValue rootProcessor, boolean hasRootProcessor,
                                                 FPValue nextProcPointer, boolean hasNextProcPointer) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand stops here, before the state machine object is created or any frame
        // is read.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        int mark1;

        int mark2;

        int mark3;
        ObjectValue $result$ = null;
        ObjectValue reserved = null;
        ObjectValue stateMachine = null;
        ObjectValue $processor$1 = null;
        ObjectValue rootProcessorArg = null;
        FPValue nextProcPointerArg = null;
        Object $res$1 = null;
        int state = 0;
        // Restore the locals saved when the strand last yielded.
        if (strand.resumeIndex > 0) {
            // Popping at --resumeIndex undoes the resumeIndex++ push at the end, so a yield that
            // left the index at 1 is read back from slot 0.
            createStateMachineFrame $frame$ = (createStateMachineFrame) strand.frames[--strand.resumeIndex];
            rootProcessor = $frame$._1;
            hasRootProcessor = $frame$._syn0;
            nextProcPointer = $frame$._2;
            hasNextProcPointer = $frame$._syn1;
            reserved = $frame$._3;
            stateMachine = $frame$._4;
            $processor$1 = $frame$._6;
            rootProcessorArg = $frame$._7;
            nextProcPointerArg = $frame$._8;
            $res$1 = $frame$._9;
            state = $frame$.state;
        }

        switch (state) {
            case 0:
                // The object is built only when state is 0. A resumed call enters at case 1 and
                // uses the instance restored from the frame.
                stateMachine = new $value$StateMachine((BObjectType) ___init.$type$StateMachine);
                $processor$1 = stateMachine;
                // Both arguments are snapshotted into locals that the frame saves, so the resumed
                // __init call receives the same root processor and function pointer as the first
                // one.
                rootProcessorArg = rootProcessor;
                nextProcPointerArg = nextProcPointer;
                $res$1 = null;
                mark1 = 0;

            case 1:
                // Recording 1 before the call makes a yield resume at this call rather than at
                // construction.
                state = 1;
                $processor$1.call(strand, "__init", new Object[] {rootProcessorArg, true, nextProcPointerArg, true});

                if (strand.isYielded()) {
                    // A yield leaves $result$ null, and that null is what this call returns.
                    break;
                }
                // Once __init returns without yielding, control falls through to case 2 and case
                // 3, which returns the built state machine.
                $result$ = stateMachine;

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
        createStateMachineFrame $frame$ = new createStateMachineFrame();
        $frame$._0 = $result$;
        $frame$._1 = rootProcessor;
        $frame$._syn0 = hasRootProcessor;
        $frame$._2 = nextProcPointer;
        $frame$._syn1 = hasNextProcPointer;
        $frame$._3 = reserved;
        $frame$._4 = stateMachine;
        $frame$._6 = $processor$1;
        $frame$._7 = rootProcessorArg;
        $frame$._8 = nextProcPointerArg;
        $frame$._9 = $res$1;
        $frame$.state = state;
      
        // The frame goes into the slot at the current index, and the index then advances for the
        // matching pop on re-entry.
        strand.frames[strand.resumeIndex++] = $frame$;
        return $result$;
    }

}

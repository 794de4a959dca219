/*
 * Creates a Select object and runs its __init with the next-processor function, the aggregator
 * array, the group-by function value, the select function and a scope name, in a form that can
 * pause and resume on a strand. State 0 applies a default scope name when none was passed. States
 * 1 to 3 build the object and copy the five arguments, and states 4 and 5 make the __init call. If
 * __init yields, every argument, flag and local is saved in a createSelectFrame on strand.frames.
 * The next entry restores them and jumps to state 5.
 */
package ballerina.streams.processor;

import ballerina.streams.$value$Select;
import ballerina.streams.___init;
import ballerina.streams.createSelectFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class select_processor {

    public static ObjectValue createSelect(Strand strand, FPValue nextProcPointer,
            boolean nextProcPointerFlag, ArrayValue aggregatorArr, boolean aggregatorArrFlag, Object groupbyFuncArray,
            boolean groupbyFuncArrayFlag, FPValue selectFunc, boolean selectFuncFlag, String scopeName,
            boolean scopeNameFlag) {
        // Resets the strand's channel details to an empty array before any other work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // The cancel check runs before anything else, so a cancelled strand never reaches the
        // scope-name default or object creation.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue holder = null;
        ObjectValue selectObj = null;
        ObjectValue selectRef = null;
        FPValue savedNextProc = null;
        ArrayValue savedAggregatorArr = null;
        Object savedGroupbyFuncArray = null;
        FPValue savedSelectFunc = null;
        String savedScopeName = null;
        Object extra = null;

        int state = 0; // state variable used to re-enter the function.

        if (strand.resumeIndex > 0) { // Resuming after a yield
            // Pops the frame this function pushed when it last yielded. The restored state is 5,
            // so the default and creation steps are skipped.
            final createSelectFrame frame = (createSelectFrame) (strand.frames[--strand.resumeIndex]);
            nextProcPointer = frame._1;
            nextProcPointerFlag = frame._syn0;
            aggregatorArr = frame._2;
            aggregatorArrFlag = frame._syn1;
            groupbyFuncArray = frame._3;
            groupbyFuncArrayFlag = frame._syn2;
            selectFunc = frame._4;
            selectFuncFlag = frame._syn3;
            scopeName = frame._5;
            scopeNameFlag = frame._syn4;
            holder = frame._7;
            selectObj = frame._8;
            selectRef = frame._10;
            savedNextProc = frame._11;
            savedAggregatorArr = frame._12;
            savedGroupbyFuncArray = frame._13;
            savedSelectFunc = frame._14;
            savedScopeName = frame._15;
            extra = frame._16;
            state = frame.state;
        }
        ObjectValue $returnValue$ = null;

        switch (state) {
            case 0:
                // Fall back to the default scope name when none was passed.
                scopeNameFlag = !scopeNameFlag;
                // For example, a call made with scopeNameFlag true flips it to false and keeps the
                // given scopeName. A call made with false flips it to true and replaces scopeName
                // with the fixed default.
                if (scopeNameFlag) {
                    scopeName = "$scope$name";
                }
            // Cases 1 to 3 share the creation step, and case 0 falls into it after the scope-name
            // default.
            case 1:
            case 2:
            case 3:
                selectObj = new $value$Select((BObjectType) ___init.$type$Select);
                selectRef = selectObj;
                savedNextProc = nextProcPointer;
                savedAggregatorArr = aggregatorArr;
                savedGroupbyFuncArray = groupbyFuncArray;
                savedSelectFunc = selectFunc;
                savedScopeName = scopeName;
                // savedScopeName already holds the defaulted name, so __init sees the default even
                // when no name was passed.
                extra = null;
            case 4:
            case 5:
                // State 5 is stored before the call so that a resume skips both the default and
                // the creation and re-issues only __init.
                state = 5;
                // All five arguments are passed in the argument-then-flag order, and each flag is
                // set to true.
                selectRef.call(strand, "__init", savedNextProc, true, savedAggregatorArr, true,
                        savedGroupbyFuncArray, true, savedSelectFunc, true, savedScopeName, true);
                if (strand.isYielded()) {
                    // A yield leaves $returnValue$ null and exits the switch, so that the frame is
                    // saved below.
                    break;
                }
                $returnValue$ = selectObj;
            // States 6 to 11 only return $returnValue$, which holds selectObj after fall-through
            // from a finished __init.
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
        final createSelectFrame frame = new createSelectFrame();
        frame._0 = $returnValue$;
        frame._1 = nextProcPointer;
        frame._syn0 = nextProcPointerFlag;
        frame._2 = aggregatorArr;
        frame._syn1 = aggregatorArrFlag;
        frame._3 = groupbyFuncArray;
        frame._syn2 = groupbyFuncArrayFlag;
        frame._4 = selectFunc;
        frame._syn3 = selectFuncFlag;
        frame._5 = scopeName;
        // Stores the flipped flag value, so after a yield this holds the negation of what the
        // caller passed.
        frame._syn4 = scopeNameFlag;
        frame._7 = holder;
        frame._8 = selectObj;
        frame._10 = selectRef;
        frame._11 = savedNextProc;
        frame._12 = savedAggregatorArr;
        frame._13 = savedGroupbyFuncArray;
        frame._14 = savedSelectFunc;
        frame._15 = savedScopeName;
        frame._16 = extra;
        frame.state = state;
        // resumeIndex moves past this frame, so the --resumeIndex at the next entry pops it back.
        strand.frames[strand.resumeIndex++] = frame;
        return $returnValue$;
    }
}

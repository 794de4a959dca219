/*
 * Constructs a $value$Sum object typed by ___init.$type$Sum, calls its __init on the given strand
 * and returns it. When the strand is yielded after __init, sum stores its locals in a sumFrame on
 * strand.frames and returns null. The next call with that strand restores the frame and resumes at
 * state 1.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$Sum;
import ballerina.streams.___init;
import ballerina.streams.sumFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class sum_aggregator {
    public static ObjectValue sum(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Tested before any frame is restored or saved.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue spare = null;
        ObjectValue aggregator = null;
        ObjectValue initTarget = null;
        Object pending = null;
        int state = 0;
        // Resume from the frame saved when __init yielded earlier.
        if (strand.resumeIndex > 0) {
            // Taken only when resumeIndex is above 0; the pre-decrement pops the frame pushed at
            // the end of a yielded call.
            sumFrame frame = (sumFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue sumAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$Sum((BObjectType) ___init.$type$Sum);
                initTarget = aggregator;
                pending = null;
            case 1:
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                // Breaking skips the result assignment, so the frame is saved and null is
                // returned; otherwise control falls through to the return.
                if (strand.isYielded()) {
                    break;
                }
                sumAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return sumAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        sumFrame frame = new sumFrame();
        frame._0 = sumAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        // Pushes the frame and advances resumeIndex.
        strand.frames[strand.resumeIndex++] = frame;
        return sumAggregator;
    }
}

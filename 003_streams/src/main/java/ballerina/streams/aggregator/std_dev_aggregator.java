/*
 * Makes a $value$StdDev object of type ___init.$type$StdDev and runs its __init on the caller's
 * strand before returning it. If __init leaves the strand yielded, stdDev pushes its locals and
 * state 1 onto strand.frames and returns null. Calling it again with the same strand pops that
 * frame and repeats the __init call on the same object.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$StdDev;
import ballerina.streams.___init;
import ballerina.streams.stdDevFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class std_dev_aggregator {
    public static ObjectValue stdDev(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Runs before the restore, so a cancelled strand throws with its saved frame still on the
        // stack.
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
            stdDevFrame frame = (stdDevFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue stdDevAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$StdDev((BObjectType) ___init.$type$StdDev);
                initTarget = aggregator;
                pending = null;
            case 1:
                // Recorded before calling __init so that a saved frame resumes here without
                // creating another object.
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                if (strand.isYielded()) {
                    break;
                }
                stdDevAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return stdDevAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        stdDevFrame frame = new stdDevFrame();
        frame._0 = stdDevAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        // For example, resumeIndex 0 stores the frame at frames[0] and becomes 1, and the next
        // call's restore reads it back.
        strand.frames[strand.resumeIndex++] = frame;
        return stdDevAggregator;
    }
}

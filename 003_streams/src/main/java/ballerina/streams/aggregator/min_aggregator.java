/*
 * Creates a $value$Min object from ___init.$type$Min and returns it once its __init has run on the
 * caller's strand. When that __init leaves the strand yielded, min saves its locals in a minFrame
 * on strand.frames and returns null. The next call with that strand reloads them and resumes at
 * state 1.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$Min;
import ballerina.streams.___init;
import ballerina.streams.minFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class min_aggregator {
    public static ObjectValue min(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Checked first, so a cancelled strand never pops or pushes a frame.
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
            // The restored state picks the switch entry; the result local is not restored and
            // starts as null.
            minFrame frame = (minFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue minAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$Min((BObjectType) ___init.$type$Min);
                initTarget = aggregator;
                pending = null;
            case 1:
                // Case 0 falls through to here, so a fresh call creates the object and calls
                // __init in one pass.
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                if (strand.isYielded()) {
                    break;
                }
                minAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return minAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        minFrame frame = new minFrame();
        frame._0 = minAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        // Advances resumeIndex past the new frame.
        strand.frames[strand.resumeIndex++] = frame;
        return minAggregator;
    }
}

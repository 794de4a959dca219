/*
 * Constructs a $value$DistinctCount object from ___init.$type$DistinctCount, runs __init on it
 * through the given strand and returns the object. If the strand is yielded after __init, the
 * method records its state in a distinctCountFrame on strand.frames and returns null. Calling it
 * again with that strand restores the frame and re-enters at state 1.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$DistinctCount;
import ballerina.streams.___init;
import ballerina.streams.distinctCountFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class distinct_count_aggregator {
    public static ObjectValue distinctCount(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand throws here before reaching the resume logic, so a pending frame
        // stays on the stack.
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
            distinctCountFrame frame = (distinctCountFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue distinctCountAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$DistinctCount((BObjectType) ___init.$type$DistinctCount);
                initTarget = aggregator;
                pending = null;
            case 1:
                // Set before the call so that a frame saved after a yield records state 1, and
                // resumption skips creating a second object.
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                if (strand.isYielded()) {
                    break;
                }
                distinctCountAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return distinctCountAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        distinctCountFrame frame = new distinctCountFrame();
        frame._0 = distinctCountAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        // The post-increment pushes the frame. For example, with resumeIndex 0 the frame goes to
        // frames[0], and the next call's pre-decrement reads it back.
        strand.frames[strand.resumeIndex++] = frame;
        return distinctCountAggregator;
    }
}

/*
 * Produces a $value$Max object of type ___init.$type$Max whose __init has been run on the caller's
 * strand. A yield inside __init is handled by saving the locals and state number to strand.frames.
 * The caller must then call max again on the same strand, which restores them and calls __init
 * once more.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$Max;
import ballerina.streams.___init;
import ballerina.streams.maxFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class max_aggregator {
    public static ObjectValue max(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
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
            // Runs only when resumeIndex is positive; a fresh strand with resumeIndex 0 starts at
            // state 0.
            maxFrame frame = (maxFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue maxAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$Max((BObjectType) ___init.$type$Max);
                initTarget = aggregator;
                pending = null;
            case 1:
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                if (strand.isYielded()) {
                    break;
                }
                // Reached only when __init did not leave the strand yielded.
                maxAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return maxAggregator;
            default:
                // A state outside 0 to 7 breaks out and saves a frame with the same state
                // unchanged.
                break;
        }
        // Save the state so the call can resume after the strand yields.
        maxFrame frame = new maxFrame();
        frame._0 = maxAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        // Pushes the frame and advances resumeIndex so the next call finds it on top.
        strand.frames[strand.resumeIndex++] = frame;
        return maxAggregator;
    }
}

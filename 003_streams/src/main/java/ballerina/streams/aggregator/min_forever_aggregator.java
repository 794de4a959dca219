/*
 * Returns a $value$MinForever object, typed by ___init.$type$MinForever, after running its __init
 * on the given strand. The method is resumable: state 0 creates the object and state 1 calls
 * __init. If the strand is yielded afterwards, the locals go into a minForeverFrame on
 * strand.frames so that a later call on the same strand restores them and retries __init.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$MinForever;
import ballerina.streams.___init;
import ballerina.streams.minForeverFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class min_forever_aggregator {
    public static ObjectValue minForever(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation wins over resumption: this throws before any saved frame is read.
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
            // Pops with a pre-decrement, which matches the post-increment push at the end and
            // keeps strand.frames a stack.
            minForeverFrame frame = (minForeverFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue minForeverAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$MinForever((BObjectType) ___init.$type$MinForever);
                initTarget = aggregator;
                pending = null;
            case 1:
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                if (strand.isYielded()) {
                    break;
                }
                // Reached only when __init finished without a yield.
                minForeverAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return minForeverAggregator;
            default:
                // An unknown state breaks out and saves a frame again with the same state.
                break;
        }
        // Save the state so the call can resume after the strand yields.
        minForeverFrame frame = new minForeverFrame();
        frame._0 = minForeverAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return minForeverAggregator;
    }
}

/*
 * Creates a $value$Average object typed by ___init.$type$Average, runs its __init on the given
 * strand and returns it. When __init leaves the strand yielded, avg saves its locals and state on
 * strand.frames and returns. The next call on that strand restores them and retries __init.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$Average;
import ballerina.streams.___init;
import ballerina.streams.avgFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class average_aggregator {
    public static ObjectValue avg(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Tested before the restore step, so a cancelled strand throws and leaves any saved frame
        // unpopped.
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
            // The pre-decrement pops the top frame and pairs with the post-increment push at the
            // end, so strand.frames works as a stack.
            avgFrame frame = (avgFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue avgAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$Average((BObjectType) ___init.$type$Average);
                initTarget = aggregator;
                pending = null;
            case 1:
                // Case 0 falls through to here. For example, a first call yields, saves state 1
                // and returns null; the resumed call then jumps here and calls __init again.
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                if (strand.isYielded()) {
                    break;
                }
                avgAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return avgAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        avgFrame frame = new avgFrame();
        frame._0 = avgAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        // Until __init returns without yielding, the value returned here is still null.
        return avgAggregator;
    }
}

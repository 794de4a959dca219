/*
 * Returns a $value$Count object of type ___init.$type$Count after calling its __init on the
 * caller's strand. The body is a small state machine: state 0 builds the object and state 1 calls
 * __init. A yield after that call stores the locals in a countFrame on strand.frames, so a later
 * call on the same strand picks up at state 1.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$Count;
import ballerina.streams.___init;
import ballerina.streams.countFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class count_aggregator {
    public static ObjectValue count(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked first, before any saved frame is popped.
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
            // Popping lowers resumeIndex, so this call consumes the frame that a yielded call
            // pushed.
            countFrame frame = (countFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue countAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$Count((BObjectType) ___init.$type$Count);
                initTarget = aggregator;
                pending = null;
            case 1:
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                // Breaking out of the switch skips the assignment below, so a yielded call returns
                // null after saving state 1.
                if (strand.isYielded()) {
                    break;
                }
                countAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return countAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        countFrame frame = new countFrame();
        frame._0 = countAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return countAggregator;
    }
}

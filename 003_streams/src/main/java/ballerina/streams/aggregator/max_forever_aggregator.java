/*
 * Builds and initialises a $value$MaxForever object, typed by ___init.$type$MaxForever, by running
 * __init on the given strand. The switch on state lets the method be re-entered. A yield after
 * __init stores the locals in a maxForeverFrame on strand.frames, and a later call on the same
 * strand pops that frame, skips object creation and repeats the __init call.
 */
package ballerina.streams.aggregator;

import ballerina.streams.$value$MaxForever;
import ballerina.streams.___init;
import ballerina.streams.maxForeverFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

public class max_forever_aggregator {
    public static ObjectValue maxForever(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Throws before any frame is restored, so a cancelled call consumes no saved state.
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
            maxForeverFrame frame = (maxForeverFrame) strand.frames[--strand.resumeIndex];
            spare = frame._1;
            aggregator = frame._2;
            initTarget = frame._4;
            pending = frame._5;
            state = frame.state;
        }
        ObjectValue maxForeverAggregator = null;
        switch (state) {
            case 0:
                aggregator = new $value$MaxForever((BObjectType) ___init.$type$MaxForever);
                initTarget = aggregator;
                pending = null;
            case 1:
                state = 1;
                initTarget.call(strand, "__init", new Object[0]);
                // A yielded strand breaks out with the result still null, and the save below then
                // returns that null.
                if (strand.isYielded()) {
                    break;
                }
                maxForeverAggregator = aggregator;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return maxForeverAggregator;
            default:
                break;
        }
        // Save the state so the call can resume after the strand yields.
        maxForeverFrame frame = new maxForeverFrame();
        frame._0 = maxForeverAggregator;
        frame._1 = spare;
        frame._2 = aggregator;
        frame._4 = initTarget;
        frame._5 = pending;
        frame.state = state;
        // For example, resumeIndex 2 becomes 3 with the frame at frames[2]; the resumed call reads
        // frames[2] and sets the index back to 2.
        strand.frames[strand.resumeIndex++] = frame;
        return maxForeverAggregator;
    }
}

/*
 * Defines a map-backed record value whose init is a resumable state machine that leaves the map
 * unchanged. The constructor hands the BType to MapValueImpl, and $init calls Detail__init_ with
 * the same strand and map. That routine throws if the strand is cancelled, restores a saved frame
 * when one is pending, and returns null from every state.
 */
package ballerina.task;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$Detail extends MapValueImpl implements MapValue {

    public static Object Detail__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        int next;
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object pending = null;
        int state = 0;
        if(strand.resumeIndex>0){
            Detail__init_Frame frame = (Detail__init_Frame)strand.frames[--strand.resumeIndex];
            self = frame.$_self;
            pending = frame._2;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
            result = null;
            next = 0;
            case 1:
            next = 1;
            state = 4;
            break;
            case 2:
            next = 2;
            case 3:
            next = 3;
            state = 4;
            break;
            case 5:
            break;
            case 4:
            next = 4;
            break;
            default:
            // Unknown state: save the frame so the strand can resume here
            Detail__init_Frame frame = new Detail__init_Frame();
            frame._1 = result;
            frame.$_self = self;
            frame._2 = pending;
            frame.state = state;
            // Pushing back at the popped slot keeps the strand's frame stack balanced: a pop at
            // index 2 reads frames[1], and this store refills frames[1] and sets the index to 2
            // again.
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        }
        next = 5;
        return result;
    }

    public $value$Detail(BType type) {
        super(type);
    }
    public static void $init(Strand s, MapValue self) {
        Detail__init_(s, self);
    }
}

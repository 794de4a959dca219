/*
 * Supplies a map-based record value with a constructor and an init hook. The constructor only
 * forwards the BType to MapValueImpl. $init runs TimerConfiguration__init_, which checks for
 * cancellation, resumes from a frame on the strand if the resume index is positive, and switches
 * on the saved state. Each case from 0 to 5 returns null, and no key of the map is set.
 */
package ballerina.task;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$TimerConfiguration extends MapValueImpl implements MapValue {

    public static Object TimerConfiguration__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        int next;
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object pending = null;
        int state = 0;
        // A positive resumeIndex marks a suspended call; a fresh call keeps state 0 and self as
        // passed in.
        if(strand.resumeIndex>0){
            TimerConfiguration__init_Frame frame = (TimerConfiguration__init_Frame)strand.frames[--strand.resumeIndex];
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
            // State 5 leaves the switch at once and, like the other states, returns null.
            case 5:
            break;
            case 4:
            next = 4;
            break;
            default:
            // Unknown state: save the frame so the strand can resume here
            TimerConfiguration__init_Frame frame = new TimerConfiguration__init_Frame();
            frame._1 = result;
            frame.$_self = self;
            frame._2 = pending;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        }
        next = 5;
        return result;
    }

    public $value$TimerConfiguration(BType type) {
        super(type);
    }
    public static void $init(Strand s, MapValue self) {
        TimerConfiguration__init_(s, self);
    }
}

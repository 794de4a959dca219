/*
 * Provides construction and init for a record value stored as a map. The constructor only passes
 * its BType up to MapValueImpl. $init calls the static init routine, which pops a saved frame when
 * the strand's resume index is above zero and then switches on the restored state. States 0 to 5
 * all end by returning null, and the map is never written.
 */
package ballerina.task;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$AppointmentData extends MapValueImpl implements MapValue {

    public static Object AppointmentData__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        int next;
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object pending = null;
        int state = 0;
        if(strand.resumeIndex>0){
            AppointmentData__init_Frame frame = (AppointmentData__init_Frame)strand.frames[--strand.resumeIndex];
            self = frame.$_self;
            pending = frame._2;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            // A fresh call starts here with state 0 and falls through case 1, so it reaches the
            // return without any frame.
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
            AppointmentData__init_Frame frame = new AppointmentData__init_Frame();
            frame._1 = result;
            frame.$_self = self;
            frame._2 = pending;
            frame.state = state;
            // Only a restored frame with a state outside 0 to 5 gets here, and the post-increment
            // pushes it back where it was popped.
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        }
        next = 5;
        return result;
    }

    public $value$AppointmentData(BType type) {
        super(type);
    }
    public static void $init(Strand s, MapValue self) {
        AppointmentData__init_(s, self);
    }
}

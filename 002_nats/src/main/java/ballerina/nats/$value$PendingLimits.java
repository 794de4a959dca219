/*
 * Runs the record's init step on a map: $init passes the target to PendingLimits__init_, which
 * stores nothing and returns null. That function still keeps the strand protocol of the other init
 * functions. It checks for cancellation, pops a saved frame when resumeIndex is above 0, and
 * pushes self and its locals into a new frame for a state beyond 5.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * Map value for the PendingLimits record. Both fields are required, so its init writes nothing.
 */
public class $value$PendingLimits extends MapValueImpl implements MapValue {

    public static Object PendingLimits__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object local2 = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            PendingLimits__init_Frame frame = (PendingLimits__init_Frame) strand.frames[--strand.resumeIndex];
            self = frame.$_self;
            local2 = frame._2;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
                result = null;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                PendingLimits__init_Frame frame = new PendingLimits__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame._2 = local2;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    /**
     * The init result is dropped, so callers get no value back.
     */
    public static void $init(Strand strand, MapValue target) {
        PendingLimits__init_(strand, target);
    }

    /**
     * The record type goes straight to MapValueImpl.
     */
    public $value$PendingLimits(BType type) {
        super(type);
    }
}

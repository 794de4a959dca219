/*
 * Fills in a SecureSocket record map's defaults: $init hands the target to SecureSocket__init_,
 * which in state 0 writes the three default fields and returns null. Like the other init
 * functions, it checks for cancellation first. It restores self and state from a popped frame when
 * resumeIndex is above 0, and saves them to a new frame for a state beyond 5.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * Map value for the SecureSocket record; its init writes the field defaults.
 */
public class $value$SecureSocket extends MapValueImpl implements MapValue {

    /**
     * trustStore and keyStore default to nil and protocol to "TLS"; each write goes through
     * MapUtils.handleMapStore instead of a direct put on the map.
     */
    public static Object SecureSocket__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        // A resumed call takes the target map from the frame, replacing the self argument.
        if (strand.resumeIndex > 0) {
            SecureSocket__init_Frame frame = (SecureSocket__init_Frame) strand.frames[--strand.resumeIndex];
            self = frame.$_self;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
                // default values of the record fields
                MapUtils.handleMapStore(self, "trustStore", null);
                MapUtils.handleMapStore(self, "keyStore", null);
                MapUtils.handleMapStore(self, "protocol", "TLS");
                result = null;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                SecureSocket__init_Frame frame = new SecureSocket__init_Frame();
                frame._1 = result;
                frame.$_self = self;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    /**
     * Delegates to SecureSocket__init_ and drops its null result.
     */
    public static void $init(Strand strand, MapValue target) {
        SecureSocket__init_(strand, target);
    }

    public $value$SecureSocket(BType type) {
        super(type);
    }
}

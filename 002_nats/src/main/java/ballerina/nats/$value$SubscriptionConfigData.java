/*
 * Provides the init routine for a map value of the subscription config type, and unlike the
 * streaming variant it stores no fields. A fresh run only sets result to null and returns it.
 * Before that, it records empty channel details and throws a cancelled-future error on a cancelled
 * strand. On resume it pops a frame to restore self, its one temporary and the state.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$SubscriptionConfigData extends MapValueImpl<Object, Object> {
    
    @SuppressWarnings({ "rawtypes" }) //suppress rawtypes warnings for generic items
    public static Object SubscriptionConfigData__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object local1 = null; //temporary variable
        int state = 0;
        if (strand.resumeIndex > 0) {
            SubscriptionConfigData__init_Frame currentFrame
                = (SubscriptionConfigData__init_Frame) strand.frames[--strand.resumeIndex];
            self = currentFrame.$_self;
            local1 = currentFrame._2;
            state = currentFrame.state;
        }
        Object result = null;
        switch (state) {
    // State 0 falls through to the break of case 1, so a normal run leaves the map unchanged and
    // returns null.
    case 0:
    result = null;
    case 1:
    break;
    case 2:
    case 3:
    break;
    case 4:
    // End of the init function
    break;
    case 5:
    break;
    default:
    // Suspended: save the locals so the strand can resume here
    SubscriptionConfigData__init_Frame currentFrame
        = new SubscriptionConfigData__init_Frame();
    currentFrame._1 = result;
    currentFrame.$_self = self;
    currentFrame._2 = local1;
    currentFrame.state = state;
    strand.frames[strand.resumeIndex++] = currentFrame;return result;
        }
    return result;
    }
    
    public $value$SubscriptionConfigData(BType type) {
        super(type);
    }
    


/**
 * Delegates to the init routine and drops its null result.
 */
public static void $init(Strand strand, MapValue config) {
            SubscriptionConfigData__init_(strand, config);
       }

}

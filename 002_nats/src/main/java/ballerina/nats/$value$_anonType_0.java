/*
 * Init routine for a map value of an anonymous record type; it writes no entries, so a run from
 * state 0 yields null and leaves the map as given. The cancel check comes before any resume, so a
 * cancelled strand throws before a frame is popped. A positive resumeIndex restores self, the
 * single temporary and the state from strand.frames.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$_anonType_0 extends MapValueImpl<Object, Object> {
    
    @SuppressWarnings({ "rawtypes" }) //suppress rawtypes warnings for generic items
    public static Object $anonType$0__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object local1 = null; //temporary variable
        int state = 0;
        // Pre-decrementing resumeIndex pops the top saved frame, the reverse of the push in the
        // default branch.
        if (strand.resumeIndex > 0) {
            $anonType$0__init_Frame currentFrame
                = ($anonType$0__init_Frame) strand.frames[--strand.resumeIndex];
            self = currentFrame.$_self;
            local1 = currentFrame._2;
            state = currentFrame.state;
        }
        Object result = null;
        switch (state) {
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
    $anonType$0__init_Frame currentFrame
        = new $anonType$0__init_Frame();
    currentFrame._1 = result;
    currentFrame.$_self = self;
    currentFrame._2 = local1;
    currentFrame.state = state;
    strand.frames[strand.resumeIndex++] = currentFrame;return result;
        }
    return result;
    }
    
    public $value$_anonType_0(BType type) {
        super(type);
    }
    


/**
 * Calls the init routine for its effect on the map and ignores the return.
 */
public static void $init(Strand strand, MapValue config) {
            $anonType$0__init_(strand, config);
       }

}

/*
 * A map value whose initializer does no work. $init runs $anonType$2__init_, which checks strand
 * cancellation and resumes from a $anonType$2__init_Frame if the strand's resume index is
 * positive. It then ends with null in states 0 to 5, or re-saves the frame for any other state.
 * Nothing is stored into $self.
 */
package ballerina.cache;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$_anonType_2 extends MapValueImpl<String, Object> implements MapValue<String, Object> {


    public $value$_anonType_2(BType type) {
        super(type);
    }

    public static void $init(Strand $strand, MapValue<String, Object> $self){
        $value$_anonType_2.$anonType$2__init_($strand, $self);
    }

    public static Object $anonType$2__init_(Strand $strand, MapValue<String, Object> $self){
        $strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked before any frame is popped, so a cancelled strand keeps its
        // pending frames in place.
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object saved = null;
        int state = 0;
        // resume from the frame left on the strand by an earlier yield
        if ($strand.resumeIndex > 0) {
            // The cast assumes the top frame belongs to this method; resuming frames in a
            // different order throws ClassCastException.
            $anonType$2__init_Frame frame = ($anonType$2__init_Frame) $strand.frames[--$strand.resumeIndex];
            $self = frame.$_self;
            saved = frame._2;
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default: {
                // unknown state: keep the frame on the strand
                $anonType$2__init_Frame frame = new $anonType$2__init_Frame();
                frame._1 = result;
                frame.$_self = $self;
                frame._2 = saved;
                frame.state = state;
                $strand.frames[$strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }
}

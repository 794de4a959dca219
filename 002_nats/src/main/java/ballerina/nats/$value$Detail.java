/*
 * Record value for an error detail, with an init routine that stores no fields. Detail__init_
 * checks cancellation, restores a frame if one is waiting, and returns null; $init just calls it
 * on a target map.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$Detail extends MapValueImpl implements MapValue{

	/**
	 * State 0 only sets the result to null, and states 1 to 5 return it. Any other state pushes a
	 * Detail__init_Frame holding self and the scratch slot before returning null.
	 */
	public static Object Detail__init_(Strand strand,MapValue self){
		
		strand.updateChannelDetails(new ChannelDetails[0]);
		if(strand.cancel){
			throw BallerinaErrors.createCancelledFutureError();
		}
		Object $scratch = null;
		int $ret_state = 0;
		if (strand.resumeIndex > 0) {
			Detail__init_Frame $frame = (Detail__init_Frame) strand.frames[--strand.resumeIndex];
			$ret_state = $frame.state;
			$scratch = $frame._2;
			self = $frame.$_self;
		}
		Object $result = null;

		switch ($ret_state) {
			case 0:
				
				$result = null;
				// fall through
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				break;
			default:
				Detail__init_Frame $currentFrame = new Detail__init_Frame();
				$currentFrame.state = $ret_state;
				$currentFrame._1 = $result;
				$currentFrame.$_self = self;
				$currentFrame._2 = $scratch;
				strand.frames[strand.resumeIndex++] = $currentFrame;
				return $result;
		}
	
		return $result;
	}

	public static void $init(Strand strand,MapValue target){
		Detail__init_(strand, target);
	}
	/**
	 * Builds an empty map of the given record type; $init adds nothing to it.
	 */
	public $value$Detail(BType type){
		super(type);
	}


}

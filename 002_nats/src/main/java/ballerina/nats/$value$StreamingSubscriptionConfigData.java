/*
 * Fills a Ballerina map value with the default settings of a streaming subscription config, and
 * can resume a suspended run from a frame kept on the strand. The init method first records empty
 * channel details and throws a cancelled-future error if the strand is cancelled. It then either
 * starts at state 0 or restores its locals and state from the top frame. The static $init entry
 * point calls the init method, and the BType constructor passes the type to the map superclass.
 */
package ballerina.nats;

import java.util.LinkedHashSet;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$StreamingSubscriptionConfigData extends MapValueImpl<Object, Object> {
    
    @SuppressWarnings({ "rawtypes", "unchecked" }) //suppress rawtypes warnings for generic items
    public static Object StreamingSubscriptionConfigData__init_(Strand strand, MapValue self) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        long local1 = 0; //temporary variable
        MapValue local2 = null; //temporary variable
        String local3 = null; //temporary variable
        long local4 = 0; //temporary variable
        MapValue local5 = null; //temporary variable
        String local6 = null; //temporary variable
        long local7 = 0; //temporary variable
        MapValue local8 = null; //temporary variable
        String local9 = null; //temporary variable
        boolean local10 = false; //temporary variable
        MapValue local11 = null; //temporary variable
        String local12 = null; //temporary variable
        Object local13 = null; //temporary variable
        Object local14 = null; //temporary variable
        String local15 = null; //temporary variable
        MapValue local16 = null; //temporary variable
        String local17 = null; //temporary variable
        Object local18 = null; //temporary variable
        int state = 0;
        // A positive resumeIndex means a frame was saved for this call. Pre-decrementing it pops
        // the top: with resumeIndex 1 the frame is read from frames[0] and the index drops to 0,
        // which mirrors the post-increment push in the default branch.
        if (strand.resumeIndex > 0) {
            StreamingSubscriptionConfigData__init_Frame currentFrame
                = (StreamingSubscriptionConfigData__init_Frame) strand.frames[--strand.resumeIndex];
            self = currentFrame.$_self;
            // Frame slot _N holds local N-1, so local1 is in _2 and local18 is in _19, because _1
            // is kept for the result.
            local1 = currentFrame._2;
            local2 = currentFrame._3;
            local3 = currentFrame._4;
            local4 = currentFrame._5;
            local5 = currentFrame._6;
            local6 = currentFrame._7;
            local7 = currentFrame._8;
            local8 = currentFrame._9;
            local9 = currentFrame._10;
            local10 = currentFrame._11;
            local11 = currentFrame._12;
            local12 = currentFrame._13;
            local13 = currentFrame._14;
            local14 = currentFrame._15;
            local15 = currentFrame._16;
            local16 = currentFrame._17;
            local17 = currentFrame._18;
            local18 = currentFrame._19;
            state = currentFrame.state;
        }
        Object result = null;
        // Case 0 has no break, so after storing the defaults it falls into case 1 and leaves the
        // switch. Each of states 0 to 5 ends in a break, so only a state outside that range
        // reaches the default branch.
        switch (state) {
    case 0:
    // This function initializes a Ballerina level subscription config to the default values.
    
    ///////////////////////////////////////////////////////
    // Setting values of fields in Ballerina level type. //
    ///////////////////////////////////////////////////////
    
    MapUtils.handleMapStore(self, "maxInFlight", 1024L);
    
    MapUtils.handleMapStore(self, "ackWaitInSeconds", 30L);
    
    MapUtils.handleMapStore(self, "subscriptionTimeoutInSeconds", 2L);
    
    MapUtils.handleMapStore(self, "manualAck", false);
    
    // The finite type's value set holds only NEW_ONLY, so checkCast is given a string that is a
    // member of the type it checks against.
    String startPosition = "NEW_ONLY";
    Set finiteValues = new LinkedHashSet<>();
    finiteValues.add("NEW_ONLY");
    MapUtils.handleMapStore(self, "startPosition",
            TypeChecker.checkCast(startPosition, new BFiniteType("$anonType$3", finiteValues, (int) 6L)));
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
    StreamingSubscriptionConfigData__init_Frame currentFrame
        = new StreamingSubscriptionConfigData__init_Frame();
    currentFrame._1 = result;
    currentFrame.$_self = self;
    currentFrame._2 = local1;
    currentFrame._3 = local2;
    currentFrame._4 = local3;
    currentFrame._5 = local4;
    currentFrame._6 = local5;
    currentFrame._7 = local6;
    currentFrame._8 = local7;
    currentFrame._9 = local8;
    currentFrame._10 = local9;
    currentFrame._11 = local10;
    currentFrame._12 = local11;
    currentFrame._13 = local12;
    currentFrame._14 = local13;
    currentFrame._15 = local14;
    currentFrame._16 = local15;
    currentFrame._17 = local16;
    currentFrame._18 = local17;
    currentFrame._19 = local18;
    currentFrame.state = state;
    // The frame is pushed at resumeIndex before the index is incremented, which is the inverse of
    // the pop at the top, so the next call on this strand restores these exact values.
    strand.frames[strand.resumeIndex++] = currentFrame;return result;
        }
    return result;
    }
    
    public $value$StreamingSubscriptionConfigData(BType type) {
        super(type);
    }
    


/**
 * Runs the init function only for its map stores and discards the value it returns.
 */
public static void $init(Strand strand, MapValue config) {
            StreamingSubscriptionConfigData__init_(strand, config);
       }

}

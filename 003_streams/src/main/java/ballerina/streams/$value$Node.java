/*
 * Holds three untyped values named data, next and prev, which __init assigns through set and which
 * get and set read and write by field name. Like Filter's __init, __init restores a saved frame
 * when the strand resumes and runs its assignments only in state 0. For a state outside 0 to 5 it
 * pushes the frame back instead. call exposes only __init.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Node implementation.
 */
public class $value$Node extends AbstractObjectValue implements ObjectValue {
    
    /**
     * Any value may be stored here; no type is enforced beyond what checkFieldUpdate checks.
     */
    Object data;
    public final BLock $lockdata = new BLock();
    
    /**
     * next and prev are plain Object fields, and nothing in this class requires them to hold
     * nodes.
     */
    Object next;
    public final BLock $locknext = new BLock();
    
    Object prev;
    public final BLock $lockprev = new BLock();
    
    
    /**
     * Parameters come in prev, data, next order, each followed by a flag that is only kept in the
     * frame.
     */
    public Object __init(Strand $strand, Object $param$prev, boolean $syn$0,
                            Object $param$data, boolean $syn$1,
                            Object $param$next, boolean $syn$2) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) { throw BallerinaErrors.createCancelledFutureError(); }
        Object $1 = null;
        ObjectValue $self$3 = null;
        String $field$4 = null;
        Object $5 = null;
        ObjectValue $self$9 = null;
        String $field$10 = null;
        Object $11 = null;
        ObjectValue $self$15 = null;
        String $field$16 = null;
        Object $18 = null;
        int $state19 = 0;
        // On resume the frame is popped with a pre-decrement of resumeIndex, the reverse of the
        // push in the default branch.
        if ($strand.resumeIndex > 0) {
            Node___initFrame frame = 
            (Node___initFrame)
            $strand.frames[--$strand.resumeIndex];
            $param$prev = frame._2;
            $syn$0 = frame._syn0;
            $param$data = frame._3;
            $syn$1 = frame._syn1;
            $param$next = frame._4;
            $syn$2 = frame._syn2;
            $1 = frame._5;
            $self$3 = frame._6;
            $field$4 = frame._7;
            $5 = frame._8;
            $self$9 = frame._9;
            $field$10 = frame._10;
            $11 = frame._11;
            $self$15 = frame._12;
            $field$16 = frame._13;
            $18 = frame._14;
            $state19 = frame.state;
        }
        Object $result = null;
        switch($state19) {
            case 0: 
                // The assignments go through set so checkFieldUpdate runs for each field, in the
                // order prev, data, next.
                this.set("prev", $param$prev);
                this.set("data", $param$data);
                this.set("next", $param$next);
                $result = null;
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
                break;
            // Only a restored frame can bring a state outside 0 to 5; it is pushed back unchanged
            // and null is returned.
            default: 
                {
                    Node___initFrame frame = new Node___initFrame();
                    frame._2 = $param$prev;
                    frame._syn0 = $syn$0;
                    frame._3 = $param$data;
                    frame._syn1 = $syn$1;
                    frame._4 = $param$next;
                    frame._syn2 = $syn$2;
                    frame._5 = $1;
                    frame._6 = $self$3;
                    frame._7 = $field$4;
                    frame._8 = $5;
                    frame._9 = $self$9;
                    frame._10 = $field$10;
                    frame._11 = $11;
                    frame._12 = $self$15;
                    frame._13 = $field$16;
                    frame._14 = $18;
                    frame.state = $state19;
                    $strand.frames[$strand.resumeIndex++] = frame;
                    return $result;
                }
        }
        return $result;
    }
    
    public $value$Node(BObjectType type) {
        super(type);
    }
    
    
    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "__init":
                __init(strand, args[0], (Boolean) args[1], args[2], (Boolean) args[3], args[4], (Boolean) args[5]);
                return null;
            
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
    
    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            
            case "data":
                return data;
            case "next":
                return next;
            case "prev":
                return prev;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
    
    
    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            
            case "data":
                this.data = value;
                return;
            case "next":
                this.next = value;
                return;
            case "prev":
                this.prev = value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
    
}

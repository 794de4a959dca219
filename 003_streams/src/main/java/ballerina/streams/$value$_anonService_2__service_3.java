/*
 * Timer callback object: onTrigger takes the attached Scheduler and calls its sendTimerEvents, and
 * it can suspend and resume partway through. When that call yields, onTrigger keeps its locals and
 * resume state in a _anonService_2__service_3_onTriggerFrame on the strand's frame stack and
 * restores them on re-entry. get and set reject every name, since the object has no fields.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The service the streams timers fire through: each streams Scheduler attaches it to its task timer
 * with itself as the attachment, and every tick passes that Scheduler to onTrigger.
 */
public class $value$_anonService_2__service_3 extends AbstractObjectValue implements ObjectValue {

    public $value$_anonService_2__service_3(BObjectType objectType) {
        super(objectType);
    }

    /** Delivers the attached Scheduler's due times. */
    public Object onTrigger(Strand $strand, ObjectValue attachment, boolean attachmentProvided) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue scheduler = null;
        Object sendResult = null;
        int state = 0;
        // A positive resumeIndex means the strand is resuming, so the top frame is popped and cast
        // to this method's frame type to restore the locals and the state.
        if ($strand.resumeIndex > 0) {
            _anonService_2__service_3_onTriggerFrame frame = (_anonService_2__service_3_onTriggerFrame) $strand.frames[--$strand.resumeIndex];
            attachment = frame._2;
            attachmentProvided = frame._syn0;
            scheduler = frame._4;
            sendResult = frame._5;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // There is no break, so state 0 falls through to case 1, and both a first call and
                // a resumed call reach sendTimerEvents.
                scheduler = attachment;
            case 1:
                state = 1;
                sendResult = scheduler.call($strand, "sendTimerEvents", new Object[0]);
                // If the call yielded, control leaves the switch to save a frame with state 1, so
                // the next resume calls sendTimerEvents again; otherwise nothing is saved.
                if ($strand.isYielded()) {
                    break;
                }
                return null;
            default:
                break;
        }
        _anonService_2__service_3_onTriggerFrame frame = new _anonService_2__service_3_onTriggerFrame();
        frame._2 = attachment;
        frame._syn0 = attachmentProvided;
        frame._4 = scheduler;
        frame._5 = sendResult;
        frame.state = state;
        // The frame is pushed after the yielded call has returned, so it sits above anything that
        // call left on the stack and is popped first on resume.
        $strand.frames[$strand.resumeIndex++] = frame;
        return null;
    }

    /** No work of its own (this service has no __init frame). */
    public Object __init(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return null;
    }

    @Override
    public Object get(String name) {
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch (name) {
            case "onTrigger":
                // args[1] is cast to Boolean and then unboxed, so a null flag throws a
                // NullPointerException.
                return this.onTrigger(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "__init":
                return this.__init(strand);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}

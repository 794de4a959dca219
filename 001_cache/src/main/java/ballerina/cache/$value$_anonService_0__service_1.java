/*
 * A service object with two entry points, dispatched by name through call. onTrigger opens a
 * resource observation, calls cache.runCacheExpiry on the strand and closes the observation.
 * __init only honours cancellation and the frame protocol. Both methods share the strand's frames
 * array as a stack: they pop their own frame on resume and push one when they cannot finish. The
 * object exposes no fields, and get and set reject every name.
 */
package ballerina.cache;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.observability.ObserveUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class $value$_anonService_0__service_1 extends AbstractObjectValue implements ObjectValue {

    public $value$_anonService_0__service_1(BObjectType objectType) {
        super(objectType);
    }

    /**
     * State 0 is a fresh call, and state 1 means runCacheExpiry yielded earlier. States 2 to 7
     * just close the observation, and any other state is re-saved untouched.
     */
    public Object onTrigger(Strand $strand) {
        ErrorValue error;
        try {
            try {
                $strand.updateChannelDetails(new ChannelDetails[0]);
                if ($strand.cancel) {
                    throw BallerinaErrors.createCancelledFutureError();
                }
                Object saved2 = null;
                Object saved3 = null;
                int state = 0;
                // resume from the frame left on the strand by an earlier yield
                if ($strand.resumeIndex > 0) {
                    _anonService_0__service_1_onTriggerFrame frame = (_anonService_0__service_1_onTriggerFrame) $strand.frames[--$strand.resumeIndex];
                    saved2 = frame._2;
                    saved3 = frame._3;
                    state = frame.state;
                }
                switch (state) {
                    case 0:
                        // The observation is started only in state 0, so a resume that re-enters
                        // at state 1 keeps the observation opened on the first call.
                        ObserveUtils.startResourceObservation($strand, "$anonService$0_1", "onTrigger");
                        saved2 = null;
                        // fall through
                    case 1:
                        // The state is set before the call, so a frame saved after a yield resumes
                        // here rather than restarting the observation.
                        state = 1;
                        cache.runCacheExpiry($strand);
                        // On a yield the frame is pushed after runCacheExpiry has returned, so on
                        // resume it is popped first, before runCacheExpiry is entered again.
                        if ($strand.isYielded()) {
                            break;
                        }
                        ObserveUtils.stopObservation($strand);
                        return null;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        ObserveUtils.stopObservation($strand);
                        return null;
                    default:
                        break;
                }
                // yielded or unknown state: keep the frame on the strand and leave the observation open
                _anonService_0__service_1_onTriggerFrame frame = new _anonService_0__service_1_onTriggerFrame();
                frame._2 = saved2;
                frame._3 = saved3;
                frame.state = state;
                $strand.frames[$strand.resumeIndex++] = frame;
                return null;
            } catch (ErrorValue $exp) {
                error = $exp;
                ObserveUtils.reportError($strand, error);
            }
        } catch (Throwable e) {
            ObserveUtils.stopObservation($strand);
            throw e;
        }
        ObserveUtils.stopObservation($strand);
        throw error;
    }

    /**
     * Restores only _2 and the state from its frame; it returns null on every path and touches no
     * object state.
     */
    public Object __init(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object saved = null;
        int state = 0;
        // resume from the frame left on the strand by an earlier yield
        if ($strand.resumeIndex > 0) {
            _anonService_0__service_1___initFrame frame = (_anonService_0__service_1___initFrame) $strand.frames[--$strand.resumeIndex];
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
                _anonService_0__service_1___initFrame frame = new _anonService_0__service_1___initFrame();
                frame._2 = saved;
                frame.state = state;
                $strand.frames[$strand.resumeIndex++] = frame;
                return result;
            }
        }
        return result;
    }

    @Override
    public Object get(String name) {
        switch(name){
            default: throw new BLangRuntimeException("No such field or method: " + name);
        }
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        switch(name){
            case "onTrigger":
                this.onTrigger(strand);
                return null;
            case "__init":
                this.__init(strand);
                return null;
            default: throw new BLangRuntimeException("No such field or method: " + name);
        }
    }

    @Override
    public void set(String name, Object value) {checkFieldUpdate(name, value);
        switch(name){
            default: throw new BLangRuntimeException("No such field or method: " + name);
        }
    }
}

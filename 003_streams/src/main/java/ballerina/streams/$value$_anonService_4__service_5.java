/*
 * Timer service whose onTrigger calls persistence.persistStatesAndPurgeOldSnapshots and logs the
 * error that call returns, if any. When the strand is resuming, onTrigger and __init both first
 * pop a saved frame. A nonzero saved state makes them push a fresh frame holding that state and
 * return without doing their work. get and set accept no names, and call knows only onTrigger and
 * __init.
 */
package ballerina.streams;

import ballerina.log.log;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The service the persistence timer fires: every tick saves the registered states to a new snapshot
 * file and logs a failure.
 */
public class $value$_anonService_4__service_5 extends AbstractObjectValue implements ObjectValue {

    public $value$_anonService_4__service_5(BObjectType objectType) {
        super(objectType);
    }

    public Object onTrigger(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if ($strand.resumeIndex > 0) {
            state = ((_anonService_4__service_5_onTriggerFrame) $strand.frames[--$strand.resumeIndex]).state;
        }
        // Only state 0 runs the persistence step; any other state is pushed back unchanged, so the
        // next resume sees the same state.
        if (state != 0) {
            _anonService_4__service_5_onTriggerFrame frame = new _anonService_4__service_5_onTriggerFrame();
            frame.state = state;
            $strand.frames[$strand.resumeIndex++] = frame;
            return null;
        }
        Object result = persistence.persistStatesAndPurgeOldSnapshots($strand);
        // Only an error result is logged, with a fixed message and the error passed as the error
        // argument; any other result is ignored.
        if (TypeChecker.checkIsType(result, BTypes.typeError)) {
            log.printError($strand, "Failed to persist the states", true, result, true);
        }
        return null;
    }

    /** No work of its own. */
    public Object __init(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
        if ($strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if ($strand.resumeIndex > 0) {
            state = ((_anonService_4__service_5___initFrame) $strand.frames[--$strand.resumeIndex]).state;
        }
        // __init has no work to do in state 0; a nonzero state is saved again, as in onTrigger.
        if (state != 0) {
            _anonService_4__service_5___initFrame frame = new _anonService_4__service_5___initFrame();
            frame.state = state;
            $strand.frames[$strand.resumeIndex++] = frame;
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
                return this.onTrigger(strand);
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

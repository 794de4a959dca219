/*
 * Task listener object: it keeps its configuration and hands each lifecycle call to the matching
 * native in listener. __init first checks a TimerConfiguration's intervalInMillis. If that is
 * below 1, it returns a module Error without storing anything or calling the native. Methods that
 * can suspend share one pattern: when the strand yields, their locals go into a per-method frame
 * pushed onto strand.frames; on re-entry the frame is popped and the switch jumps to the saved
 * state. If the strand was blocked on the native, the native's result is read from
 * strand.returnValue instead of calling again.
 */
package ballerina.task;

import ballerina.utils.built_in_methods;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The task listener: keeps its configuration and hands every call to the natives through the
 * listener bridge.
 */
public class $value$Listener extends AbstractObjectValue implements ObjectValue {

     /**
      * The only field; written through set by __init once the interval check passes, and read by
      * get.
      */
     Object listenerConfiguration;

    /* Lock associated with the listenerConfiguration field */
    public final BLock $locklistenerConfiguration = new BLock();

/**
 * Rejects a TimerConfiguration whose interval is not positive with the module Error, then keeps
 * the configuration and lets the native set up the task.
 */
@SuppressWarnings("unused")
public Object __init(Strand $strand, Object $param$configs, boolean $$configs) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 // A cancelled strand stops before any work by throwing the cancelled-future error; every method
 // here starts with the same check.
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     boolean $isTimer = false;
     ObjectValue $self$ = null;
     String $key = null;
     MapValue $timerConfig = null;
     String $intervalKey = null;
     Object $intervalValue = null;
     boolean $isInvalid = false;
     long $interval = 0L;
     MapValue $detail = null;
     Object $clonedDetail = null;
     String $message = null;
     Object $frozenDetail = null;
     String $reason = null;
     Object $error = null;
     ObjectValue $target = null;
     Object $result$ = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            // strand.frames is used as a stack: this pops the top entry, which must be the frame
            // this method pushed when it last yielded, and restores every local and the state.
            Listener___initFrame $frame = (Listener___initFrame) $strand.frames[--$strand.resumeIndex];
            $param$configs = $frame._2;
            $$configs = $frame._syn0;
            $isTimer = $frame._3;
            $self$ = $frame._4;
            $key = $frame._5;
            $timerConfig = $frame._9;
            $intervalKey = $frame._11;
            $intervalValue = $frame._12;
            $isInvalid = $frame._13;
            $interval = $frame._14;
            $detail = $frame._15;
            $clonedDetail = $frame._16;
            $message = $frame._17;
            $frozenDetail = $frame._19;
            $reason = $frame._20;
            $error = $frame._21;
            $target = $frame._24;
            $result$ = $frame._25;
            $state = $frame.state;
        }
    Object $returnValue = null;
    // Only case 0 uses continue to re-enter the switch at the state it chose; every other path
    // returns or breaks out to the frame save below.
    suspend: while (true) {
              switch($state){
      case 0:
        $self$ = this;
        // Any other configuration type skips the interval check, leaving $isInvalid false and
        // going to state 3.
        $isTimer = TypeChecker.checkIsType($param$configs, ___init.$type$TimerConfiguration);
        if ($isTimer) {
            $timerConfig = (MapValue) $param$configs;
            $intervalKey = "intervalInMillis";
            $intervalValue = $timerConfig.get($intervalKey);
            // The value is cast to Long; for example, intervalInMillis 0 gives 0 < 1 and takes the
            // error path, while 1000 passes.
            $interval = (Long) $intervalValue;
            $isInvalid = $interval < 1L;
        }
        if ($isInvalid) {
            $reason = "{ballerina/task}Error";
            // Builds the error detail record and sets its message. States 1 and 2 then clone and
            // freeze it, and since either call may yield, each has its own resume point.
            $value$Detail $detailVal = new $value$Detail(___init.$type$Detail);
            $value$Detail.$init($strand, $detailVal);
            $detail = $detailVal;
            $message = "timer interval should be a positive integer";
            MapUtils.handleMapStore($detail, "message", $message);
            $state = 1;
        } else {
            $state = 3;
        }
        continue;
      case 1:
        // Setting $state before the call means a yield inside clone saves this state, so the
        // resumed call comes back and runs the clone step again.
        $state = 1;
        $clonedDetail = built_in_methods.clone($strand, $detail, true);
        if ($strand.isYielded()) {
            break suspend;
        }
      case 2:
        $state = 2;
        $frozenDetail = built_in_methods.freeze($strand, $clonedDetail, true);
        if ($strand.isYielded()) {
            break suspend;
        }
        // The frozen detail and the reason "{ballerina/task}Error" make the module's Error value,
        // which is returned rather than thrown.
        $error = new ErrorValue(___init.$type$Error, $reason, $frozenDetail);
        return $error;
      case 3:
        // State 3 stores the configuration through set, so the field-update check runs, and falls
        // through to state 4, which calls the native on this object.
        $key = "listenerConfiguration";
        $self$.set($key, $param$configs);
        $target = $self$;
      case 4:
        $state = 4;
        // When the strand resumes after the native blocked, the flag is cleared and the native's
        // result is taken from strand.returnValue, so initExternal is not called a second time.
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.initExternal($strand, $target, true);
        }
        // A yield here saves state 4, so the next entry comes back to the blocked-on-extern branch
        // above.
        if ($strand.isYielded()) {
            break suspend;
        }
        // Whatever the native returns becomes __init's return value.
        $returnValue = $result$;
      case 5:
        return $returnValue;
      default:
        break suspend;
              }
    }
    // Save the frame so the call can be resumed.
        Listener___initFrame $frame = new Listener___initFrame();
        $frame._1 = $returnValue;
        $frame._2 = $param$configs;
        $frame._syn0 = $$configs;
        $frame._3 = $isTimer;
        $frame._4 = $self$;
        $frame._5 = $key;
        $frame._9 = $timerConfig;
        $frame._11 = $intervalKey;
        $frame._12 = $intervalValue;
        $frame._13 = $isInvalid;
        $frame._14 = $interval;
        $frame._15 = $detail;
        $frame._16 = $clonedDetail;
        $frame._17 = $message;
        $frame._19 = $frozenDetail;
        $frame._20 = $reason;
        $frame._21 = $error;
        $frame._24 = $target;
        $frame._25 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

/**
 * Attaches a service; the values of the optional attachment map are passed to its onTrigger.
 */
@SuppressWarnings("unused")
public Object __attach(Strand $strand, ObjectValue $param$service, boolean $$service, Object $param$attachment, boolean $$attachment) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
        // A missing attachment defaults to nil.
        if (!$$attachment) {
            $param$attachment = null;
        }
        // No frame is kept here. A strand resuming after the native blocked just returns the
        // stored result. Otherwise attachExternal gets this listener, the service and the
        // attachment cast to a map, which is null when absent.
        Object $result$;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.attachExternal($strand, this, true, $param$service, true, (MapValue) $param$attachment, true);
        }
        return $result$;
    }

@SuppressWarnings("unused")
public Object __detach(Strand $strand, ObjectValue $param$service, boolean $$service) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     ObjectValue $service = null;
     Object $result$ = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___detachFrame $frame = (Listener___detachFrame) $strand.frames[--$strand.resumeIndex];
            $param$service = $frame._2;
            $$service = $frame._syn0;
            $self$ = $frame._3;
            $service = $frame._4;
            $result$ = $frame._5;
            $state = $frame.state;
        }
    Object $returnValue = null;
              // A single switch with no loop: state 0 falls into state 1, and on a yield the break
              // reaches the frame save below with state 1 recorded.
              switch($state){
      case 0:
        $self$ = this;
        $service = $param$service;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.detachExternal($strand, $self$, true, $service, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        // detachExternal's result, error or not, is returned unchanged.
        $returnValue = $result$;
      case 2:
      case 3:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___detachFrame $frame = new Listener___detachFrame();
        $frame._1 = $returnValue;
        $frame._2 = $param$service;
        $frame._syn0 = $$service;
        $frame._3 = $self$;
        $frame._4 = $service;
        $frame._5 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

/**
 * Starts the task; an error from the native is returned.
 */
@SuppressWarnings("unused")
public Object __start(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     Object $result$ = null;
     boolean $isError = false;
     ErrorValue $error = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___startFrame $frame = (Listener___startFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._3;
            $result$ = $frame._4;
            $isError = $frame._5;
            $error = $frame._7;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.startExternal($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        // Only an error result is passed back; any other result from startExternal leaves
        // $returnValue null, so __start then returns nil.
        $isError = TypeChecker.checkIsType($result$, BTypes.typeError);
        if ($isError) {
            $error = (ErrorValue) $result$;
            $returnValue = $error;
        }
      case 2:
      case 3:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___startFrame $frame = new Listener___startFrame();
        $frame._1 = $returnValue;
        $frame._3 = $self$;
        $frame._4 = $result$;
        $frame._5 = $isError;
        $frame._7 = $error;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

/**
 * Stops the task; a trigger already running finishes. An error from the native is returned.
 */
@SuppressWarnings("unused")
public Object __gracefulStop(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     Object $result$ = null;
     boolean $isError = false;
     ErrorValue $error = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___gracefulStopFrame $frame = (Listener___gracefulStopFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._3;
            $result$ = $frame._4;
            $isError = $frame._5;
            $error = $frame._7;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.stopExternal($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        // As in __start, a non-error result from stopExternal is dropped and nil is returned.
        $isError = TypeChecker.checkIsType($result$, BTypes.typeError);
        if ($isError) {
            $error = (ErrorValue) $result$;
            $returnValue = $error;
        }
      case 2:
      case 3:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___gracefulStopFrame $frame = new Listener___gracefulStopFrame();
        $frame._1 = $returnValue;
        $frame._3 = $self$;
        $frame._4 = $result$;
        $frame._5 = $isError;
        $frame._7 = $error;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

/**
 * The native has a single stop, so this stops the task the same way as __gracefulStop.
 */
@SuppressWarnings("unused")
public Object __immediateStop(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
        // No frame is kept: a strand resuming after the native blocked gets the stored result
        // returned directly.
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            return $strand.returnValue;
        }
 // Invoke native method call.
        return listener.stopExternal($strand, this, true);
    }

@SuppressWarnings("unused")
public Object pause(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
     ObjectValue $self$ = null;
     Object $result$ = null;
     int $state = 0;
        if($strand.resumeIndex > 0) {
            Listener_pauseFrame $frame = (Listener_pauseFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._2;
            $result$ = $frame._3;
            $state = $frame.state;
        }
    Object $returnValue = null;
              // Same one-state pattern as __detach; pauseExternal's result is returned unchanged.
              switch($state){
      case 0:
        $self$ = this;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.pauseExternal($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        $returnValue = $result$;
      case 2:
        return $returnValue;
      default:
        break;
              }
        // Reached only on a yield; state 1 is saved so the resumed call reads the native's result
        // from the strand.
        Listener_pauseFrame $frame = new Listener_pauseFrame();
        $frame._1 = $returnValue;
        $frame._2 = $self$;
        $frame._3 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object resume(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
     ObjectValue $self$ = null;
     Object $result$ = null;
     int $state = 0;
        if($strand.resumeIndex > 0) {
            Listener_resumeFrame $frame = (Listener_resumeFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._2;
            $result$ = $frame._3;
            $state = $frame.state;
        }
    Object $returnValue = null;
              // Mirrors pause, calling resumeExternal.
              switch($state){
      case 0:
        $self$ = this;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = listener.resumeExternal($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        $returnValue = $result$;
      case 2:
        return $returnValue;
      default:
        break;
              }
        Listener_resumeFrame $frame = new Listener_resumeFrame();
        $frame._1 = $returnValue;
        $frame._2 = $self$;
        $frame._3 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

    /**
     * Fields stay null until __init stores the configuration.
     */
    public $value$Listener(BObjectType type){
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args){
             // Arguments arrive as value, presence-flag pairs, so each method's parameters are
             // read from args in that order and each flag is cast to Boolean.
             switch (name) {
                     case "__init" :
                        return __init(strand, args[0], (Boolean) args[1]);
                    case "__attach" :
                        // The attachment may be left out altogether.
                        return __attach(strand, (ObjectValue) args[0], (Boolean) args[1],
                                args.length > 2 ? args[2] : null, args.length > 2 && (Boolean) args[3]);
                    case "__detach" :
                        return __detach(strand, (ObjectValue) args[0], (Boolean) args[1]);
                    case "__start" :
                        return __start(strand);
                    case "__gracefulStop" :
                        return __gracefulStop(strand);
                    case "__immediateStop" :
                        return __immediateStop(strand);
                    case "pause" :
                        return pause(strand);
                    case "resume" :
                        return resume(strand);
            }
            // Any name not matched by the switch falls through to this exception.
            throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String key) {
        switch(key) {
                    case "listenerConfiguration" :
                        return listenerConfiguration;
        }
        throw new BLangRuntimeException("No such field or method: " + key);
    }

    @Override
    public void set(String key, Object obj) {
        // The update check runs before the key is matched, so it also sees keys that the switch
        // then rejects.
        checkFieldUpdate(key, obj);
        switch(key) {
                    case "listenerConfiguration" :
                        this.listenerConfiguration = obj;
                        return;
        }
        throw new BLangRuntimeException("No such field or method: " + key);
    }

}

/*
 * Wraps a task Listener as a Scheduler object and forwards each lifecycle call to it. __init
 * builds the Listener from the configuration and stores it in taskListener through set, and the
 * other methods read that field. attach, detach and start call the Listener directly. pause,
 * resume and stop run as resumable state machines: when the Listener call yields, they save their
 * locals in a frame on the strand and later pick up at the saved state. An error the Listener
 * returns to any method but __init passes through prepareError, and call routes method names from
 * the runtime to these methods.
 */
package ballerina.task;

import ballerina.utils.built_in_methods;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The timer or appointment scheduler. It wraps a task Listener made from its configuration and
 * passes each call on to it; an error from the Listener comes back as a new module Error whose
 * Detail holds a message and the Listener's error as cause.
 */
public class $value$Scheduler extends AbstractObjectValue implements ObjectValue {

     /**
      * Written only by set. __init stores it once the Listener's __init returns no error, so it
      * stays null before that.
      */
     ObjectValue taskListener;

    /* Lock associated with the taskListener field */
    public final BLock $locktaskListener = new BLock();

/**
 * Makes the Listener from the configuration; its __init error is returned as it is.
 */
@SuppressWarnings("unused")
public Object __init(Strand $strand, Object $param$config, boolean $$config) {
        // Every method opens the same way: the strand's channel details are reset to an empty
        // array, and a strand already marked cancelled throws a cancelled-future error before any
        // work is done.
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
        // The Listener type comes from ___init, so ___init.$createTypes must have run before a
        // Scheduler is initialised.
        $value$Listener $newListener = new $value$Listener((BObjectType) ___init.$type$Listener);
        // The trailing true is the supplied flag for the config argument, matching the boolean
        // paired with each parameter of these methods.
        Object $result$ = $newListener.call($strand, "__init", $param$config, true);
        // On error the field is left unset and the error goes back unwrapped. The other methods
        // instead pass Listener errors through prepareError.
        if (TypeChecker.checkIsType($result$, BTypes.typeError)) {
            return $result$;
        }
        // This goes through set rather than a direct write, so checkFieldUpdate runs on the new
        // value.
        this.set("taskListener", $newListener);
        return null;
    }

/**
 * Attaches a service; the attachments, in order, are passed to its onTrigger. They reach the
 * Listener as a map keyed by their position ("0", "1", ...).
 */
@SuppressWarnings("unused")
public Object attach(Strand $strand, ObjectValue $param$service, boolean $$service, ArrayValue $param$attachments, boolean $$attachments) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
        // Stays null when no attachments were given. The flag passed beside it is then false, so
        // the Listener receives nil rather than an empty map.
        MapValue $attachmentMap = null;
        if ($param$attachments.size() > 0) {
            $attachmentMap = new MapValueImpl(new BMapType(BTypes.typeAny));
            for (int $i = 0; $i < $param$attachments.size(); $i++) {
                // The key is the position as a decimal string, so attachments [a, b] become {"0":
                // a, "1": b}.
                MapUtils.handleMapStore($attachmentMap, Integer.toString($i), $param$attachments.getRefValue($i));
            }
        }
        Object $result$ = taskListener.call($strand, "__attach", $param$service, true, $attachmentMap, $attachmentMap != null);
        // Any non-error result, including a non-nil one, is turned into nil here.
        return TypeChecker.checkIsType($result$, BTypes.typeError) ? prepareError($strand, "failed to attach the service", $result$) : null;
    }

@SuppressWarnings("unused")
public Object detach(Strand $strand, ObjectValue $param$service, boolean $$service) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
        Object $result$ = taskListener.call($strand, "__detach", $param$service, true);
        return TypeChecker.checkIsType($result$, BTypes.typeError) ? prepareError($strand, "failed to detach the service", $result$) : null;
    }

@SuppressWarnings("unused")
public Object start(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
        // __start takes no arguments, so no value or flag follows the method name; its result is
        // checked as in attach.
        Object $result$ = taskListener.call($strand, "__start");
        return TypeChecker.checkIsType($result$, BTypes.typeError) ? prepareError($strand, "failed to start the task", $result$) : null;
    }

@SuppressWarnings("unused")
public Object pause(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     ObjectValue $taskListener = null;
     String $key = null;
     Object $result$ = null;
     boolean $isError = false;
     ErrorValue $error = null;
     // $state is the resume label: 0 reads the field, 1 calls the Listener, 2 wraps an error and 3
     // returns. A fresh call starts at 0.
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            // Frames form a stack on the strand. When the Listener yields, it pushes its own frame
            // before this method pushes its one, so on resume this method pops first. It then
            // re-enters case 1, and the repeated Listener call pops the frame beneath.
            Scheduler_pauseFrame $frame = (Scheduler_pauseFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._3;
            $taskListener = $frame._4;
            $key = $frame._5;
            $result$ = $frame._6;
            $isError = $frame._7;
            $error = $frame._29;
            $state = $frame.state;
        }
    Object $returnValue = null;
              // The cases fall through on purpose: a fresh call runs every step in order, and a
              // resumed one skips the steps already done.
              switch($state){
      case 0:
        $self$ = this;
        $key = "taskListener";
        $taskListener = (ObjectValue) $self$.get($key);
      case 1:
        // The state is set before the call, so a yield inside it saves 1 and the resumed call
        // repeats this step without re-reading the field.
        $state = 1;
        $result$ = $taskListener.call($strand, "pause");
        // A yield breaks out of the switch to the frame-saving code below, which returns null for
        // now.
        if ($strand.isYielded()) {
            break;
        }
        $isError = TypeChecker.checkIsType($result$, BTypes.typeError);
      case 2:
        $state = 2;
        // A non-error result leaves $returnValue null, so pause returns nil whatever the Listener
        // returned.
        if ($isError) {
            $error = prepareError($strand, "failed to pause the task", $result$);
            if ($strand.isYielded()) {
                break;
            }
            $returnValue = $error;
        }
      case 3:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Scheduler_pauseFrame $frame = new Scheduler_pauseFrame();
        // The frame keeps every local along with the state, in the same slots the restore block
        // above reads.
        $frame._1 = $returnValue;
        $frame._3 = $self$;
        $frame._4 = $taskListener;
        $frame._5 = $key;
        $frame._6 = $result$;
        $frame._7 = $isError;
        $frame._29 = $error;
        $frame.state = $state;
        // Push at resumeIndex and then advance it, the mirror of the pre-decrement pop on resume.
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object resume(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     ObjectValue $taskListener = null;
     String $key = null;
     Object $result$ = null;
     boolean $isError = false;
     ErrorValue $error = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Scheduler_resumeFrame $frame = (Scheduler_resumeFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._3;
            $taskListener = $frame._4;
            $key = $frame._5;
            $result$ = $frame._6;
            $isError = $frame._7;
            $error = $frame._29;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
        $key = "taskListener";
        $taskListener = (ObjectValue) $self$.get($key);
      case 1:
        $state = 1;
        // Same layout as pause; only the Listener method and the error message differ.
        $result$ = $taskListener.call($strand, "resume");
        if ($strand.isYielded()) {
            break;
        }
        $isError = TypeChecker.checkIsType($result$, BTypes.typeError);
      case 2:
        $state = 2;
        if ($isError) {
            $error = prepareError($strand, "failed to resume the task", $result$);
            if ($strand.isYielded()) {
                break;
            }
            $returnValue = $error;
        }
      case 3:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Scheduler_resumeFrame $frame = new Scheduler_resumeFrame();
        $frame._1 = $returnValue;
        $frame._3 = $self$;
        $frame._4 = $taskListener;
        $frame._5 = $key;
        $frame._6 = $result$;
        $frame._7 = $isError;
        $frame._29 = $error;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object stop(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     ObjectValue $taskListener = null;
     String $key = null;
     Object $result$ = null;
     boolean $isError = false;
     ErrorValue $error = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Scheduler_stopFrame $frame = (Scheduler_stopFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._3;
            $taskListener = $frame._4;
            $key = $frame._5;
            $result$ = $frame._6;
            $isError = $frame._7;
            $error = $frame._29;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
        $key = "taskListener";
        $taskListener = (ObjectValue) $self$.get($key);
      case 1:
        $state = 1;
        // stop maps to the Listener's __gracefulStop. This class never calls the Listener's
        // __immediateStop.
        $result$ = $taskListener.call($strand, "__gracefulStop");
        if ($strand.isYielded()) {
            break;
        }
        $isError = TypeChecker.checkIsType($result$, BTypes.typeError);
      case 2:
        $state = 2;
        if ($isError) {
            $error = prepareError($strand, "failed to stop the task", $result$);
            if ($strand.isYielded()) {
                break;
            }
            $returnValue = $error;
        }
      case 3:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Scheduler_stopFrame $frame = new Scheduler_stopFrame();
        $frame._1 = $returnValue;
        $frame._3 = $self$;
        $frame._4 = $taskListener;
        $frame._5 = $key;
        $frame._6 = $result$;
        $frame._7 = $isError;
        $frame._29 = $error;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

    /**
     * The module Error with a Detail of message and cause; the detail is cloned and frozen.
     */
    private static ErrorValue prepareError(Strand $strand, String $message, Object $cause) {
        // Builds a fresh Detail and runs its record init before the two fields are stored.
        $value$Detail $detail = new $value$Detail(___init.$type$Detail);
        $value$Detail.$init($strand, $detail);
        MapUtils.handleMapStore($detail, "message", $message);
        MapUtils.handleMapStore($detail, "cause", $cause);
        // Clone runs before freeze, so the error carries a frozen copy rather than the map built
        // above.
        Object $frozenDetail = built_in_methods.freeze($strand, built_in_methods.clone($strand, $detail, true), true);
        // The reason string is the only member of the finite reason type that ___init gives
        // $type$Error.
        return new ErrorValue(___init.$type$Error, "{ballerina/task}Error", $frozenDetail);
    }

    public $value$Scheduler(BObjectType type){
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args){
             // Maps a runtime call by name to a typed method, unboxing each argument's supplied
             // flag from the slot after it. Names without a case throw.
             switch (name) {
                     case "__init" :
                        return __init(strand, args[0], (Boolean) args[1]);
                    case "attach" :
                        // The rest arguments (each followed by its flag) are collected in order.
                        ArrayValue $attachments = new ArrayValue(BTypes.typeAny);
                        // Starts at 2, past the service and its flag, and steps by 2 to skip each
                        // flag. For example, args [svc, true, a, true, b, true] give [a, b].
                        for (int $i = 2; $i < args.length; $i += 2) {
                            $attachments.add($attachments.size(), args[$i]);
                        }
                        // The attachments flag is always true, because an array, possibly empty,
                        // is always built.
                        return attach(strand, (ObjectValue) args[0], (Boolean) args[1], $attachments, true);
                    case "detach" :
                        return detach(strand, (ObjectValue) args[0], (Boolean) args[1]);
                    case "start" :
                        return start(strand);
                    case "stop" :
                        return stop(strand);
                    case "pause" :
                        return pause(strand);
                    case "resume" :
                        return resume(strand);
            }
            throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String key) {
        // taskListener is the only field, so any other key throws.
        switch(key) {
                    case "taskListener" :
                        return taskListener;
        }
        throw new BLangRuntimeException("No such field or method: " + key);
    }

    @Override
    public void set(String key, Object obj) {
        // Runs before the key is matched, so the check sees even an unknown key before the throw.
        checkFieldUpdate(key, obj);
        switch(key) {
                    case "taskListener" :
                        this.taskListener = (ObjectValue) obj;
                        return;
        }
        throw new BLangRuntimeException("No such field or method: " + key);
    }

}

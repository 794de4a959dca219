/*
 * Exposes a listener object whose lifecycle operations (init, attach, detach, start, graceful stop
 * and immediate stop) each pass this object to a static method of subscriber. Every operation is a
 * resumable state machine on a Strand. It checks for cancellation, then pops a saved frame if the
 * strand is resuming and continues from the saved state. If the native call yields, it pushes a
 * frame holding every local so a later call on the same strand picks up where it stopped. The one
 * field, conn, is written through set, and __init stores it before calling
 * subscriber.consumerInit, so conn is in place when that call runs.
 */
package ballerina.nats;

import ballerina.nats.basic.subscriber;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Class {@link $value$Listener} represents the implementation of the NATS Listener.
 *
 */

public class $value$Listener extends AbstractObjectValue implements ObjectValue {

     /**
      * Connection object received by __init; get and set reach it by name with the key conn.
      */
     ObjectValue conn;

    /* Lock associated with the conn field */
    public final BLock $lockconn = new BLock();

@SuppressWarnings("unused")
public Object __attach(Strand $strand, ObjectValue $param$service, boolean $$service, Object $param$attachPoint, boolean $$attachPoint) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 // Checked on every entry, including a resume, so a cancelled strand throws before any frame is
 // restored or any native call is made.
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     Object $tmp4 = null;
     Object $tmp5 = null;
     ObjectValue $self$ = null;
     ObjectValue $service = null;
     Object $attachPoint = null;
     Object $result$ = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            // Frames form a stack on the strand: the save step pushes with resumeIndex++ and this
            // pops with --resumeIndex. The cast needs the top frame to have been saved by
            // __attach.
            Listener___attachFrame $frame = (Listener___attachFrame) $strand.frames[--$strand.resumeIndex];
            $param$service = $frame._2;
            $$service = $frame._syn0;
            $param$attachPoint = $frame._3;
            $$attachPoint = $frame._syn1;
            $tmp4 = $frame._4;
            $tmp5 = $frame._5;
            $self$ = $frame._6;
            $service = $frame._7;
            $attachPoint = $frame._8;
            $result$ = $frame._9;
            $state = $frame.state;
        }
    Object $returnValue = null;
    suspend: {
        invoke: {
            assign: {
              // State 0 starts a fresh call. States 1 to 3 go to the local setup after the switch,
              // 4 and 5 skip to the native call, and 6 to 11 return the current value without
              // calling. Any other value jumps to the save step.
              switch($state){
      case 0:
        // A missing attach point defaults to nil.
        $$attachPoint = !$$attachPoint;
        if (!$$attachPoint) {
            break;
        }
        $tmp5 = null;
        $tmp4 = $tmp5;
        $param$attachPoint = $tmp4;
      case 1:
      case 2:
      case 3:
        break;
      case 4:
      case 5:
        break assign;
      case 6:
        break invoke;
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
        return $returnValue;
      default:
        break suspend;
              }
        $self$ = this;
        $service = $param$service;
        $attachPoint = $param$attachPoint;
            }
        // State 5 is recorded before the call, so a frame saved on yield resumes at the native
        // call rather than repeating setup.
        $state = 5;
        // When resuming after blocking in a native call, the result left on the strand is used
        // instead of calling basicRegister a second time.
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = subscriber.basicRegister($strand, $self$, true, $service, true, $attachPoint, true);
        }
        // On a yield, the return is skipped and the frame is saved, so the caller gets null for
        // now.
        if ($strand.isYielded()) {
            break suspend;
        }
        $returnValue = $result$;
        }
        return $returnValue;
    }
    // Save the frame so the call can be resumed.
        Listener___attachFrame $frame = new Listener___attachFrame();
        $frame._2 = $param$service;
        $frame._syn0 = $$service;
        $frame._3 = $param$attachPoint;
        $frame._syn1 = $$attachPoint;
        $frame._4 = $tmp4;
        $frame._5 = $tmp5;
        $frame._6 = $self$;
        $frame._7 = $service;
        $frame._8 = $attachPoint;
        $frame._9 = $result$;
        $frame.state = $state;
        // Post-increment pushes onto the frame stack, mirroring the pre-decrement pop at the start
        // of the method.
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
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
              // A fresh call starts at 0 and falls through into state 1. A resumed call enters at
              // 1, so the locals are not set up again. States 2 to 7 return the current value, and
              // any other state goes straight to the save step.
              switch($state){
      case 0:
        $self$ = this;
        $service = $param$service;
      case 1:
        $state = 1;
        // As in __attach, a resume after blocking takes the result from strand.returnValue rather
        // than detaching again.
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
            $result$ = $strand.returnValue;
        } else {
 // Invoke native method call.
            $result$ = subscriber.basicDetach($strand, $self$, true, $service, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        $returnValue = $result$;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___detachFrame $frame = new Listener___detachFrame();
        $frame._2 = $param$service;
        $frame._syn0 = $$service;
        $frame._3 = $self$;
        $frame._4 = $service;
        $frame._5 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object __start(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     Object $result$ = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___startFrame $frame = (Listener___startFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._2;
            $result$ = $frame._3;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
        // Nothing assigns the outcome of basicStart, so result stays null and __start returns null
        // whether it completes or yields.
        $result$ = null;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            // After blocking, no value is read from the strand; the flag is cleared and basicStart
            // is not invoked again.
            $strand.blockedOnExtern = false;
        } else {
 // Invoke native method call.
            subscriber.basicStart($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        $returnValue = $result$;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___startFrame $frame = new Listener___startFrame();
        $frame._2 = $self$;
        $frame._3 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object __gracefulStop(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     Object $result$ = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___gracefulStopFrame $frame = (Listener___gracefulStopFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._2;
            $result$ = $frame._3;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
        // As in __start, result stays null, so this method returns null whether it completes or
        // yields.
        $result$ = null;
      case 1:
        $state = 1;
        // A resume after blocking clears the flag without repeating basicGracefulStop.
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
        } else {
 // Invoke native method call.
            subscriber.basicGracefulStop($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        $returnValue = $result$;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___gracefulStopFrame $frame = new Listener___gracefulStopFrame();
        $frame._2 = $self$;
        $frame._3 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object __immediateStop(Strand $strand) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $self$ = null;
     Object $result$ = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___immediateStopFrame $frame = (Listener___immediateStopFrame) $strand.frames[--$strand.resumeIndex];
            $self$ = $frame._2;
            $result$ = $frame._3;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        $self$ = this;
        // The result is never assigned from basicImmediateStop, so the method returns null on
        // every path.
        $result$ = null;
      case 1:
        $state = 1;
        // A resumed strand that was blocked only clears the flag, so the immediate stop is
        // requested once.
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
        } else {
 // Invoke native method call.
            subscriber.basicImmediateStop($strand, $self$, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        $returnValue = $result$;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___immediateStopFrame $frame = new Listener___immediateStopFrame();
        $frame._2 = $self$;
        $frame._3 = $result$;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

@SuppressWarnings("unused")
public Object __init(Strand $strand, ObjectValue $param$conn, boolean $$conn) {
        $strand.updateChannelDetails(new ChannelDetails[0]);
 if($strand.cancel){
   throw BallerinaErrors.createCancelledFutureError();
 }
 // Local Variables.
     ObjectValue $connValue = null;
     ObjectValue $self$ = null;
     String $key = null;
     ObjectValue $target = null;
     ObjectValue $accessArgument = null;
     Object $tmp6 = null;
     Object $asyncInvokeReturnVar = null;
     int $state = 0;

 // Restore the suspended frame when the strand resumes.
        if($strand.resumeIndex > 0) {
            Listener___initFrame $frame = (Listener___initFrame) $strand.frames[--$strand.resumeIndex];
            $param$conn = $frame._2;
            $$conn = $frame._syn0;
            $connValue = $frame._3;
            $self$ = $frame._4;
            $key = $frame._5;
            $target = $frame._6;
            $accessArgument = $frame._7;
            $tmp6 = $frame._8;
            $asyncInvokeReturnVar = $frame._9;
            $state = $frame.state;
        }
    Object $returnValue = null;
              switch($state){
      case 0:
        // Assigning conn.
        $connValue = $param$conn;
        $self$ = this;
        $key = "conn";
        // Storing through set runs checkFieldUpdate before the cast, so conn is written the same
        // way as any named update, and this happens before consumerInit is called.
        $self$.set($key, $connValue);
        // The receiver and argument are held in locals, so a saved frame replays consumerInit with
        // the same values on resume.
        $target = this;
        $accessArgument = $param$conn;
        $tmp6 = null;
      case 1:
        $state = 1;
        if ($strand.isBlockedOnExtern()) {
            $strand.blockedOnExtern = false;
        } else {
 // Invoke native method call.
            subscriber.consumerInit($strand, $target, true, $accessArgument, true);
        }
        if ($strand.isYielded()) {
            break;
        }
        // __init produces no value; it returns null whether it completes or yields.
        $returnValue = null;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        return $returnValue;
      default:
        break;
              }
    // Save the frame so the call can be resumed.
        Listener___initFrame $frame = new Listener___initFrame();
        $frame._2 = $param$conn;
        $frame._syn0 = $$conn;
        $frame._3 = $connValue;
        $frame._4 = $self$;
        $frame._5 = $key;
        $frame._6 = $target;
        $frame._7 = $accessArgument;
        $frame._8 = $tmp6;
        $frame._9 = $asyncInvokeReturnVar;
        $frame.state = $state;
        $strand.frames[$strand.resumeIndex++] = $frame;
        return $returnValue;
    }

    public $value$Listener(BObjectType type){
        // conn stays null until __init or set assigns it.
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args){
             // Arguments arrive in declaration order, each parameter followed by its Boolean flag.
             // For example, __attach takes service, its flag, attachPoint and its flag. The result
             // of __init is dropped, so this dispatcher returns null for it.
             switch (name) {
                     case "__init" :
                        __init(strand, (ObjectValue) args[0], (Boolean) args[1]);
                        return null;
                    case "__attach" :
                        return __attach(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
                    case "__detach" :
                        return __detach(strand, (ObjectValue) args[0], (Boolean) args[1]);
                    case "__start" :
                        return __start(strand);
                    case "__immediateStop" :
                        return __immediateStop(strand);
                    case "__gracefulStop" :
                        return __gracefulStop(strand);
            }
            // Reached for any name not listed above; the match is exact and case-sensitive.
            throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String key) {
        // Only conn is readable by name; any other key throws.
        switch(key) {
                    case "conn" :
                        return conn;
        }
        throw new BLangRuntimeException("No such field or method: " + key);
    }

    @Override
    public void set(String key, Object obj) {
        // Validation runs before the key is matched, so checkFieldUpdate sees every key, including
        // ones this class then rejects.
        checkFieldUpdate(key, obj);
        switch(key) {
                    case "conn" :
                        // A value that is not an ObjectValue fails this cast with
                        // ClassCastException, and conn keeps its previous value.
                        this.conn = (ObjectValue) obj;
                        return;
        }
        throw new BLangRuntimeException("No such field or method: " + key);
    }

}

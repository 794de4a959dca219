/*
 * Creates the module's Error values through one static function, prepareError, which the runtime
 * can suspend and then resume on the same Strand. Control moves through a switch on an integer
 * state. A fresh call enters at 0, type-checks the optional cause and fills a Detail record, then
 * clones and freezes it on one of two paths. The two paths differ only in whether a cause key is
 * stored. When a step yields, every local goes into a prepareErrorFrame pushed onto strand.frames,
 * and the next call pops that frame and jumps back to the saved state.
 */
package ballerina.nats;

import ballerina.utils.built_in_methods;

import java.util.LinkedHashSet;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;

/**
 * Holds only the static prepareError and keeps no instance state.
 */
public class error {
    /**
     * Builds a module Error whose detail record holds the message and, when err is an error, the
     * cause. The detail is cloned and then frozen. Both steps may yield, so the call is written as
     * a resumable state machine and saves its locals in a prepareErrorFrame. It returns null when
     * it yields, and the real error on the resumed call. errPresent is true when err was supplied.
     */
    public static ErrorValue prepareError(Strand strand, String message, boolean messagePresent,
                                          Object err, boolean errPresent) {
        // Runs on every entry, fresh or resumed, and hands the strand an empty ChannelDetails
        // array, as this function uses no worker channels.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand stops here before any saved frame is popped, so a cancelled resume
        // leaves its frame on strand.frames.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Each local starts as null, false or 0, giving a fresh call defined values; a resumed
        // call overwrites all of them, and the parameters too, from the popped frame.
        Object cause = null;
        ErrorValue createdError = null;
        boolean isError = false;
        Object errObj = null;
        String typeName = null;
        Object typeNameObj = null;
        String typeLiteral1 = null;
        Object detailMapB = null;
        MapValue detailClone = null;
        Object detailMap = null;
        MapValue detailRecord = null;
        String messageKey = null;
        Object messageValue = null;
        String messageText = null;
        String causeKey = null;
        Object causeValue = null;
        ErrorValue causeError = null;
        Object causeObj = null;
        Object clonedDetail = null;
        Object frozenDetail = null;
        String typeName2 = null;
        Object typeNameObj2 = null;
        String typeLiteral2 = null;
        Object detailMapC = null;
        MapValue detailClone2 = null;
        Object detailMap2 = null;
        MapValue detailRecord2 = null;
        String messageKey2 = null;
        Object messageValue2 = null;
        String messageText2 = null;
        Object clonedDetail2 = null;
        Object frozenDetail2 = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // Pre-decrement reads the top frame, the mirror of the post-increment push when
            // saving, so this function's frame, pushed last, is popped first.
            prepareErrorFrame frame = (prepareErrorFrame) strand.frames[--strand.resumeIndex];
            message = frame.message;
            messagePresent = frame.messagePresent;
            err = frame.err;
            errPresent = frame.errPresent;
            cause = frame.cause;
            createdError = frame.createdError;
            isError = frame.isError;
            errObj = frame.errObj;
            typeName = frame.typeName;
            typeNameObj = frame.typeNameObj;
            typeLiteral1 = frame.typeLiteral1;
            detailMapB = frame.detailMapB;
            detailClone = frame.detailClone;
            detailMap = frame.detailMap;
            detailRecord = frame.detailRecord;
            messageKey = frame.messageKey;
            messageValue = frame.messageValue;
            messageText = frame.messageText;
            causeKey = frame.causeKey;
            causeValue = frame.causeValue;
            causeError = frame.causeError;
            causeObj = frame.causeObj;
            clonedDetail = frame.clonedDetail;
            frozenDetail = frame.frozenDetail;
            typeName2 = frame.typeName2;
            typeNameObj2 = frame.typeNameObj2;
            typeLiteral2 = frame.typeLiteral2;
            detailMapC = frame.detailMapC;
            detailClone2 = frame.detailClone2;
            detailMap2 = frame.detailMap2;
            detailRecord2 = frame.detailRecord2;
            messageKey2 = frame.messageKey2;
            messageValue2 = frame.messageValue2;
            messageText2 = frame.messageText2;
            clonedDetail2 = frame.clonedDetail2;
            frozenDetail2 = frame.frozenDetail2;
            // The restored state picks the case the switch resumes at, for example 7 to retry the
            // first clone or 17 to retry the second freeze.
            state = frame.state;
        }
        // Stays null on every path that yields, which is why a yielding call returns null.
        ErrorValue errorValue = null;
        // The loop repeats only through the continue after a detail record is built; each other
        // path returns or breaks out to the frame-saving code.
        while (true) {
            switch (state) {
                case 0:
                    // Turns errPresent from "err was passed" into "err was omitted".
                    errPresent = !errPresent;
                    // err defaults to nil when it was not passed
                    if (errPresent) {
                        cause = null;
                        err = cause;
                    }
                // A fresh call falls through from case 0 with no break; cases 1 to 3 have no code
                // of their own.
                case 1:
                case 2:
                case 3:
                    errObj = err;
                    // True only for an error value; nil or any other value gives false and leads
                    // to the cause-free path.
                    isError = TypeChecker.checkIsType(errObj, BTypes.typeError);
                case 4:
                case 5:
                    // Example: message "connect failed" with an error e builds {message: "connect
                    // failed", cause: e} and moves to state 6; with err omitted the detail is
                    // {message: "connect failed"} and control moves to state 12.
                    if (isError) {
                        typeLiteral1 = "{ballerina/nats}Error";
                        Set set = new LinkedHashSet();
                        set.add("{ballerina/nats}Error");
                        // The reason literal is cast to a finite type whose only member is that
                        // same string and then to string, so both casts pass and typeName equals
                        // the literal.
                        typeNameObj = TypeChecker.checkCast(typeLiteral1, new BFiniteType("$anonType$2", set, 6));
                        typeName = (String) TypeChecker.checkCast(typeNameObj, BTypes.typeString);
                        $value$Detail detail = new $value$Detail(___init.$type$Detail);
                        // The Detail record is initialised on this strand before any key is stored
                        // in it.
                        $value$Detail.$init(strand, detail);
                        detailRecord = detail;
                        messageKey = "message";
                        messageText = message;
                        messageValue = messageText;
                        MapUtils.handleMapStore(detailRecord, messageKey, messageValue);
                        causeKey = "cause";
                        causeObj = err;
                        // This cast cannot fail, because isError has already confirmed that err is
                        // an error value.
                        causeError = (ErrorValue) causeObj;
                        causeValue = causeError;
                        MapUtils.handleMapStore(detailRecord, causeKey, causeValue);
                        detailMap = detailRecord;
                        // Setting state 6 and continuing re-enters the switch at the clone step;
                        // the cause-free path does the same with state 12.
                        state = 6;
                    } else {
                        typeLiteral2 = "{ballerina/nats}Error";
                        Set set = new LinkedHashSet();
                        set.add("{ballerina/nats}Error");
                        typeNameObj2 = TypeChecker.checkCast(typeLiteral2, new BFiniteType("$anonType$2", set, 6));
                        typeName2 = (String) TypeChecker.checkCast(typeNameObj2, BTypes.typeString);
                        $value$Detail detail = new $value$Detail(___init.$type$Detail);
                        $value$Detail.$init(strand, detail);
                        detailRecord2 = detail;
                        messageKey2 = "message";
                        messageText2 = message;
                        messageValue2 = messageText2;
                        MapUtils.handleMapStore(detailRecord2, messageKey2, messageValue2);
                        detailMap2 = detailRecord2;
                        state = 12;
                    }
                    continue;
                case 6:
                case 7:
                    // The state is recorded before cloning, so if clone yields, the saved frame
                    // resumes at 7 and calls clone again on the restored detailMap.
                    state = 7;
                    clonedDetail = built_in_methods.clone(strand, detailMap, true);
                    if (strand.isYielded()) {
                        // break leaves only the switch, not the loop, and reaches the frame-saving
                        // code below.
                        break;
                    }
                    detailClone = (MapValue) clonedDetail;
                    // The clone, not the original record, is what gets frozen, so detailMap itself
                    // is never frozen by this function.
                    detailMapB = detailClone;
                case 10:
                case 11:
                    // Same pattern as the clone: a yielding freeze resumes at 11 and retries the
                    // freeze on the restored clone.
                    state = 11;
                    frozenDetail = built_in_methods.freeze(strand, detailMapB, true);
                    if (strand.isYielded()) {
                        break;
                    }
                    // Uses the module Error type, with typeName as its reason and the frozen clone
                    // as its detail; this path returns straight away.
                    createdError = new ErrorValue(___init.$type$Error, typeName, frozenDetail);
                    errorValue = createdError;
                    return errorValue;
                case 12:
                case 13:
                    // On the cause-free path the clone and the freeze resume at states 13 and 17
                    // in the same way.
                    state = 13;
                    clonedDetail2 = built_in_methods.clone(strand, detailMap2, true);
                    if (strand.isYielded()) {
                        break;
                    }
                    detailClone2 = (MapValue) clonedDetail2;
                    detailMapC = detailClone2;
                case 16:
                case 17:
                    state = 17;
                    frozenDetail2 = built_in_methods.freeze(strand, detailMapC, true);
                    if (strand.isYielded()) {
                        break;
                    }
                    // Falls through to the shared tail, which copies createdError into errorValue
                    // and returns it.
                    createdError = new ErrorValue(___init.$type$Error, typeName2, frozenDetail2);
                case 8:
                case 9:
                case 14:
                case 15:
                    errorValue = createdError;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    return errorValue;
                default:
                    break;
            }
            // yielded: keep the locals so the call can resume at the saved state
            prepareErrorFrame frame = new prepareErrorFrame();
            // Parameters and locals are all saved, because a resumed call takes every value from
            // the frame and ignores the arguments it is passed.
            frame.errorValue = errorValue;
            frame.message = message;
            frame.messagePresent = messagePresent;
            frame.err = err;
            frame.errPresent = errPresent;
            frame.cause = cause;
            frame.createdError = createdError;
            frame.isError = isError;
            frame.errObj = errObj;
            frame.typeName = typeName;
            frame.typeNameObj = typeNameObj;
            frame.typeLiteral1 = typeLiteral1;
            frame.detailMapB = detailMapB;
            frame.detailClone = detailClone;
            frame.detailMap = detailMap;
            frame.detailRecord = detailRecord;
            frame.messageKey = messageKey;
            frame.messageValue = messageValue;
            frame.messageText = messageText;
            frame.causeKey = causeKey;
            frame.causeValue = causeValue;
            frame.causeError = causeError;
            frame.causeObj = causeObj;
            frame.clonedDetail = clonedDetail;
            frame.frozenDetail = frozenDetail;
            frame.typeName2 = typeName2;
            frame.typeNameObj2 = typeNameObj2;
            frame.typeLiteral2 = typeLiteral2;
            frame.detailMapC = detailMapC;
            frame.detailClone2 = detailClone2;
            frame.detailMap2 = detailMap2;
            frame.detailRecord2 = detailRecord2;
            frame.messageKey2 = messageKey2;
            frame.messageValue2 = messageValue2;
            frame.messageText2 = messageText2;
            frame.clonedDetail2 = clonedDetail2;
            frame.frozenDetail2 = frozenDetail2;
            frame.state = state;
            // Stores the frame at the current index and then increments it; the strand's frames
            // array must have room for it.
            strand.frames[strand.resumeIndex++] = frame;
            // Returns null here; the caller tells a suspension from a result by checking
            // strand.isYielded(), as this function does after clone and freeze.
            return errorValue;
        }
    }
}

/*
 * Publishes and makes requests over a NATS connection held in conn. __init stores the connection
 * and then calls producer.producerInit. publish and request convert the data with
 * commons.convertData and turn an error result into an error value via error.prepareError;
 * otherwise they turn the subject into a Java handle and call the native externPublish or
 * externRequest. close calls producer.closeConnection and then clears conn. Each method records a
 * state number before a call that may yield, pushes its locals in a frame on a yield, and on the
 * next entry pops that frame to jump back to the interrupted step.
 */
package ballerina.nats;

import ballerina.nats.basic.producer;

import ballerinax.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.observability.ObserveUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Client object that publishes and makes requests on a NATS connection. Its only field, conn,
 * holds the Connection; close sets it to nil.
 */
public class $value$Producer extends AbstractObjectValue implements ObjectValue {

    /**
     * Typed Object because close sets it to nil after it has held a Connection.
     */
    Object conn;

    public final BLock $lockconn = new BLock();

    public $value$Producer(BObjectType type) {
        super(type);
    }

    public Object __init(Strand strand, ObjectValue connection, boolean connectionFlag) {
        // Resets channel details and checks cancellation on every entry, resumed or not, before
        // any state is restored.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object initResult = null;
        int state = 0;
        // Restores the argument, its flag, the native init result and the state from the frame a
        // yield saved.
        if (strand.resumeIndex > 0) {
            Producer___initFrame frame = (Producer___initFrame) strand.frames[--strand.resumeIndex];
            connection = frame._2;
            connectionFlag = frame._syn0;
            initResult = frame._13;
            state = frame.state;
        }
        Object result = null;
        // The labelled block ends in the frame save: breaking out of it suspends, while any path
        // that returns inside it finishes the call.
        toSuspend: {
            switch (state) {
                case 0:
                    // conn is set before producerInit is handed this object, and is not set again
                    // when resuming in state 1.
                    this.set("conn", connection);
                case 1:
                    break;
                // States 2 and 3 return null at once without calling producerInit.
                case 2:
                case 3:
                    return result;
                default:
                    break toSuspend;
            }
            // The state is recorded before the call, so a yield inside it is resumed at this same
            // step.
            state = 1;
            // When the strand was blocked on the native call, the result already sits in
            // strand.returnValue, so producerInit is not invoked a second time.
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                initResult = strand.returnValue;
            } else {
                initResult = producer.producerInit(strand, this, true);
            }
            if (strand.isYielded()) {
                break toSuspend;
            }
            return result;
        }
        // Saves the locals with state 1, so the next entry skips the field write and goes straight
        // back to the native call.
        Producer___initFrame frame = new Producer___initFrame();
        frame._2 = connection;
        frame._syn0 = connectionFlag;
        frame._13 = initResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    public Object publish(Strand strand, String subject, boolean subjectFlag, Object data, boolean dataFlag) {
        // The try covers the whole body, so the observation started in state 0 is stopped on any
        // exception.
        try {
            strand.updateChannelDetails(new ChannelDetails[0]);
            if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
            Object convertedData = null;
            boolean conversionFailed = false;
            ErrorValue preparedError = null;
            HandleValue subjectHandle = null;
            Object publishResult = null;
            int state = 0;
            // Restores both arguments, their flags and every intermediate result, so a resumed
            // call does not repeat finished steps.
            if (strand.resumeIndex > 0) {
                Producer_publishFrame frame = (Producer_publishFrame) strand.frames[--strand.resumeIndex];
                subject = frame._2;
                subjectFlag = frame._syn0;
                data = frame._3;
                dataFlag = frame._syn1;
                convertedData = frame._6;
                conversionFailed = frame._7;
                preparedError = frame._12;
                subjectHandle = frame._15;
                publishResult = frame._19;
                state = frame.state;
            }
            Object result = null;
            // Breaking out of a labelled block resumes at the step that follows it.
            toSuspend: {
                toReturn: {
                    toPrepareError: {
                        toPublish: {
                            toFromString: {
                                toConvert: {
                                    // Maps the saved state to the step to resume: 0 starts
                                    // observation and falls into the conversion, 1 redoes the
                                    // conversion, 3 jumps to the subject handle, 5 to the native
                                    // publish and 7 to error preparation. Example: a yield in
                                    // fromString saves state 3; the next entry breaks out of
                                    // toFromString, skips the conversion and converts the subject
                                    // with convertedData restored. Any other state saves a frame
                                    // and returns null.
                                    switch (state) {
                                        case 0:
                                            // Started only on first entry, so a resumed call keeps
                                            // the observation already open.
                                            ObserveUtils.startCallableObservation(strand, "ballerina/nats/Producer", "publish");
                                        case 1:
                                            break;
                                        case 3:
                                            break toFromString;
                                        case 5:
                                            break toPublish;
                                        case 7:
                                            break toPrepareError;
                                        default:
                                            break toSuspend;
                                    }
                                }
                                state = 1;
                                // On resume in state 1, convertData is re-entered with resumeIndex
                                // still above 0, so its own saved frame is next on the stack.
                                convertedData = commons.convertData(strand, data, true);
                                if (strand.isYielded()) {
                                    break toSuspend;
                                }
                                // An error result from the conversion skips the subject and
                                // publish steps and goes to error preparation.
                                conversionFailed = TypeChecker.checkIsType(convertedData, BTypes.typeError);
                                if (conversionFailed) {
                                    break toPrepareError;
                                }
                            }
                            state = 3;
                            // The subject string becomes a Java handle for the native call.
                            subjectHandle = ballerina_values_to_Java.fromString(strand, subject, true);
                            if (strand.isYielded()) {
                                break toSuspend;
                            }
                        }
                        state = 5;
                        // After a block on the native call the result is read from
                        // strand.returnValue instead of publishing again.
                        if (strand.isBlockedOnExtern()) {
                            strand.blockedOnExtern = false;
                            publishResult = strand.returnValue;
                        } else {
                            // The last argument is passed as null with a false flag, marking it as
                            // not given.
                            publishResult = producer.externPublish(strand, this, true, subjectHandle, true,
                                    convertedData, true, null, false);
                        }
                        if (strand.isYielded()) {
                            break toSuspend;
                        }
                        // Whatever externPublish returned becomes the result, and break toReturn
                        // skips the error step.
                        result = publishResult;
                        break toReturn;
                    }
                    state = 7;
                    // Builds an error value with a fixed message, passing the converted value that
                    // failed the type check.
                    preparedError = error.prepareError(strand, "Error in data conversion", true, convertedData, true);
                    if (strand.isYielded()) {
                        break toSuspend;
                    }
                    result = preparedError;
                }
                // Both the success and error paths end here; the suspend path skips it, so the
                // observation stays open across a yield.
                ObserveUtils.stopObservation(strand);
                return result;
            }
            // Saves every local and the state number of the interrupted step.
            Producer_publishFrame frame = new Producer_publishFrame();
            frame._2 = subject;
            frame._syn0 = subjectFlag;
            frame._3 = data;
            frame._syn1 = dataFlag;
            frame._6 = convertedData;
            frame._7 = conversionFailed;
            frame._12 = preparedError;
            frame._15 = subjectHandle;
            frame._19 = publishResult;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        } catch (ErrorValue err) {
            ObserveUtils.reportError(strand, err);
            ObserveUtils.stopObservation(strand);
            throw err;
        } catch (Throwable e) {
            ObserveUtils.stopObservation(strand);
            throw e;
        }
    }

    /**
     * Follows the same steps and state numbers as publish, adding an optional timeout that is kept
     * in the frame and passed to the native request.
     */
    public Object request(Strand strand, String subject, boolean subjectFlag, Object data, boolean dataFlag,
                          Object timeout, boolean timeoutFlag) {
        try {
            strand.updateChannelDetails(new ChannelDetails[0]);
            if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
            Object convertedData = null;
            boolean conversionFailed = false;
            ErrorValue preparedError = null;
            HandleValue subjectHandle = null;
            Object requestResult = null;
            int state = 0;
            if (strand.resumeIndex > 0) {
                Producer_requestFrame frame = (Producer_requestFrame) strand.frames[--strand.resumeIndex];
                subject = frame._2;
                subjectFlag = frame._syn0;
                data = frame._3;
                dataFlag = frame._syn1;
                timeout = frame._4;
                timeoutFlag = frame._syn2;
                convertedData = frame._9;
                conversionFailed = frame._10;
                preparedError = frame._15;
                subjectHandle = frame._18;
                requestResult = frame._22;
                state = frame.state;
            }
            Object result = null;
            toSuspend: {
                toReturn: {
                    toPrepareError: {
                        toRequest: {
                            toFromString: {
                                toConvert: {
                                    switch (state) {
                                        case 0:
                                            // Observation and timeout defaulting both run only in
                                            // state 0; a resumed call restores timeout from the
                                            // frame instead.
                                            ObserveUtils.startCallableObservation(strand, "ballerina/nats/Producer", "request");
                                            // An omitted timeout defaults to nil.
                                            if (!timeoutFlag) {
                                                timeout = null;
                                            }
                                        case 1:
                                            break;
                                        case 3:
                                            break toFromString;
                                        case 5:
                                            break toRequest;
                                        case 7:
                                            break toPrepareError;
                                        default:
                                            break toSuspend;
                                    }
                                }
                                state = 1;
                                convertedData = commons.convertData(strand, data, true);
                                if (strand.isYielded()) {
                                    break toSuspend;
                                }
                                conversionFailed = TypeChecker.checkIsType(convertedData, BTypes.typeError);
                                if (conversionFailed) {
                                    break toPrepareError;
                                }
                            }
                            state = 3;
                            subjectHandle = ballerina_values_to_Java.fromString(strand, subject, true);
                            if (strand.isYielded()) {
                                break toSuspend;
                            }
                        }
                        state = 5;
                        if (strand.isBlockedOnExtern()) {
                            strand.blockedOnExtern = false;
                            requestResult = strand.returnValue;
                        } else {
                            // timeout is always passed with a true flag, so an omitted timeout
                            // reaches the native call as nil rather than as absent.
                            requestResult = producer.externRequest(strand, this, true, subjectHandle, true,
                                    convertedData, true, timeout, true);
                        }
                        if (strand.isYielded()) {
                            break toSuspend;
                        }
                        result = requestResult;
                        break toReturn;
                    }
                    state = 7;
                    preparedError = error.prepareError(strand, "Error in data conversion", true, convertedData, true);
                    if (strand.isYielded()) {
                        break toSuspend;
                    }
                    result = preparedError;
                }
                ObserveUtils.stopObservation(strand);
                return result;
            }
            // Saves timeout and its flag with the rest, so a resumed request keeps the caller's
            // timeout.
            Producer_requestFrame frame = new Producer_requestFrame();
            frame._2 = subject;
            frame._syn0 = subjectFlag;
            frame._3 = data;
            frame._syn1 = dataFlag;
            frame._4 = timeout;
            frame._syn2 = timeoutFlag;
            frame._9 = convertedData;
            frame._10 = conversionFailed;
            frame._15 = preparedError;
            frame._18 = subjectHandle;
            frame._22 = requestResult;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        } catch (ErrorValue err) {
            ObserveUtils.reportError(strand, err);
            ObserveUtils.stopObservation(strand);
            throw err;
        } catch (Throwable e) {
            ObserveUtils.stopObservation(strand);
            throw e;
        }
    }

    public Object close(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object closeResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            Producer_closeFrame frame = (Producer_closeFrame) strand.frames[--strand.resumeIndex];
            closeResult = frame._3;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            switch (state) {
                // States 0 and 1 both lead to the native close, while 2 and 3 return null at once;
                // any other state saves a frame.
                case 0:
                case 1:
                    break;
                case 2:
                case 3:
                    return result;
                default:
                    break toSuspend;
            }
            state = 1;
            // A resume after a block on the native call takes the result from strand.returnValue
            // rather than closing again.
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                closeResult = strand.returnValue;
            } else {
                closeResult = producer.closeConnection(strand, this, true);
            }
            if (strand.isYielded()) {
                break toSuspend;
            }
            // The producer lets go of its connection once the native side has unlinked it.
            if (TypeChecker.checkIsType(this.get("conn"), ___init.$type$Connection)) {
                this.set("conn", null);
            }
            return result;
        }
        // Saves the close result and state 1, so the next entry resumes at the native close.
        Producer_closeFrame frame = new Producer_closeFrame();
        frame._3 = closeResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand strand, String methodName, Object... args) {
        // Arguments come as value and flag pairs in parameter order: publish takes four entries
        // and request six. The __init result is dropped and null returned; unknown names fall
        // through to the exception.
        switch (methodName) {
            case "__init":
                __init(strand, (ObjectValue) args[0], (Boolean) args[1]);
                return null;
            case "publish":
                return publish(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "request":
                return request(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3], args[4],
                        (Boolean) args[5]);
            case "close":
                return close(strand);
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + methodName);
    }

    @Override
    public Object get(String fieldName) {
        // conn is the only name get resolves; any other name throws.
        switch (fieldName) {
            case "conn":
                return conn;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the name is matched; conn accepts any value, including the
        // null that close writes.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "conn":
                conn = value;
                return;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

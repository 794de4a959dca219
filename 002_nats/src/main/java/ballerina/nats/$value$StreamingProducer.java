/*
 * Runtime object value for a NATS streaming producer, holding one field, conn, and offering
 * __init, publish and close both directly and through name-based dispatch. __init fills defaults
 * for omitted arguments, stores the given connection in conn and asks the producer module to
 * create the streaming connection. publish returns a closed-client error when conn is nil;
 * otherwise it converts the payload and subject and hands them to the external publish call. close
 * clears conn and detaches the old connection. Each method can suspend: when a callee leaves the
 * strand yielded, the method pushes its locals and a state number onto strand.frames, and the next
 * call pops that frame and jumps back to the step that suspended.
 */
package ballerina.nats;

import ballerina.nats.streaming.producer;
import ballerina.utils.built_in_methods;

import ballerinax.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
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
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Every method reads and writes conn through get and set by name rather than touching the field
 * directly, so the checkFieldUpdate call in set applies to each write.
 */
public class $value$StreamingProducer extends AbstractObjectValue implements ObjectValue {

    /**
     * Null until __init stores a connection and again after close. publish treats null here as a
     * closed client, and close acts only when this holds a value of the Connection type.
     */
    Object conn;

    /**
     * Final per-instance lock named after conn, so every caller sees the same BLock for the
     * lifetime of the object.
     */
    public final BLock $lockconn = new BLock();

    /**
     * Returns whatever the external publish call returns, or an error value. The two flag
     * arguments are carried through suspension with their values but are not otherwise read here.
     */
    public Object publish(Strand strand, String subject, boolean subjectFlag, Object data, boolean dataFlag) {
        try {
            // No worker channels are involved, so the strand's channel list is reset to empty
            // before any step runs.
            strand.updateChannelDetails(new ChannelDetails[0]);
            // A cancelled strand fails here, before observation starts or any state is touched.
            if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
            // Every local is declared before any step because each one is copied into the frame
            // when the call suspends. Booleans are held here as 0 or 1 ints.
            int connIsNil = 0;
            Object connValue = null;
            ObjectValue self = null;
            String connField = null;
            ErrorValue unusedError = null;
            String errorReason = null;
            Object clonedDetail = null;
            MapValue clonedDetailMap = null;
            Object errorDetail = null;
            MapValue detailMap = null;
            String messageKey = null;
            Object messageValue = null;
            String message = null;
            Object cloneResult = null;
            Object frozenDetail = null;
            Object convertedData = null;
            Object dataToConvert = null;
            Object conversionResult = null;
            int conversionFailed = 0;
            Object conversionCheckValue = null;
            String errorMessage = null;
            ErrorValue conversionError = null;
            Object conversionErrorValue = null;
            ErrorValue preparedError = null;
            ObjectValue publisher = null;
            String subjectValue = null;
            HandleValue subjectHandle = null;
            Object publishData = null;
            Object publishDataValue = null;
            Object publishResult = null;
            int state = 0;
            // A positive resumeIndex means an earlier run of this call suspended and pushed its
            // frame. The pre-decrement pops the top frame, matching the post-increment used when
            // saving, so frames unwind last in, first out.
            if (strand.resumeIndex > 0) {
                StreamingProducer_publishFrame frame =                         (StreamingProducer_publishFrame) strand.frames[
                        --strand.resumeIndex];
                subject = frame._2;
                subjectFlag = frame._syn0;
                data = frame._3;
                dataFlag = frame._syn1;
                // The frame stores booleans, so they are turned back into the 0 or 1 ints that the
                // checks below compare against zero.
                connIsNil = frame._4?1:0;
                connValue = frame._5;
                self = frame._6;
                connField = frame._7;
                unusedError = frame._8;
                errorReason = frame._9;
                clonedDetail = frame._10;
                clonedDetailMap = frame._11;
                errorDetail = frame._12;
                detailMap = frame._13;
                messageKey = frame._14;
                messageValue = frame._15;
                message = frame._16;
                cloneResult = frame._17;
                frozenDetail = frame._18;
                convertedData = frame._19;
                dataToConvert = frame._20;
                conversionResult = frame._21;
                conversionFailed = frame._22?1:0;
                conversionCheckValue = frame._23;
                errorMessage = frame._24;
                conversionError = frame._25;
                conversionErrorValue = frame._26;
                preparedError = frame._27;
                publisher = frame._28;
                subjectValue = frame._29;
                subjectHandle = frame._30;
                publishData = frame._31;
                publishDataValue = frame._32;
                publishResult = frame._33;
                // The restored state number selects where the switch below re-enters the method.
                state = frame.state;
            }
            // result is still null on every path into toSuspend. Only the success,
            // conversion-error and closed-client endings assign it.
            Object result = null;
            // Each labelled block ends where the named step begins, so breaking out of it resumes at that step.
            toSuspend: {
                toReturn: {
                    toFreeze: {
                        toClone: {
                            toPrepareError: {
                                toPublish: {
                                    toFromString: {
                                        toCheck: {
                                            toConvert: {
                                                toSetData: {
                                                    // Each suspending step stores an odd state number
                                                    // before calling out. A resumed call with state 11,
                                                    // for example, breaks out of toConvert and lands on
                                                    // the convertData call again. The even neighbour
                                                    // listed with each such number maps to the same
                                                    // step.
                                                    switch (state) {
                                                        case 0:
                                                            // Observation starts only on a fresh call, because a
                                                            // resumed call enters the switch past case 0.
                                                            ObserveUtils.startCallableObservation(strand, "ballerina/nats/StreamingProducer", "publish");
                                                            self = this;
                                                            connField = "conn";
                                                            connValue = (self.get(connField));
                                                            // Case 0 falls through into case 1, which leaves the
                                                            // switch and reaches the nil check with this flag
                                                            // set.
                                                            connIsNil = TypeChecker.checkIsType(connValue, BTypes.typeNull)?1:0;
                                                        case 1:
                                                            break;
                                                        case 2:
                                                        case 3:
                                                            break toClone;
                                                        case 6:
                                                        case 7:
                                                            break toFreeze;
                                                        case 8:
                                                        case 9:
                                                            break toSetData;
                                                        case 10:
                                                        case 11:
                                                            break toConvert;
                                                        case 12:
                                                        case 13:
                                                            break toCheck;
                                                        case 14:
                                                        case 15:
                                                            break toPrepareError;
                                                        case 20:
                                                        case 21:
                                                            break toFromString;
                                                        case 24:
                                                        case 25:
                                                            break toPublish;
                                                        case 4:
                                                        case 5:
                                                        case 16:
                                                        case 17:
                                                        case 18:
                                                        case 19:
                                                        case 22:
                                                        case 23:
                                                        case 26:
                                                        case 27:
                                                        case 28:
                                                        case 29:
                                                        case 30:
                                                        case 31:
                                                            // These states leave through toReturn, which stops
                                                            // observation and returns the still-null result.
                                                            break toReturn;
                                                        default:
                                                            // Any state not listed goes straight to re-saving
                                                            // the frame.
                                                            break toSuspend;
                                                    }
                                                    // A nil conn means close has run or no connection
                                                    // was stored. The error detail is built here, then
                                                    // passes through the clone and freeze steps before
                                                    // the error value is made.
                                                    if (connIsNil > 0) {
                                                        errorReason = "{ballerina/nats}Error";
                                                        // The detail record is created from its declared
                                                        // type and initialised before the message is stored
                                                        // in it.
                                                        $value$Detail detail = new $value$Detail(___init.$type$Detail);
                                                        $value$Detail.$init(strand, detail);
                                                        detailMap = detail;
                                                        messageKey = "message";
                                                        message = "NATS Streaming Client has been closed.";
                                                        messageValue = message;
                                                        MapUtils.handleMapStore(detailMap, messageKey, messageValue);
                                                        errorDetail = detailMap;
                                                        // Skips the whole data path and jumps to the clone
                                                        // step, carrying errorDetail.
                                                        break toClone;
                                                    }
                                                }
                                                // Reached on a fresh call once conn is set, or on
                                                // resume at states 8 and 9.
                                                dataToConvert = data;
                                            }
                                            state = 11;
                                            // If convertData yields, state 11 is already stored,
                                            // so resuming repeats this call with the saved
                                            // dataToConvert.
                                            conversionResult = commons.convertData(strand, dataToConvert, true);
                                            if (strand.isYielded()) {
                                                break toSuspend;
                                            }
                                            convertedData = conversionResult;
                                            conversionCheckValue = convertedData;
                                            // A result of the error type marks a failed
                                            // conversion. Any other result is used unchanged as
                                            // the payload.
                                            conversionFailed = TypeChecker.checkIsType(conversionCheckValue, BTypes.typeError)?1:0;
                                        }
                                        if (conversionFailed > 0) {
                                            errorMessage = "Error in data conversion";
                                            conversionErrorValue = convertedData;
                                            conversionError = ((ErrorValue) (conversionErrorValue));
                                            // Jumps over the subject and publish steps to wrap
                                            // this error, as the cause, under the message set
                                            // above.
                                            break toPrepareError;
                                        }
                                        publisher = this;
                                        subjectValue = subject;
                                    }
                                    state = 21;
                                    // The subject string is wrapped as a Java handle for the
                                    // external call. A yield here resumes at state 21 with
                                    // subjectValue restored.
                                    subjectHandle = ballerina_values_to_Java.fromString(strand, subjectValue, true);
                                    if (strand.isYielded()) {
                                        break toSuspend;
                                    }
                                    publishDataValue = convertedData;
                                    publishData = publishDataValue;
                                }
                                state = 25;
                                // On resume after the external publish blocked, the value it has
                                // since produced is read from strand.returnValue instead of
                                // publishing a second time. The flag is cleared first so a later
                                // external call starts fresh.
                                if (strand.isBlockedOnExtern()) {
                                    strand.blockedOnExtern = false;
                                    publishResult = strand.returnValue;
                                } else {
                                    publishResult = producer.externStreamingPublish(strand, publisher, true, subjectHandle, true, publishData, true);
                                }
                                if (strand.isYielded()) {
                                    break toSuspend;
                                }
                                // The external call's result, whatever its type, becomes the
                                // return value of publish.
                                result = publishResult;
                                break toReturn;
                            }
                            state = 15;
                            // The prepared error is returned as the result, not thrown, so callers
                            // receive it as a value.
                            preparedError = error.prepareError(strand, errorMessage, true, conversionError, true);
                            if (strand.isYielded()) {
                                break toSuspend;
                            }
                            result = preparedError;
                            break toReturn;
                        }
                        state = 3;
                        // The detail is cloned and then frozen, so the returned error carries an
                        // immutable copy rather than detailMap itself. The clone is cast back to a
                        // map for the freeze step.
                        cloneResult = built_in_methods.clone(strand, errorDetail, true);
                        if (strand.isYielded()) {
                            break toSuspend;
                        }
                        clonedDetailMap = ((MapValue) (cloneResult));
                        clonedDetail = clonedDetailMap;
                    }
                    state = 7;
                    frozenDetail = built_in_methods.freeze(strand, clonedDetail, true);
                    if (strand.isYielded()) {
                        break toSuspend;
                    }
                    // Example: with conn nil, the result is an error whose reason is
                    // {ballerina/nats}Error and whose detail message says the streaming client has
                    // been closed.
                    result = new ErrorValue(___init.$type$Error, errorReason, frozenDetail);
                }
                // All three endings pass through here and end observation. Suspension skips this
                // line, so observation stays open until the resumed call finishes.
                ObserveUtils.stopObservation(strand);
                return result;
            }
            // Reached only by breaking out of toSuspend. All locals and the current state are
            // saved, the frame is pushed, and the null result is returned to the caller.
            StreamingProducer_publishFrame frame = new StreamingProducer_publishFrame();
            frame._2 = subject;
            frame._syn0 = subjectFlag;
            frame._3 = data;
            frame._syn1 = dataFlag;
            frame._4 = connIsNil != 0;
            frame._5 = connValue;
            frame._6 = self;
            frame._7 = connField;
            frame._8 = unusedError;
            frame._9 = errorReason;
            frame._10 = clonedDetail;
            frame._11 = clonedDetailMap;
            frame._12 = errorDetail;
            frame._13 = detailMap;
            frame._14 = messageKey;
            frame._15 = messageValue;
            frame._16 = message;
            frame._17 = cloneResult;
            frame._18 = frozenDetail;
            frame._19 = convertedData;
            frame._20 = dataToConvert;
            frame._21 = conversionResult;
            frame._22 = conversionFailed != 0;
            frame._23 = conversionCheckValue;
            frame._24 = errorMessage;
            frame._25 = conversionError;
            frame._26 = conversionErrorValue;
            frame._27 = preparedError;
            frame._28 = publisher;
            frame._29 = subjectValue;
            frame._30 = subjectHandle;
            frame._31 = publishData;
            frame._32 = publishDataValue;
            frame._33 = publishResult;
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
     * Returns the result of detaching the connection, or null when conn does not hold a Connection
     * value. Because conn is cleared below, a second close returns null without calling out.
     */
    public Object close(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int isConnection = 0;
        Object connValue = null;
        ObjectValue self = null;
        String connField = null;
        Object currentConn = null;
        Object connLookup = null;
        ObjectValue readSelf = null;
        String readField = null;
        Object clearedValue = null;
        Object nullValue = null;
        ObjectValue writeSelf = null;
        String writeField = null;
        ObjectValue producerValue = null;
        Object connArg = null;
        Object detachResult = null;
        Object unusedValue = null;
        int state = 0;
        // Resumption works as in publish: the top frame is popped and its state picks the re-entry
        // point.
        if (strand.resumeIndex > 0) {
            StreamingProducer_closeFrame frame =                     (StreamingProducer_closeFrame) strand.frames[
                    --strand.resumeIndex];
            isConnection = frame._2?1:0;
            connValue = frame._3;
            self = frame._4;
            connField = frame._5;
            currentConn = frame._6;
            connLookup = frame._7;
            readSelf = frame._8;
            readField = frame._9;
            clearedValue = frame._10;
            nullValue = frame._11;
            writeSelf = frame._12;
            writeField = frame._13;
            producerValue = frame._14;
            connArg = frame._15;
            detachResult = frame._16;
            unusedValue = frame._17;
            state = frame.state;
        }
        Object result = null;
        // Breaking out of a labelled block resumes at the step that follows it.
        toSuspend: {
            toReturn: {
                switch (state) {
                    case 0:
                        self = this;
                        connField = "conn";
                        connValue = (self.get(connField));
                        // Only a value of the Connection type counts as open. Nil or anything else
                        // leads to returning null.
                        isConnection = TypeChecker.checkIsType(connValue, ___init.$type$Connection)?1:0;
                    case 1:
                        // conn is read again and set to null before the detach call, so a later
                        // publish sees a closed client even if detaching returns an error.
                        if (isConnection > 0) {
                            readSelf = this;
                            readField = "conn";
                            connLookup = (readSelf.get(readField));
                            currentConn = connLookup;
                            nullValue = null;
                            clearedValue = nullValue;
                            writeSelf = this;
                            writeField = "conn";
                            writeSelf.set(writeField, clearedValue);
                            producerValue = this;
                            connArg = currentConn;
                            break;
                        }
                        result = null;
                        break toReturn;
                    // Resuming with state 2 or 3 leaves the switch and repeats the detach step.
                    case 2:
                    case 3:
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        break toReturn;
                    default:
                        break toSuspend;
                }
                // Unlike publish, close starts no observation, so none is stopped on any exit.
                state = 3;
                // A result already produced by a blocked external detach is read from
                // strand.returnValue rather than detaching twice.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    detachResult = strand.returnValue;
                } else {
                    detachResult = producer.detachFromNatsConnection(strand, producerValue, true, connArg, true);
                }
                if (strand.isYielded()) {
                    break toSuspend;
                }
                result = detachResult;
            }
            return result;
        }
        // Reached only after a yield during the detach call. The frame is pushed and null is
        // returned.
        StreamingProducer_closeFrame frame = new StreamingProducer_closeFrame();
        frame._2 = isConnection != 0;
        frame._3 = connValue;
        frame._4 = self;
        frame._5 = connField;
        frame._6 = currentConn;
        frame._7 = connLookup;
        frame._8 = readSelf;
        frame._9 = readField;
        frame._10 = clearedValue;
        frame._11 = nullValue;
        frame._12 = writeSelf;
        frame._13 = writeField;
        frame._14 = producerValue;
        frame._15 = connArg;
        frame._16 = detachResult;
        frame._17 = unusedValue;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Resolves defaults for omitted arguments, stores connection in conn, then creates the
     * streaming connection through the producer module. It returns null whatever that call
     * returns.
     */
    public Object __init(Strand strand, ObjectValue connection, boolean connectionFlag, Object clientId,
                         boolean clientIdFlag, String clusterId, boolean clusterIdFlag, Object streamingConfig,
                         boolean streamingConfigFlag) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object clientIdValue = null;
        Object defaultClientId = null;
        String defaultClusterId = null;
        Object streamingConfigValue = null;
        Object defaultStreamingConfig = null;
        Object connValue = null;
        ObjectValue connectionValue = null;
        ObjectValue self = null;
        String connField = null;
        ObjectValue producerValue = null;
        ObjectValue natsConnection = null;
        String clusterIdValue = null;
        HandleValue clusterIdHandle = null;
        Object clientIdArg = null;
        Object streamingConfigArg = null;
        Object noValue = null;
        Object unusedResult = null;
        int state = 0;
        // The popped frame restores both the arguments and their flags, so a resumed call works
        // with the values already defaulted.
        if (strand.resumeIndex > 0) {
            StreamingProducer___initFrame frame =                     (StreamingProducer___initFrame) strand.frames[
                    --strand.resumeIndex];
            connection = frame._2;
            connectionFlag = frame._syn0;
            clientId = frame._3;
            clientIdFlag = frame._syn1;
            clusterId = frame._6;
            clusterIdFlag = frame._syn2;
            streamingConfig = frame._8;
            streamingConfigFlag = frame._syn3;
            clientIdValue = frame._4;
            defaultClientId = frame._5;
            defaultClusterId = frame._7;
            streamingConfigValue = frame._9;
            defaultStreamingConfig = frame._10;
            connValue = frame._11;
            connectionValue = frame._12;
            self = frame._13;
            connField = frame._14;
            producerValue = frame._15;
            natsConnection = frame._16;
            clusterIdValue = frame._17;
            clusterIdHandle = frame._18;
            clientIdArg = frame._19;
            streamingConfigArg = frame._20;
            noValue = frame._21;
            unusedResult = frame._22;
            state = frame.state;
        }
        Object result = null;
        // Breaking out of a labelled block resumes at the step that follows it.
        // The argument flags are inverted below, so afterwards true marks an omitted argument that takes its default.
        toSuspend: {
            toReturn: {
                toCreateConnection: {
                    toConvertClusterId: {
                        toStoreConnection: {
                            toCheckStreamingConfig: {
                                toInvertStreamingConfigFlag: {
                                    // Case 0 resolves clientId and falls into cases 1 and 2, which
                                    // flip the cluster id flag. Later states jump straight to the
                                    // step that suspended.
                                    switch (state) {
                                        case 0:
                                            clientIdFlag = !clientIdFlag;
                                            // Example: a call with clientIdFlag false, meaning no
                                            // client id was given, flips it to true here and sets
                                            // clientId to nil.
                                            if (clientIdFlag) {
                                                defaultClientId = null;
                                                clientIdValue = defaultClientId;
                                                clientId = clientIdValue;
                                            }
                                        case 1:
                                        case 2:
                                            clusterIdFlag = !clusterIdFlag;
                                            break;
                                        case 3:
                                            break;
                                        case 4:
                                        case 5:
                                            break toInvertStreamingConfigFlag;
                                        case 6:
                                            break toCheckStreamingConfig;
                                        case 7:
                                        case 8:
                                        case 9:
                                            break toStoreConnection;
                                        case 10:
                                        case 11:
                                            break toConvertClusterId;
                                        case 14:
                                        case 15:
                                            break toCreateConnection;
                                        case 12:
                                        case 13:
                                        case 16:
                                        case 17:
                                        case 18:
                                        case 19:
                                            break toReturn;
                                        default:
                                            break toSuspend;
                                    }
                                    // An omitted cluster id becomes "test-cluster". A supplied one
                                    // is kept as passed.
                                    if (clusterIdFlag) {
                                        defaultClusterId = "test-cluster";
                                        clusterId = defaultClusterId;
                                    }
                                }
                                streamingConfigFlag = !streamingConfigFlag;
                            }
                            // An omitted streaming config becomes nil. A supplied one is passed
                            // through unchanged.
                            if (streamingConfigFlag) {
                                defaultStreamingConfig = null;
                                streamingConfigValue = defaultStreamingConfig;
                                streamingConfig = streamingConfigValue;
                            }
                        }
                        connectionValue = connection;
                        connValue = connectionValue;
                        self = this;
                        connField = "conn";
                        // conn is stored before the streaming connection is created, so it already
                        // holds the connection if that call suspends or throws.
                        self.set(connField, connValue);
                        producerValue = this;
                        natsConnection = connection;
                        clusterIdValue = clusterId;
                    }
                    state = 11;
                    // The cluster id is passed to the external call as a Java handle. A yield here
                    // resumes at state 11.
                    clusterIdHandle = ballerina_values_to_Java.fromString(strand, clusterIdValue, true);
                    if (strand.isYielded()) {
                        break toSuspend;
                    }
                    clientIdArg = clientId;
                    streamingConfigArg = streamingConfig;
                    noValue = null;
                }
                state = 15;
                // When resuming after a blocked external call, only the flag is cleared. The
                // create call is not repeated and its result is not read, since __init returns
                // null either way.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                } else {
                    producer.createStreamingConnection(strand, producerValue, true, natsConnection, true, clusterIdHandle, true, clientIdArg, true, streamingConfigArg, true);
                }
                if (strand.isYielded()) {
                    break toSuspend;
                }
                result = null;
            }
            return result;
        }
        // Frame saving mirrors publish and close. Every suspension point comes after the flag
        // inversions, so the flags are saved already inverted.
        StreamingProducer___initFrame frame = new StreamingProducer___initFrame();
        frame._2 = connection;
        frame._syn0 = connectionFlag;
        frame._3 = clientId;
        frame._syn1 = clientIdFlag;
        frame._6 = clusterId;
        frame._syn2 = clusterIdFlag;
        frame._8 = streamingConfig;
        frame._syn3 = streamingConfigFlag;
        frame._4 = clientIdValue;
        frame._5 = defaultClientId;
        frame._7 = defaultClusterId;
        frame._9 = streamingConfigValue;
        frame._10 = defaultStreamingConfig;
        frame._11 = connValue;
        frame._12 = connectionValue;
        frame._13 = self;
        frame._14 = connField;
        frame._15 = producerValue;
        frame._16 = natsConnection;
        frame._17 = clusterIdValue;
        frame._18 = clusterIdHandle;
        frame._19 = clientIdArg;
        frame._20 = streamingConfigArg;
        frame._21 = noValue;
        frame._22 = unusedResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * The given object type is handed to the base class unchanged.
     */
    public $value$StreamingProducer(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String methodName, Object[] args) {
        switch (methodName) {
            case "__init":
                __init(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3],
                        (String) args[4], (Boolean) args[5], args[6], (Boolean) args[7]);
                // The return value of __init is dropped, and null is returned.
                return null;
            case "publish":
                return publish(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "close":
                return close(strand);
            default:
                break;
        }
        // Any other method name is rejected with a runtime exception.
        throw new BLangRuntimeException("No such field or method: " + methodName);
    }

    @Override
    public Object get(String fieldName) {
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
        // Called before the name is matched, so an unknown name reaches it before the exception
        // below.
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

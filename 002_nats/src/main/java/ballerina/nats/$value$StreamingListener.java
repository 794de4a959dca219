/*
 * Runs the lifecycle of a NATS Streaming listener. __init stores the Connection, cluster id,
 * client id and settings. __start connects through producer.createStreamingConnection and then
 * subscribes the attached services, while __attach and __detach pass services to the native
 * listener functions. close, which __immediateStop also uses, clears the connection field and
 * detaches from the NATS connection. Every method uses one suspension scheme: it records a state
 * number before each call that may yield, and on a yield saves its locals and that state in a
 * frame on strand.frames; a later call with a positive resumeIndex pops the frame and resumes at
 * the same step.
 */
package ballerina.nats;

import ballerina.nats.streaming.listener;
import ballerina.nats.streaming.producer;

import ballerinax.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Listener for NATS Streaming services. It keeps the NATS Connection, the cluster id, the client
 * id and the streaming settings; __start opens the streaming connection and subscribes the
 * attached services, close detaches it from the NATS connection.
 */
public class $value$StreamingListener extends AbstractObjectValue implements ObjectValue {

    /**
     * The Connection object from __init; close sets it to nil, and __attach, __start and close
     * read it.
     */
    Object connection;
    public final BLock $lockconnection = new BLock();
    /**
     * Cluster name for the streaming connection; "test-cluster" when __init is given none.
     */
    String clusterId;
    public final BLock $lockclusterId = new BLock();
    /**
     * Client id for the streaming connection; nil when omitted.
     */
    Object clientId;
    public final BLock $lockclientId = new BLock();
    /**
     * A StreamingConfig value or nil, passed as is to createStreamingConnection.
     */
    Object streamingConfig;
    public final BLock $lockstreamingConfig = new BLock();

    public $value$StreamingListener(BObjectType type) {
        super(type);
    }

    /**
     * Each argument comes with a flag telling whether the caller passed it; conn has no default,
     * so its flag is only saved and restored.
     */
    public Object __init(Strand strand, ObjectValue conn, boolean connFlag, Object clientId, boolean clientIdFlag,
                         String clusterId, boolean clusterIdFlag, Object streamingConfig,
                         boolean streamingConfigFlag) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object initResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // On resume the arguments come back already defaulted, along with the saved state of
            // 1, so case 0 and the field writes are not run again.
            StreamingListener___initFrame frame = (StreamingListener___initFrame) strand.frames[--strand.resumeIndex];
            conn = frame._2;
            connFlag = frame._syn0;
            clientId = frame._3;
            clientIdFlag = frame._syn1;
            clusterId = frame._6;
            clusterIdFlag = frame._syn2;
            streamingConfig = frame._8;
            streamingConfigFlag = frame._syn3;
            initResult = frame._25;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            switch (state) {
                case 0:
                    // Omitted arguments take their defaults.
                    if (!clientIdFlag) {
                        clientId = null;
                    }
                    if (!clusterIdFlag) {
                        clusterId = "test-cluster";
                    }
                    if (!streamingConfigFlag) {
                        streamingConfig = null;
                    }
                    // The fields are stored before the native init, which receives this object.
                    this.set("connection", conn);
                    this.set("clusterId", clusterId);
                    this.set("clientId", clientId);
                    this.set("streamingConfig", streamingConfig);
                case 1:
                    break;
                case 2:
                case 3:
                    return result;
                default:
                    break toSuspend;
            }
            // State 1 is recorded before the native call, so a frame saved on a yield resumes at
            // this call and not at the defaults.
            state = 1;
            // When the strand is resuming after a blocked extern call, the call's value is read
            // from strand.returnValue and the call is not made again; the other methods use the
            // same check.
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                initResult = strand.returnValue;
            } else {
                initResult = listener.streamingListenerInit(strand, this, true);
            }
            // A yielded strand leaves through toSuspend to push a frame; otherwise __init returns
            // null whatever streamingListenerInit gave.
            if (strand.isYielded()) {
                break toSuspend;
            }
            return result;
        }
        // The frame keeps the arguments, their flags, the native result and the state in the same
        // slots that the restore code at the start reads.
        StreamingListener___initFrame frame = new StreamingListener___initFrame();
        frame._2 = conn;
        frame._syn0 = connFlag;
        frame._3 = clientId;
        frame._syn1 = clientIdFlag;
        frame._6 = clusterId;
        frame._syn2 = clusterIdFlag;
        frame._8 = streamingConfig;
        frame._syn3 = streamingConfigFlag;
        frame._25 = initResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Passes the service and the current connection field to listener.streamingAttach and returns
     * that call's result; the name is defaulted to nil but not forwarded.
     */
    public Object __attach(Strand strand, ObjectValue service, boolean serviceFlag, Object name, boolean nameFlag) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object attachResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingListener___attachFrame frame = (StreamingListener___attachFrame) strand.frames[--strand.resumeIndex];
            service = frame._2;
            serviceFlag = frame._syn0;
            name = frame._3;
            nameFlag = frame._syn1;
            attachResult = frame._11;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            switch (state) {
                case 0:
                    // An omitted name defaults to nil.
                    if (!nameFlag) {
                        name = null;
                    }
                case 1:
                    break;
                case 2:
                case 3:
                    return result;
                default:
                    break toSuspend;
            }
            // State 1 marks the native attach step for the resume scheme described in __init.
            state = 1;
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                attachResult = strand.returnValue;
            } else {
                attachResult = listener.streamingAttach(strand, this, true, service, true, this.get("connection"), true);
            }
            if (strand.isYielded()) {
                break toSuspend;
            }
            result = attachResult;
            return result;
        }
        StreamingListener___attachFrame frame = new StreamingListener___attachFrame();
        frame._2 = service;
        frame._syn0 = serviceFlag;
        frame._3 = name;
        frame._syn1 = nameFlag;
        frame._11 = attachResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Hands the service to listener.streamingDetach and returns its result; there is no defaulting
     * step, so states 0 and 1 both go straight to the call.
     */
    public Object __detach(Strand strand, ObjectValue service, boolean serviceFlag) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object detachResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingListener___detachFrame frame = (StreamingListener___detachFrame) strand.frames[--strand.resumeIndex];
            service = frame._2;
            serviceFlag = frame._syn0;
            detachResult = frame._5;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            switch (state) {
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
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                detachResult = strand.returnValue;
            } else {
                detachResult = listener.streamingDetach(strand, this, true, service, true);
            }
            if (strand.isYielded()) {
                break toSuspend;
            }
            result = detachResult;
            return result;
        }
        StreamingListener___detachFrame frame = new StreamingListener___detachFrame();
        frame._2 = service;
        frame._syn0 = serviceFlag;
        frame._5 = detachResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Works in three steps, each with its own state: 1 turns the cluster id string into a Java
     * handle, 3 opens the streaming connection from the fields and that handle, and 5 subscribes.
     * The nested labelled blocks let a resumed call skip finished steps: state 3 breaks out of
     * toConnect and state 5 out of toSubscribe.
     */
    public Object __start(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        HandleValue clusterIdHandle = null;
        Object connectResult = null;
        Object subscribeResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingListener___startFrame frame = (StreamingListener___startFrame) strand.frames[--strand.resumeIndex];
            clusterIdHandle = frame._9;
            connectResult = frame._16;
            subscribeResult = frame._18;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            toSubscribe: {
                toConnect: {
                    toFromString: {
                        // For example, if createStreamingConnection yields, the frame holds state
                        // 3 and the handle; on resume, case 3 skips fromString, and the connect
                        // step reads strand.returnValue.
                        switch (state) {
                            case 0:
                            case 1:
                                break;
                            case 3:
                                break toConnect;
                            case 5:
                                break toSubscribe;
                            case 6:
                            case 7:
                                return result;
                            default:
                                break toSuspend;
                        }
                    }
                    state = 1;
                    // clusterId is a String field that __init defaults, so the cast holds for
                    // values stored through set.
                    clusterIdHandle = ballerina_values_to_Java.fromString(strand, (String) this.get("clusterId"), true);
                    // This step has no blocked-on-extern check, so resuming at state 1 makes the
                    // conversion call again.
                    if (strand.isYielded()) {
                        break toSuspend;
                    }
                }
                state = 3;
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                    connectResult = strand.returnValue;
                } else {
                    connectResult = producer.createStreamingConnection(strand, this, true, this.get("connection"), true,
                            clusterIdHandle, true, this.get("clientId"), true, this.get("streamingConfig"), true);
                }
                if (strand.isYielded()) {
                    break toSuspend;
                }
            }
            state = 5;
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                subscribeResult = strand.returnValue;
            } else {
                // Subscribing runs only after the connect step has returned without yielding.
                subscribeResult = listener.streamingSubscribe(strand, this, true);
            }
            if (strand.isYielded()) {
                break toSuspend;
            }
            // __start returns null; connectResult and subscribeResult are kept only in a saved
            // frame.
            return result;
        }
        StreamingListener___startFrame frame = new StreamingListener___startFrame();
        frame._9 = clusterIdHandle;
        frame._16 = connectResult;
        frame._18 = subscribeResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Only checks for cancellation and restores state; every state it can reach returns null
     * without a native call.
     */
    public Object __gracefulStop(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingListener___gracefulStopFrame frame = (StreamingListener___gracefulStopFrame) strand.frames[--strand.resumeIndex];
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                StreamingListener___gracefulStopFrame frame = new StreamingListener___gracefulStopFrame();
                frame._1 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    /**
     * Delegates to close on the same strand and returns its result. If close yields, it pushes its
     * frame first and this method pushes state 1 on top, so on resume this frame is popped first
     * and close then pops its own.
     */
    public Object __immediateStop(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object closeResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingListener___immediateStopFrame frame = (StreamingListener___immediateStopFrame) strand.frames[--strand.resumeIndex];
            closeResult = frame._3;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            switch (state) {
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
            closeResult = close(strand);
            if (strand.isYielded()) {
                break toSuspend;
            }
            result = closeResult;
            return result;
        }
        StreamingListener___immediateStopFrame frame = new StreamingListener___immediateStopFrame();
        frame._3 = closeResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Detaches this listener from its NATS Connection at most once. The field is type-checked,
     * read and set to nil before producer.detachFromNatsConnection runs, so a second close finds
     * nil and returns null without detaching again.
     */
    public Object close(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isConnection = false;
        Object currentConn = null;
        Object detachResult = null;
        int state = 0;
        if (strand.resumeIndex > 0) {
            StreamingListener_closeFrame frame = (StreamingListener_closeFrame) strand.frames[--strand.resumeIndex];
            isConnection = frame._2;
            currentConn = frame._6;
            detachResult = frame._16;
            state = frame.state;
        }
        Object result = null;
        toSuspend: {
            switch (state) {
                case 0:
                    // ___init.$type$Connection is the module's Connection type; any other value,
                    // including nil, ends the call in the next step.
                    isConnection = TypeChecker.checkIsType(this.get("connection"), ___init.$type$Connection);
                    // Only a Connection is detached; after a previous close the field is nil.
                    if (!isConnection) {
                        return result;
                    }
                    currentConn = this.get("connection");
                    // Because the field is cleared before the native call, a resume at state 1
                    // uses the saved currentConn to identify the connection.
                    this.set("connection", null);
                case 1:
                    break;
                case 2:
                case 3:
                    return result;
                default:
                    break toSuspend;
            }
            state = 1;
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                detachResult = strand.returnValue;
            } else {
                detachResult = producer.detachFromNatsConnection(strand, this, true, currentConn, true);
            }
            if (strand.isYielded()) {
                break toSuspend;
            }
            result = detachResult;
            return result;
        }
        StreamingListener_closeFrame frame = new StreamingListener_closeFrame();
        frame._2 = isConnection;
        frame._6 = currentConn;
        frame._16 = detachResult;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Routes a Ballerina method call by name, with arguments arriving as value and presence-flag
     * pairs in declaration order. __init's result is dropped here, so that case returns null, and
     * an unknown name throws BLangRuntimeException.
     */
    @Override
    public Object call(Strand strand, String methodName, Object... args) {
        switch (methodName) {
            case "__init":
                __init(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3],
                        (String) args[4], (Boolean) args[5], args[6], (Boolean) args[7]);
                return null;
            case "__attach":
                return __attach(strand, (ObjectValue) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
            case "__detach":
                return __detach(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "__start":
                return __start(strand);
            case "__gracefulStop":
                return __gracefulStop(strand);
            case "__immediateStop":
                return __immediateStop(strand);
            case "close":
                return close(strand);
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + methodName);
    }

    /**
     * Reads a field by its Ballerina name; an unknown name throws instead of returning nil.
     */
    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "connection":
                return connection;
            case "clusterId":
                return clusterId;
            case "clientId":
                return clientId;
            case "streamingConfig":
                return streamingConfig;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    /**
     * Every write goes through checkFieldUpdate first; an unknown name throws after that check.
     */
    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "connection":
                connection = value;
                return;
            case "clusterId":
                clusterId = (String) value;
                return;
            case "clientId":
                clientId = value;
                return;
            case "streamingConfig":
                streamingConfig = value;
                return;
            default:
                break;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

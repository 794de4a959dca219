/*
 * Holds a message subject and a content array as a runtime object value whose methods run on a
 * Strand and can pause and resume. getSubject and getData read the two fields through get, __init
 * writes both through set, and ack hands the object to message.externAck. Each method first checks
 * for cancellation and, when strand.resumeIndex is positive, pops a saved frame to restore its
 * locals and state. It then runs a state switch, and it pushes a new frame when it must suspend.
 * The call method dispatches by name to these methods, while get and set map field names onto the
 * two Java fields.
 */
package ballerina.nats;

import ballerina.nats.streaming.message;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.observability.ObserveUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class $value$StreamingMessage extends AbstractObjectValue implements ObjectValue {

    /**
     * Read by getSubject through get("subject") and written by __init through set.
     */
    String subject;
    public final BLock $locksubject = new BLock();
    /**
     * Read by getData through get("content"); stays null until __init or set assigns it.
     */
    ArrayValue content;
    public final BLock $lockcontent = new BLock();

    public $value$StreamingMessage(BObjectType type) {
        super(type);
    }

    /**
     * Returns the content array by reading it in state 0 and falling through to the break in case
     * 1, so a fresh call returns the array and a null field returns null.
     */
    public ArrayValue getData(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand throws before any frame is popped or any field is read.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ArrayValue dataTemp = null;
        ObjectValue selfTemp = null;
        String nameTemp = null;
        int state = 0;
        // Resume from the saved frame when the strand was suspended earlier
        if (strand.resumeIndex > 0) {
            // The pre-decrement pops the top frame, so frames must be pushed and popped in
            // matching order or the cast fails.
            StreamingMessage_getDataFrame frame = (StreamingMessage_getDataFrame) strand.frames[--strand.resumeIndex];
            dataTemp = frame._2;
            selfTemp = frame._3;
            nameTemp = frame._4;
            state = frame.state;
        }

        ArrayValue result = null;
        switch (state) {
        case 0:
            result = (ArrayValue) this.get("content");
        case 1:
            break;
        case 2:
        case 3:
            break;
        case 4:
            break;
        case 5:
            break;
        default:
            // Reached only when the restored state is outside 0 to 5; the post-increment pushes
            // the frame so that the next call with resumeIndex above zero pops it.
            StreamingMessage_getDataFrame frame = new StreamingMessage_getDataFrame();
            frame._2 = dataTemp;
            frame._3 = selfTemp;
            frame._4 = nameTemp;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        }
        return result;
    }

    /**
     * Works the same way as getData, but reads the subject field and casts it to String.
     */
    public String getSubject(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        String subjectTemp = null;
        ObjectValue selfTemp = null;
        String nameTemp = null;
        int state = 0;
        // Resume from the saved frame when the strand was suspended earlier
        if (strand.resumeIndex > 0) {
            StreamingMessage_getSubjectFrame frame = (StreamingMessage_getSubjectFrame) strand.frames[--strand.resumeIndex];
            subjectTemp = frame._2;
            selfTemp = frame._3;
            nameTemp = frame._4;
            state = frame.state;
        }

        String result = null;
        switch (state) {
        case 0:
            result = (String) this.get("subject");
        case 1:
            break;
        case 2:
        case 3:
            break;
        case 4:
            break;
        case 5:
            break;
        default:
            StreamingMessage_getSubjectFrame frame = new StreamingMessage_getSubjectFrame();
            frame._2 = subjectTemp;
            frame._3 = selfTemp;
            frame._4 = nameTemp;
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return result;
        }
        return result;
    }

    /**
     * The inner catch reports an ErrorValue to observability, and the code after both blocks then
     * stops observation and rethrows it. Any other Throwable goes to the outer catch, which stops
     * observation and rethrows it as is.
     */
    public Object ack(Strand strand) {
        ErrorValue error;
        try {
            try {
                strand.updateChannelDetails(new ChannelDetails[0]);
                if (strand.cancel) {
                    throw BallerinaErrors.createCancelledFutureError();
                }

                ObjectValue self = null;
                Object externResult = null;
                int state = 0;
                // Resume from the saved frame when the strand was suspended earlier
                if (strand.resumeIndex > 0) {
                    StreamingMessage_ackFrame frame = (StreamingMessage_ackFrame) strand.frames[--strand.resumeIndex];
                    self = frame._2;
                    externResult = frame._3;
                    state = frame.state;
                }

                Object result = null;
                switch (state) {
                    case 0:
                        // Observation starts only on a fresh run in state 0; a resumed call enters
                        // at case 1 and does not start it again.
                        ObserveUtils.startCallableObservation(strand, "ballerina/nats/StreamingMessage", "ack");
                        self = this;
                    case 1:
                        // The state is set to 1 before the external call, so a frame saved after a
                        // yield resumes at this call.
                        state = 1;
                        // When the strand comes back blocked on an external call, its result is
                        // taken from strand.returnValue instead of calling externAck a second
                        // time.
                        if (strand.isBlockedOnExtern()) {
                            strand.blockedOnExtern = false;
                            externResult = strand.returnValue;
                        } else {
                            externResult = message.externAck(strand, self, true);
                        }
                        // Suspend and save the frame if the extern call yielded
                        if (strand.isYielded()) {
                            break;
                        }
                        result = externResult;
                    case 2:
                    case 3:
                        ObserveUtils.stopObservation(strand);
                        return result;
                    case 4:
                    case 5:
                        ObserveUtils.stopObservation(strand);
                        return result;
                    case 6:
                        ObserveUtils.stopObservation(strand);
                        return result;
                    case 7:
                        ObserveUtils.stopObservation(strand);
                        return result;
                    default:
                        break;
                }
                // Reached after a yield or for a restored state above 7; self, the external result
                // and the state are saved for the next resume.
                StreamingMessage_ackFrame frame = new StreamingMessage_ackFrame();
                frame._2 = self;
                frame._3 = externResult;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
            } catch (ErrorValue e) {
                error = e;
                ObserveUtils.reportError(strand, error);
            }
        } catch (Throwable t) {
            ObserveUtils.stopObservation(strand);
            throw t;
        }
        ObserveUtils.stopObservation(strand);
        throw error;
    }

    /**
     * Stores subject and content through set, so checkFieldUpdate runs for each one; returns null.
     */
    public Object __init(Strand strand, String subject, boolean subjectPresent, ArrayValue content,
                         boolean contentPresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        String localSubject = null;
        ObjectValue localSelf = null;
        String localSubjectCopy = null;
        ArrayValue localContent = null;
        ObjectValue localSelfCopy = null;
        String localName = null;
        Object localResult = null;
        int state = 0;
        // Resume from the saved frame when the strand was suspended earlier
        if (strand.resumeIndex > 0) {
            StreamingMessage___initFrame frame = (StreamingMessage___initFrame) strand.frames[--strand.resumeIndex];
            // On resume the parameters themselves are replaced by the saved values, so the
            // caller's new arguments are ignored.
            subject = frame._2;
            subjectPresent = frame._syn0;
            content = frame._3;
            contentPresent = frame._syn1;
            localSubject = frame._4;
            localSelf = frame._5;
            localSubjectCopy = frame._6;
            localContent = frame._7;
            localSelfCopy = frame._8;
            localName = frame._9;
            localResult = frame._10;
            state = frame.state;
        }

        Object result = null;
        switch (state) {
            case 0:
                // The subject is set before the content; if the subject check throws, the content
                // is not assigned.
                this.set("subject", subject);
                this.set("content", content);
                result = null;
            case 1:
                break;
            case 2:
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                StreamingMessage___initFrame frame = new StreamingMessage___initFrame();
                frame._2 = subject;
                frame._syn0 = subjectPresent;
                frame._3 = content;
                frame._syn1 = contentPresent;
                frame._4 = localSubject;
                frame._5 = localSelf;
                frame._6 = localSubjectCopy;
                frame._7 = localContent;
                frame._8 = localSelfCopy;
                frame._9 = localName;
                frame._10 = localResult;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    @Override
    public Object call(Strand strand, String methodName, Object[] args) {
        // Unknown names fall out of the switch to the exception below.
        switch (methodName) {
            case "__init":
                // The arguments must arrive in the order subject, subjectPresent, content,
                // contentPresent. A null Boolean fails when it is unboxed, and the return value of
                // __init is dropped, so this case returns null.
                __init(strand, (String) args[0], (Boolean) args[1], (ArrayValue) args[2], (Boolean) args[3]);
                return null;
            case "getSubject":
                return getSubject(strand);
            case "getData":
                return getData(strand);
            case "ack":
                return ack(strand);
        }
        throw new BLangRuntimeException("No such field or method: " + methodName);
    }

    @Override
    public Object get(String fieldName) {
        switch(fieldName) {
            case "subject":
                return subject;
            case "content":
                return content;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the name is matched, so it sees every update, including one
        // for an unknown name, which then throws below. A value of the wrong Java type fails at
        // the cast.
        checkFieldUpdate(fieldName, value);
        switch(fieldName) {
            case "subject":
                subject = (String) value;
                return;
            case "content":
                content = (ArrayValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

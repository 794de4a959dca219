/*
 * Holds a NATS message's subject, content and reply subject as an object value whose fields are
 * read and written by name. __init stores its arguments through set, the three getters read them
 * back through get, and call routes a method name plus an array of value and presence-flag pairs
 * to the matching method. Each method resets its channel details and throws if the strand is
 * cancelled. When resumeIndex is above 0 it pops its frame and restores its locals and state; a
 * state outside the handled range saves them to a new frame.
 */
package ballerina.nats;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Object value for the nats Message type: a received message's subject, content and reply
 * subject. Fields are read and written by name through get/set, methods dispatched through call.
 */
public class $value$Message extends AbstractObjectValue implements ObjectValue {

    ArrayValue content;
    public final BLock $lockcontent = new BLock();
    Object replyTo;
    public final BLock $lockreplyTo = new BLock();
    String subject;
    public final BLock $locksubject = new BLock();

    public $value$Message(BObjectType type) {
        super(type);
    }

    public Object __init(Strand strand, String subject, boolean subjectPresent, ArrayValue content,
                         boolean contentPresent, Object replyTo, boolean replyToPresent) {
        // Runs on every entry, before the cancel check, giving the strand an empty channel-details
        // array since this method uses no channels.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        // A positive resumeIndex means an earlier call saved a frame; popping it decrements
        // resumeIndex and restores the three arguments, their presence flags and the state.
        if (strand.resumeIndex > 0) {
            Message___initFrame frame = (Message___initFrame) strand.frames[--strand.resumeIndex];
            subject = frame._2;
            subjectPresent = frame._syn0;
            content = frame._3;
            contentPresent = frame._syn1;
            replyTo = frame._4;
            replyToPresent = frame._syn2;
            state = frame.state;
        }
        Object result = null;
        // State 0 does all the work and falls through into the shared break; states 1 to 5 store
        // nothing and return null.
        switch (state) {
            case 0:
                // An omitted replyTo defaults to nil.
                if (!replyToPresent) {
                    replyTo = null;
                }
                // Writes go through set, so each passes checkFieldUpdate; subject and content are
                // stored as given even when their presence flags are false.
                this.set("content", content);
                this.set("subject", subject);
                this.set("replyTo", replyTo);
                result = null;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                // For any other state the locals go into a new frame at strand.frames[resumeIndex]
                // and resumeIndex is advanced, so the next call pops them back.
                Message___initFrame frame = new Message___initFrame();
                frame._2 = subject;
                frame._syn0 = subjectPresent;
                frame._3 = content;
                frame._syn1 = contentPresent;
                frame._4 = replyTo;
                frame._syn2 = replyToPresent;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    public ArrayValue getData(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            Message_getDataFrame frame = (Message_getDataFrame) strand.frames[--strand.resumeIndex];
            state = frame.state;
        }
        ArrayValue result = null;
        switch (state) {
            case 0:
                // Reads through get, so before __init has run this returns null, the Java field's
                // starting value.
                result = (ArrayValue) this.get("content");
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                Message_getDataFrame frame = new Message_getDataFrame();
                frame._1 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    public Object getReplyTo(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            Message_getReplyToFrame frame = (Message_getReplyToFrame) strand.frames[--strand.resumeIndex];
            state = frame.state;
        }
        Object result = null;
        switch (state) {
            case 0:
                // Null here can mean replyTo was omitted at __init or was given as nil.
                result = this.get("replyTo");
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                Message_getReplyToFrame frame = new Message_getReplyToFrame();
                frame._1 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    public String getSubject(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            Message_getSubjectFrame frame = (Message_getSubjectFrame) strand.frames[--strand.resumeIndex];
            state = frame.state;
        }
        String result = null;
        switch (state) {
            case 0:
                // The cast holds because set accepts only a String for subject.
                result = (String) this.get("subject");
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            default:
                Message_getSubjectFrame frame = new Message_getSubjectFrame();
                frame._1 = result;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
        return result;
    }

    @Override
    public Object call(Strand strand, String methodName, Object... args) {
        switch (methodName) {
            case "__init":
                // Arguments come as value and flag pairs in parameter order; the __init result is
                // dropped and call returns null.
                __init(strand, (String) args[0], (Boolean) args[1], (ArrayValue) args[2], (Boolean) args[3],
                        args[4], (Boolean) args[5]);
                return null;
            case "getData":
                return getData(strand);
            case "getReplyTo":
                return getReplyTo(strand);
            case "getSubject":
                return getSubject(strand);
        }
        // Reached for any unknown name, including field names, which call does not serve.
        throw new BLangRuntimeException("No such field or method: " + methodName);
    }

    @Override
    public Object get(String fieldName) {
        // Only the three field names resolve; method names and any other names throw.
        switch (fieldName) {
            case "content":
                return content;
            case "replyTo":
                return replyTo;
            case "subject":
                return subject;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate runs before the switch on every write, whatever the name; content and
        // subject are cast, so a value of the wrong Java class raises ClassCastException, while
        // replyTo accepts any value, including null.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "content":
                content = (ArrayValue) value;
                return;
            case "replyTo":
                replyTo = value;
                return;
            case "subject":
                subject = (String) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

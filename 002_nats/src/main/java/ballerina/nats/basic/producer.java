/*
 * Bridges Ballerina NATS producer calls to Java. Each extern method forwards the caller object and
 * its arguments to a static method in org.ballerinalang.nats.basic.producer, and turns any
 * Throwable into a Ballerina interop error. Request and publish results of Java types the runtime
 * does not model are wrapped in a HandleValue. The $annot_func methods build annotation maps as
 * resumable state machines. They pop a saved frame from strand.frames when resumeIndex is positive
 * and push one when they stop early, so frames are used last-in, first-out. $annot_func$1 and
 * $annot_func$3 call $annot_func$0 and $annot_func$2 through FPValue lambdas and nest the results
 * under "$param$.data".
 */
package ballerina.nats.basic;

import ballerina.nats.$annot_func$0Frame;
import ballerina.nats.$annot_func$1Frame;
import ballerina.nats.$annot_func$2Frame;
import ballerina.nats.$annot_func$3Frame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

/**
 * Declares no fields, so all state lives in the caller object passed in or in the strand's frame
 * stack.
 */
public class producer {

    /**
     * Hands initialisation of the caller object to Init.producerInit and returns nil once that
     * call returns normally.
     */
    public static java.lang.Object producerInit(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet) {
        try {
           
            org.ballerinalang.nats.basic.producer.Init.producerInit(($caller));
            return null;
        } catch (java.lang.Throwable e) {
            // Every Throwable, including Errors and unchecked exceptions, is rethrown as a
            // Ballerina interop error, so a failure reaches Ballerina code as an error value
            // rather than as a raw Java exception.
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Closes the caller's connection through CloseConnection.closeConnection and returns nil;
     * failures take the same interop-error path as producerInit.
     */
    public static java.lang.Object closeConnection(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet) {
        try {
           
            org.ballerinalang.nats.basic.producer.CloseConnection.closeConnection(($caller));
            return null;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
        
    }

    /**
     * Sends message on the subject held in the subject handle and returns the reply. The handle's
     * value must be a String; any other value fails the cast with ClassCastException, which the
     * catch turns into an interop error.
     */
    public static java.lang.Object externRequest(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet, org.ballerinalang.jvm.values.HandleValue subject, boolean subjectSet, java.lang.Object message, boolean messageSet, java.lang.Object timeout, boolean timeoutSet) {
        try {
            // When the caller omitted timeout, whatever sits in the unset slot is not passed on;
            // Request.externRequest receives null instead.
            if (!timeoutSet) {
                timeout = null;
            }
            Object result = org.ballerinalang.nats.basic.producer.Request.externRequest(($caller), ((java.lang.String) subject.getValue()), message, timeout);
            // Values the runtime already models (errors, numbers, booleans, reference values,
            // bytes) pass through unchanged, while anything else, such as a plain Java object, is
            // wrapped in a HandleValue. A null result fails every instanceof test, so it is
            // wrapped too, unlike in externPublish.
            if (result instanceof org.ballerinalang.jvm.values.ErrorValue || result instanceof java.lang.Number
                    || result instanceof java.lang.Boolean || result instanceof org.ballerinalang.jvm.values.RefValue
                    || result instanceof java.lang.Byte) {
                return result;
            } else {
                return new HandleValue(result);
            }
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Publishes message on the subject with an optional reply subject, using the same subject cast
     * and exception handling as externRequest.
     */
    public static java.lang.Object externPublish(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet, org.ballerinalang.jvm.values.HandleValue subject, boolean subjectSet, java.lang.Object message, boolean messageSet, java.lang.Object replyTo, boolean replyToSet) {
        try {
            // An omitted replyTo becomes null before the call, so Publish.externPublish never sees
            // the unset slot's value.
            if (!replyToSet) {
                replyTo = null;
            }
            Object result = org.ballerinalang.nats.basic.producer.Publish.externPublish(($caller), ((java.lang.String) subject.getValue()), message, replyTo);
            // The result of publish (nil or an error) is handed back; any other Java object is
            // wrapped in a HandleValue.
            if (result != null && !(result instanceof org.ballerinalang.jvm.values.ErrorValue) && !(result instanceof java.lang.Number)
                    && !(result instanceof java.lang.Boolean) && !(result instanceof org.ballerinalang.jvm.values.RefValue)
                    && !(result instanceof java.lang.Byte)) {
                return new HandleValue(result);
            }
            // Because of the explicit null check, a null result comes back as nil here, and
            // errors, numbers, booleans, reference values and bytes also return unchanged.
            return result;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    // Builds the "untainted" annotation map; resumes from a saved frame when the strand was yielded.
    public static MapValue $annot_func$0(Strand strand) {
        // Registers an empty set of channel details on the strand before any work is done.
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand stops here with a cancelled-future error, before any map is built.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object value = null;
        boolean flag = false;
        int state = 0;
        // A positive resumeIndex means a frame was saved on this strand. It is popped by
        // pre-decrementing the index, which mirrors the post-increment push in the default branch.
        if (strand.resumeIndex > 0) {
            $annot_func$0Frame frame = ($annot_func$0Frame) strand.frames[--strand.resumeIndex];
            MapValue savedMap = frame._0;
            key = frame._2;
            value = frame._3;
            flag = frame._4;
            state = frame.state;
        }
        MapValueImpl annotations = null;
        // On a fresh call state is 0. Case 0 builds the map and falls through into case 1, whose
        // break leaves the switch, so the method returns {"ballerina/lang.annotations:untainted":
        // true}. The block and next locals have no effect on the result.
        switch (state) {
            case 0:
                {
                    annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                    MapUtils.handleMapStore(annotations, "ballerina/lang.annotations:untainted", true);
                    int block = 0;
                }
            case 1:
                {
                    int block = 1;
                    int next = 4;
                    break;
                }
            case 2:
                {
                    int block = 2;
                }
            case 3:
                {
                    int block = 3;
                    int next = 4;
                    break;
                }
            case 4:
                {
                    int block = 4;
                    break;
                }
            case 5:
                break;
            // Reached only for a state outside 0 to 5. It copies the locals and state into a new
            // frame and pushes it so that a later call can pop it.
            default:
                {
                    $annot_func$0Frame frame = new $annot_func$0Frame();
                    frame._0 = annotations;
                    frame._2 = key;
                    frame._3 = value;
                    frame._4 = flag;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return annotations;
                }
        }
        int block = 5;
        return annotations;
    }

    // Builds the parameter annotation map for "data" from $annot_func$0; saves a frame when the strand yields.
    public static MapValue $annot_func$1(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue annotFunction = null;
        MapValue annotValue = null;
        int state = 0;
        MapValueImpl annotations = null;
        // Resuming restores the partly built map, the key, the function pointer and the state.
        // With state 1 the switch re-enters at the call that yielded.
        if (strand.resumeIndex > 0) {
            $annot_func$1Frame frame = ($annot_func$1Frame) strand.frames[--strand.resumeIndex];
            annotations = (MapValueImpl) frame._0;
            key = frame._2;
            annotFunction = frame._3;
            annotValue = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                {
                    // On a fresh call the key is "$param$.data" and the function pointer targets
                    // $annot_func$0, typed as taking no parameters and returning map<any>.
                    annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                    key = "$param$.data";
                    annotFunction = new FPValue(producer::$annot_func$0$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                    int block = 0;
                }
            case 1:
                // State is set to 1 before the call, so a frame saved after a yield resumes here
                // and repeats the call.
                state = 1;
                annotValue = (MapValue) annotFunction.call(new Object[]{strand});
                // If the callee yielded, its result is not stored. The break drops to the frame
                // push at the end, and the map comes back without the key.
                if (strand.isYielded()) {
                    break;
                }
                // On a normal return the nested map is stored under the key, giving
                // {"$param$.data": {"ballerina/lang.annotations:untainted": true}}. Control then
                // falls through case 2 into case 3, which returns it.
                MapUtils.handleMapStore(annotations, key, annotValue);
            case 2:
                {
                    int block = 2;
                }
            case 3:
                {
                    int block = 3;
                    int next = 6;
                    int last = 7;
                    return annotations;
                }
            case 4:
                {
                    int block = 4;
                }
            case 5:
                {
                    int block = 5;
                    int next = 6;
                    int last = 7;
                    return annotations;
                }
            case 6:
                {
                    int block = 6;
                    int next = 7;
                    return annotations;
                }
            case 7:
                {
                    int block = 7;
                    return annotations;
                }
            default:
                break;
        }
        // The frame is stored at resumeIndex before the index increments, so the matching resume
        // pops it with --resumeIndex.
        $annot_func$1Frame frame = new $annot_func$1Frame();
        frame._0 = annotations;
        frame._2 = key;
        frame._3 = annotFunction;
        frame._4 = annotValue;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return annotations;
    }

    // Builds the "untainted" annotation map; resumes from a saved frame when the strand was yielded.
    public static MapValue $annot_func$2(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object value = null;
        boolean flag = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            // Pops this function's own frame type, so the top frame on the strand must have been
            // pushed by $annot_func$2.
            $annot_func$2Frame frame = ($annot_func$2Frame) strand.frames[--strand.resumeIndex];
            MapValue savedMap = frame._0;
            key = frame._2;
            value = frame._3;
            flag = frame._4;
            state = frame.state;
        }
        MapValueImpl annotations = null;
        // Follows the same path as $annot_func$0: state 0 builds the untainted map, and case 1's
        // break sends it to the final return.
        switch (state) {
            case 0:
                {
                    annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                    MapUtils.handleMapStore(annotations, "ballerina/lang.annotations:untainted", true);
                    int block = 0;
                }
            case 1:
                {
                    int block = 1;
                    int next = 4;
                    break;
                }
            case 2:
                {
                    int block = 2;
                }
            case 3:
                {
                    int block = 3;
                    int next = 4;
                    break;
                }
            case 4:
                {
                    int block = 4;
                    break;
                }
            case 5:
                break;
            default:
                {
                    $annot_func$2Frame frame = new $annot_func$2Frame();
                    frame._0 = annotations;
                    frame._2 = key;
                    frame._3 = value;
                    frame._4 = flag;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return annotations;
                }
        }
        int block = 5;
        return annotations;
    }

    // Builds the parameter annotation map for "data" from $annot_func$2; saves a frame when the strand yields.
    public static MapValue $annot_func$3(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue annotFunction = null;
        MapValue annotValue = null;
        int state = 0;
        MapValueImpl annotations = null;
        if (strand.resumeIndex > 0) {
            // Restores the partial map, key, pointer and state saved when the earlier call to
            // $annot_func$2 yielded.
            $annot_func$3Frame frame = ($annot_func$3Frame) strand.frames[--strand.resumeIndex];
            annotations = (MapValueImpl) frame._0;
            key = frame._2;
            annotFunction = frame._3;
            annotValue = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                {
                    // Works like $annot_func$1, but the pointer targets $annot_func$2, so the
                    // result nests that untainted map under "$param$.data".
                    annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                    key = "$param$.data";
                    annotFunction = new FPValue(producer::$annot_func$2$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                    int block = 0;
                }
            case 1:
                state = 1;
                annotValue = (MapValue) annotFunction.call(new Object[]{strand});
                // A yield leaves the map without the key and saves state 1, so the resumed call
                // invokes $annot_func$2 again.
                if (strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(annotations, key, annotValue);
            case 2:
                {
                    int block = 2;
                }
            case 3:
                {
                    int block = 3;
                    int next = 6;
                    int last = 7;
                    return annotations;
                }
            case 4:
                {
                    int block = 4;
                }
            case 5:
                {
                    int block = 5;
                    int next = 6;
                    int last = 7;
                    return annotations;
                }
            case 6:
                {
                    int block = 6;
                    int next = 7;
                    return annotations;
                }
            case 7:
                {
                    int block = 7;
                    return annotations;
                }
            default:
                break;
        }
        // Pushes the frame that the resume branch above pops on the next call on this strand.
        $annot_func$3Frame frame = new $annot_func$3Frame();
        frame._0 = annotations;
        frame._2 = key;
        frame._3 = annotFunction;
        frame._4 = annotValue;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return annotations;
    }

    /**
     * Adapts $annot_func$0 to the Object[] shape that FPValue calls. args[0] must be the Strand,
     * which is what $annot_func$1 passes.
     */
    public static Object $annot_func$0$lambda$(Object[] args) {
        return $annot_func$0((Strand) args[0]);
    }

    /**
     * Adapts $annot_func$2 the same way for $annot_func$3. A non-Strand first argument fails the
     * cast.
     */
    public static Object $annot_func$2$lambda$(Object[] args) {
        return $annot_func$2((Strand) args[0]);
    }
}

/*
 * Bridges the Ballerina streaming producer to its Java implementation: createStreamingConnection
 * builds a streaming connection from a NATS connection, a cluster id, a client id and options,
 * externStreamingPublish sends data on a subject, and detachFromNatsConnection releases the
 * producer from the NATS connection. Results are sorted before return: errors, numbers, booleans,
 * bytes and Ballerina reference values pass through unchanged, publish also keeps strings, and
 * other Java objects are wrapped in a HandleValue. Every Throwable becomes an interop error. The
 * two annotation functions build maps of annotations, with $annot_func$5 storing the map from
 * $annot_func$4 under "$param$.data", and both save and restore their locals through strand frames
 * so they can resume after a yield.
 */
package ballerina.nats.streaming;

import ballerina.nats.$annot_func$4Frame;
import ballerina.nats.$annot_func$5Frame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.nats.streaming.producer.CloseConnection;
import org.ballerinalang.nats.streaming.producer.CreateStreamingConnection;
import org.ballerinalang.nats.streaming.producer.Publish;

public class producer {

    public static Object detachFromNatsConnection(Strand strand, Object producerObj, boolean producerSet,
            Object natsConnection, boolean natsConnectionSet) {
        try {
            // The producer and the NATS connection arrive untyped and are passed on as given; the
            // set flags are not consulted.
            Object value = CloseConnection.detachFromNatsConnection(producerObj, natsConnection);
            // The result (nil or an error) is handed back; any other Java object as a handle
            if (value != null && !(value instanceof ErrorValue) && !(value instanceof Number) && !(value instanceof Boolean)
                    && !(value instanceof RefValue) && !(value instanceof Byte)) {
                // String is not among the kinds checked above, so a String result, for example,
                // ends up here wrapped in a handle.
                return new HandleValue(value);
            }

            return value;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    public static Object createStreamingConnection(Strand strand, Object producerObj, boolean producerSet,
            Object natsConnection, boolean natsConnectionSet, HandleValue clusterId, boolean clusterIdSet,
            Object clientId, boolean clientIdSet, Object options, boolean optionsSet) {
        try {
            // The clusterId handle must hold a String, otherwise the cast throws and the catch
            // below turns that into an interop error.
            CreateStreamingConnection.createStreamingConnection(producerObj, natsConnection,
                    (String) clusterId.getValue(), clientId, options);
            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    public static Object externStreamingPublish(Strand strand, ObjectValue producerObj, boolean producerSet,
            HandleValue subject, boolean subjectSet, Object publishData, boolean publishDataSet) {
        try {
            // The publish result is returned: the message id (a string) and Ballerina-native
            // values as they are, anything else wrapped in a handle.
            Object value = Publish.externStreamingPublish(producerObj, (String) subject.getValue(), publishData);
            Object result;
            // String is kept here as well, so a returned message id stays a plain string; a null
            // result fails every instanceof test and is therefore wrapped.
            if (value instanceof ErrorValue || value instanceof Number || value instanceof Boolean
                    || value instanceof RefValue || value instanceof Byte || value instanceof String) {
                result = value;
            } else {
                result = new HandleValue(value);
            }

            return result;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    /**
     * Builds a map with the single entry "ballerina/lang.annotations:untainted" set to true; a
     * fresh call has state 0, so only case 0 does any work.
     */
    public static MapValue $annot_func$4(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // A cancelled strand stops here before any map is built.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String savedKey = null;
        Object savedValue = null;
        boolean savedFlag = false;
        int state = 0;
        // Restore the saved locals when the strand resumes
        if (strand.resumeIndex > 0) {
            $annot_func$4Frame frame = ($annot_func$4Frame) strand.frames[--strand.resumeIndex];
            savedKey = frame._2;
            savedValue = frame._3;
            savedFlag = frame._4;
            state = frame.state;
        }
        MapValueImpl annotations = null;
        switch (state) {
            case 0:
                annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                MapUtils.handleMapStore(annotations, "ballerina/lang.annotations:untainted", true);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            // A state outside 0 to 5 pushes a frame with the current locals and increments
            // resumeIndex so that a later call can pop it.
            default:
                {
                    // Save the locals so the strand can resume here
                    $annot_func$4Frame frame = new $annot_func$4Frame();
                    frame._0 = annotations;
                    frame._2 = savedKey;
                    frame._3 = savedValue;
                    frame._4 = savedFlag;
                    frame.state = state;
                    strand.frames[strand.resumeIndex++] = frame;
                    return annotations;
                }
        }
        return annotations;
    }

    /**
     * Calls $annot_func$4 through a function pointer and stores the resulting map under
     * "$param$.data", which yields a map with one entry.
     */
    public static MapValue $annot_func$5(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue annotationFunction = null;
        MapValue annotationValue = null;
        int state = 0;
        MapValueImpl annotations = null;
        // Restore the saved locals when the strand resumes
        if (strand.resumeIndex > 0) {
            $annot_func$5Frame frame = ($annot_func$5Frame) strand.frames[--strand.resumeIndex];
            annotations = (MapValueImpl) frame._0;
            key = frame._2;
            annotationFunction = frame._3;
            annotationValue = frame._4;
            state = frame.state;
        }
        switch (state) {
            case 0:
                annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
                key = "$param$.data";
                // Wrapping $annot_func$4 in an FPValue typed as a no-argument function returning
                // map<any> lets it be invoked with just the strand in the argument array.
                annotationFunction = new FPValue(producer::$annot_func$4$lambda$,
                        new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
            // Case 0 falls through into case 1, so a fresh call goes straight to the invocation,
            // and a call resumed with state 1 re-enters at the same point.
            case 1:
                state = 1;
                annotationValue = (MapValue) annotationFunction.call(new Object[]{strand});
                // If the called function yielded, the store is skipped and control leaves the
                // switch to save a frame with state 1, so resuming repeats the call.
                if (strand.isYielded()) {
                    break;
                }
                // Falls through to the shared return of the filled map.
                MapUtils.handleMapStore(annotations, key, annotationValue);
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return annotations;
            default:
                break;
        }
        // Save the locals so the strand can resume here
        $annot_func$5Frame frame = new $annot_func$5Frame();
        frame._0 = annotations;
        frame._2 = key;
        frame._3 = annotationFunction;
        frame._4 = annotationValue;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return annotations;
    }

    /**
     * Adapter with the Object[] signature that FPValue invokes: args[0] must be the strand, and it
     * is forwarded to $annot_func$4.
     */
    public static Object $annot_func$4$lambda$(Object[] args) {
        return $annot_func$4((Strand) args[0]);
    }
}

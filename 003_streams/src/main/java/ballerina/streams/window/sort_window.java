/*
 * Builds a sort window object and supplies small helpers, all written to run on a Ballerina strand
 * that can suspend and later resume them. `sort` creates a `$value$SortWindow` of the module's
 * registered SortWindow type, runs its `__init` with the next-process pointer and the window
 * parameters, and returns the window once that init finishes. `$lambda$3` reads one event field
 * whose name comes from the params map. `$annot_func$18` builds a map whose "$returns$" entry is
 * the tainted-annotation map made by `$annot_func$19`, reached through the
 * `$annot_func$19$lambda$` adapter. When a call yields, `sort` and `$annot_func$18` push their
 * locals and state as a frame onto strand.frames, and the next call with resumeIndex above zero
 * pops that frame and continues from the saved state.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$18Frame;
import ballerina.streams.$annot_func$19Frame;
import ballerina.streams.$lambda$3Frame;
import ballerina.streams.$value$SortWindow;
import ballerina.streams.___init;
import ballerina.streams.sortFrame;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

public class sort_window {

    /**
     * Returns event[params["field"]]; for example, params {"field": "price"} and event {"price":
     * 5} give 5. A non-string value under "field" fails the String cast with a ClassCastException.
     */
    public static Object $lambda$3(Strand strand, MapValue params, boolean paramsProvided, MapValue event, boolean eventProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // The cancellation check runs before any frame is popped or work is done, so a cancelled
        // strand raises a cancelled-future error instead of running the body.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue param = null;
        String fn = null;
        MapValue f = null;
        String paramName = null;
        Object paramValue = null;
        int state = 0;
        // A positive resumeIndex means a frame from an earlier suspended call sits on top of
        // strand.frames. Decrementing before indexing mirrors the post-increment used when frames
        // are pushed, so the most recent frame is the one restored.
        if (((strand.resumeIndex > 0))) {
            $lambda$3Frame frame = ($lambda$3Frame)(strand.frames[(--strand.resumeIndex)]);
            Object result = frame._0;
            params = frame._1;
            paramsProvided = frame._syn0;
            event = frame._2;
            eventProvided = frame._syn1;
            param = frame._3;
            fn = frame._4;
            f = frame._5;
            paramName = frame._6;
            paramValue = frame._7;
            state = frame.state;
        }

        Object result = null;
        // Only state 0 computes a value; states 1 to 5 leave result null and return it.
        switch(state) {
          case 0:
            // Reads the value of the field named by params["field"] from the event.
            result = event.get((String) params.get("field"));
            break;
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
            break;
          default: {
            $lambda$3Frame frame = new $lambda$3Frame();
            frame._0 = result;
            frame._1 = params;
            frame._syn0 = paramsProvided;
            frame._2 = event;
            frame._syn1 = eventProvided;
            frame._3 = param;
            frame._4 = fn;
            frame._5 = f;
            frame._6 = paramName;
            frame._7 = paramValue;
            frame.state = state;
            strand.frames[strand.resumeIndex++]= frame;
            return result;
          }
        }
        return result;
    }

    /**
     * On a normal run this returns the initialised window. If `__init` yields, it returns null
     * after saving a frame, and the resumed call re-enters at the `__init` call on the same saved
     * object instead of building a second window.
     */
    public static ObjectValue sort(Strand strand, ArrayValue windowParameters, boolean windowParametersProvided, Object nextProcessPointer, boolean nextProcessPointerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object defaultPointer = null;
        ObjectValue unusedWindow = null;
        ObjectValue sortWindowRef = null;
        ObjectValue initTarget = null;
        Object runOnStreamPointer = null;
        ArrayValue parameters = null;
        Object initReturn = null;
        int state = 0;
        if (((strand.resumeIndex > 0))) {
            sortFrame frame = (sortFrame)(strand.frames[(--strand.resumeIndex)]);
            ObjectValue result = frame._0;
            windowParameters = frame._1;
            windowParametersProvided = frame._syn0;
            nextProcessPointer = frame._2;
            nextProcessPointerProvided = frame._syn1;
            defaultPointer = frame._4;
            unusedWindow = frame._5;
            sortWindowRef = frame._6;
            initTarget = frame._8;
            runOnStreamPointer = frame._9;
            parameters = frame._10;
            initReturn = frame._11;
            state = frame.state;
        }

        ObjectValue result = null;
        // The labels are resume targets. Leaving callInit skips construction and goes straight to
        // `__init`, leaving finish returns the stored result, and leaving suspend falls to the
        // frame-saving code. For example, a first call runs state 0, constructs the window, sets
        // state 5 and calls `__init`; if that yields, state 5 is saved, and the next call jumps
        // through case 5 to repeat the `__init` call.
        suspend: {
            finish: {
                callInit: {
                    switch(state) {
                      case 0:
                        // nextProcessPointer defaults to nil when not provided
                        if (!nextProcessPointerProvided) {
                            defaultPointer = null;
                            nextProcessPointer = defaultPointer;
                        }
                        break;
                      case 1:
                      case 2:
                      case 3:
                        break;
                      case 4:
                      case 5:
                        break callInit;
                      case 6:
                        break finish;
                      case 7:
                      case 8:
                      case 9:
                      case 10:
                      case 11:
                        return result;
                      default:
                        break suspend;
                    }
                    // The object type comes from the module's `___init` holder, so every window
                    // built here shares that registered SortWindow type.
                    sortWindowRef = new $value$SortWindow((BObjectType) ___init.$type$SortWindow);
                    initTarget = sortWindowRef;
                    runOnStreamPointer = nextProcessPointer;
                    parameters = windowParameters;
                    initReturn = null;
                }
                // State is set to 5 before the call so that, if the strand yields inside `__init`,
                // the saved frame records that resumption must re-enter at this call.
                state = 5;
                // Both arguments are passed with their provided flags set to true, so `__init`
                // always receives the pointer (possibly nil) and the parameter array.
                initTarget.call(strand, "__init", runOnStreamPointer, true, parameters, true);
                // On a yield the result is still null; the frame pushed below keeps sortWindowRef
                // and initTarget for the resumed call.
                if (strand.isYielded()) {
                    break suspend;
                }
                // The window is handed back only after `__init` has finished without yielding.
                result = sortWindowRef;
            }
            return result;
        }

        // Save the frame so the call can resume after the strand yields.
        sortFrame frame = new sortFrame();
        frame._0 = result;
        frame._1 = windowParameters;
        frame._syn0 = windowParametersProvided;
        frame._2 = nextProcessPointer;
        frame._syn1 = nextProcessPointerProvided;
        frame._4 = defaultPointer;
        frame._5 = unusedWindow;
        frame._6 = sortWindowRef;
        frame._8 = initTarget;
        frame._9 = runOnStreamPointer;
        frame._10 = parameters;
        frame._11 = initReturn;
        frame.state = state;
        strand.frames[strand.resumeIndex++]= frame;
        return result;
    }

    /**
     * Returns a new map of type map<any> with "ballerina/lang.annotations:tainted" set to true.
     */
    public static MapValue $annot_func$19(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object value = null;
        boolean __pathTaken = false;
        int state = 0;
        if (((strand.resumeIndex > 0))) {
            $annot_func$19Frame frame = ($annot_func$19Frame)(strand.frames[(--strand.resumeIndex)]);
            MapValue moduleAnnotations = frame._0;
            key = frame._2;
            value = frame._3;
            __pathTaken = frame._4;
            state = frame.state;
        }

        MapValueImpl moduleAnnotations = null;
        switch(state) {
          case 0:
            moduleAnnotations = new MapValueImpl(new BMapType(BTypes.typeAny));
            MapUtils.handleMapStore(moduleAnnotations, "ballerina/lang.annotations:tainted", true);
            break;
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
            break;
          default: {
            $annot_func$19Frame frame = new $annot_func$19Frame();
            frame._0 = moduleAnnotations;
            frame._2 = key;
            frame._3 = value;
            frame._4 = __pathTaken;
            frame.state = state;
            strand.frames[strand.resumeIndex++]= frame;
            return moduleAnnotations;
          }
        }
        return moduleAnnotations;
    }

    /**
     * Returns a map whose "$returns$" key holds the map built by `$annot_func$19`, which is
     * invoked through an FPValue whose function type takes no parameters and returns map<any>.
     */
    public static MapValue $annot_func$18(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        FPValue value = null;
        MapValue returned = null;
        int state = 0;
        MapValueImpl moduleAnnotations = null;
        if (((strand.resumeIndex > 0))) {
            $annot_func$18Frame frame = ($annot_func$18Frame)(strand.frames[(--strand.resumeIndex)]);
            moduleAnnotations = (MapValueImpl) frame._0;
            key = frame._2;
            value = frame._3;
            returned = frame._4;
            state = frame.state;
        }

        switch(state) {
          case 0:
            moduleAnnotations = new MapValueImpl(new BMapType(BTypes.typeAny));
            key = "$returns$";
            value = new FPValue(sort_window::$annot_func$19$lambda$, new BFunctionType(new BType[]{}, new BMapType(BTypes.typeAny)));
          // Case 0 falls through into case 1, so a first run and a resumed run share the same
          // call. On resume, moduleAnnotations, key and value come back from the frame.
          case 1:
            state = 1;
            returned = (MapValue) value.call(new Object[]{strand});
            // If the call yields, the map does not yet hold "$returns$"; breaking here saves state
            // 1 so the resumed call repeats the invocation and then stores the entry.
            if (strand.isYielded()) {
                break;
            }
            // The entry is stored only after a completed, non-yielding call, so "$returns$" always
            // holds a finished map.
            MapUtils.handleMapStore(moduleAnnotations, key, returned);
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
            return moduleAnnotations;
          default:
            break;
        }

        // Save the frame so the call can resume after the strand yields.
        $annot_func$18Frame frame = new $annot_func$18Frame();
        frame._0 = moduleAnnotations;
        frame._2 = key;
        frame._3 = value;
        frame._4 = returned;
        frame.state = state;
        strand.frames[strand.resumeIndex++]= frame;
        return moduleAnnotations;
    }

    /**
     * Adapter that matches the Object[] calling shape FPValue uses; args[0] must be the Strand,
     * and any other type fails the cast.
     */
    public static Object $annot_func$19$lambda$(Object[] args) {
        return $annot_func$19((Strand) args[0]);
    }
}

/*
 * Builds a time-accumulating window object and the helpers around it, all able to suspend on a
 * Ballerina strand and resume later. `timeAccum` creates a `$value$TimeAccumulatingWindow` of the
 * module's registered type, calls its `__init` with the next-process pointer and window
 * parameters, and returns it once init completes. `$lambda$4` takes the object stored under "self"
 * in its params map and calls its `process` method with an event array. `$annot_func$20` builds a
 * map whose "$returns$" entry is the tainted-annotation map from `$annot_func$21`, called via its
 * adapter. A method that yields pushes its locals and current state onto strand.frames, and its
 * next call pops them back when resumeIndex is above zero.
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$20Frame;
import ballerina.streams.$annot_func$21Frame;
import ballerina.streams.$lambda$4Frame;
import ballerina.streams.$value$TimeAccumulatingWindow;
import ballerina.streams.___init;
import ballerina.streams.timeAccumFrame;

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

public class time_accumulating_window {

    /**
     * Forwards the events to params["self"].process and returns nil. A value under "self" that is
     * not an object fails the ObjectValue cast with a ClassCastException.
     */
    public static Object $lambda$4(Strand strand, MapValue params, boolean paramsProvided, ArrayValue events, boolean eventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // The cancellation check comes before any resume or work, so a cancelled strand throws a
        // cancelled-future error and nothing runs.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue param = null;
        String selfKey = null;
        ObjectValue self = null;
        ArrayValue evts = null;
        Object paramValue = null;
        int state = 0;
        // Restores the frame left by a suspended call. The pre-decrement here pairs with the
        // post-increment on push, so frames act as a stack.
        if (((strand.resumeIndex > 0))) {
            $lambda$4Frame frame = ($lambda$4Frame)(strand.frames[(--strand.resumeIndex)]);
            Object result = frame._0;
            params = frame._1;
            paramsProvided = frame._syn0;
            events = frame._2;
            eventsProvided = frame._syn1;
            param = frame._3;
            selfKey = frame._4;
            self = frame._5;
            evts = frame._6;
            paramValue = frame._7;
            state = frame.state;
        }

        Object result = null;
        switch(state) {
          case 0:
            param = params;
            selfKey = "self";
            // self is read once on the first run and kept in the frame, so a resumed call targets
            // the same object even if params has changed since.
            self = (ObjectValue) param.get(selfKey);
            evts = events;
            paramValue = null;
          // Reached by falling through from case 0 on a first run, or directly on resume with self
          // and evts restored. State 1 is recorded before `process` so a yield resumes at this
          // call.
          case 1:
            // Hands the events to the window object captured as "self".
            state = 1;
            self.call(strand, "process", evts, true);
            // A yield leaves result null and saves the frame below, so `process` is called again
            // on resume.
            if (strand.isYielded()) {
                break;
            }
            // Any value returned by `process` is discarded, so the lambda yields nil once the call
            // completes.
            result = null;
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
            return result;
          default:
            break;
        }

        // Save the frame so the call can resume after the strand yields.
        $lambda$4Frame frame = new $lambda$4Frame();
        frame._0 = result;
        frame._1 = params;
        frame._syn0 = paramsProvided;
        frame._2 = events;
        frame._syn1 = eventsProvided;
        frame._3 = param;
        frame._4 = selfKey;
        frame._5 = self;
        frame._6 = evts;
        frame._7 = paramValue;
        frame.state = state;
        strand.frames[strand.resumeIndex++]= frame;
        return result;
    }

    /**
     * The normal run returns the initialised window. If `__init` yields, it returns null and saves
     * a frame so the resumed call repeats only the `__init` call on the saved object.
     */
    public static ObjectValue timeAccum(Strand strand, ArrayValue windowParameters, boolean windowParametersProvided, Object nextProcessPointer, boolean nextProcessPointerProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object defaultPointer = null;
        ObjectValue unusedWindow = null;
        ObjectValue timeAccumWindowRef = null;
        ObjectValue initTarget = null;
        Object runOnStreamPointer = null;
        ArrayValue parameters = null;
        Object initReturn = null;
        int state = 0;
        if (((strand.resumeIndex > 0))) {
            timeAccumFrame frame = (timeAccumFrame)(strand.frames[(--strand.resumeIndex)]);
            ObjectValue result = frame._0;
            windowParameters = frame._1;
            windowParametersProvided = frame._syn0;
            nextProcessPointer = frame._2;
            nextProcessPointerProvided = frame._syn1;
            defaultPointer = frame._4;
            unusedWindow = frame._5;
            timeAccumWindowRef = frame._6;
            initTarget = frame._8;
            runOnStreamPointer = frame._9;
            parameters = frame._10;
            initReturn = frame._11;
            state = frame.state;
        }

        ObjectValue result = null;
        // Labelled blocks act as jump targets for resumed states: states 4 and 5 skip
        // construction, state 6 returns the held result, and an unknown state goes straight to
        // frame saving. For example, after a yield saved at state 5, the next call restores
        // initTarget and re-runs `__init` without creating another object.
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
                    // The registered TimeAccumulatingWindow type from `___init` gives each window
                    // built here the same object type.
                    timeAccumWindowRef = new $value$TimeAccumulatingWindow((BObjectType) ___init.$type$TimeAccumulatingWindow);
                    initTarget = timeAccumWindowRef;
                    runOnStreamPointer = nextProcessPointer;
                    parameters = windowParameters;
                    initReturn = null;
                }
                // Setting state before the call makes a suspended `__init` resume here rather than
                // at construction.
                state = 5;
                initTarget.call(strand, "__init", runOnStreamPointer, true, parameters, true);
                // The window reference is not returned on a yield; it stays in the frame until
                // `__init` completes.
                if (strand.isYielded()) {
                    break suspend;
                }
                result = timeAccumWindowRef;
            }
            return result;
        }

        // Save the frame so the call can resume after the strand yields.
        timeAccumFrame frame = new timeAccumFrame();
        frame._0 = result;
        frame._1 = windowParameters;
        frame._syn0 = windowParametersProvided;
        frame._2 = nextProcessPointer;
        frame._syn1 = nextProcessPointerProvided;
        frame._4 = defaultPointer;
        frame._5 = unusedWindow;
        frame._6 = timeAccumWindowRef;
        frame._8 = initTarget;
        frame._9 = runOnStreamPointer;
        frame._10 = parameters;
        frame._11 = initReturn;
        frame.state = state;
        strand.frames[strand.resumeIndex++]= frame;
        return result;
    }

    /**
     * Returns a new map<any> with "ballerina/lang.annotations:tainted" mapped to true.
     */
    public static MapValue $annot_func$21(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String key = null;
        Object value = null;
        boolean __pathTaken = false;
        int state = 0;
        if (((strand.resumeIndex > 0))) {
            $annot_func$21Frame frame = ($annot_func$21Frame)(strand.frames[(--strand.resumeIndex)]);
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
            $annot_func$21Frame frame = new $annot_func$21Frame();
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
     * Returns a map with "$returns$" mapped to the result of `$annot_func$21`, invoked as a
     * function value of type function () returns map<any>.
     */
    public static MapValue $annot_func$20(Strand strand) {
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
            $annot_func$20Frame frame = ($annot_func$20Frame)(strand.frames[(--strand.resumeIndex)]);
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
            value = new FPValue(time_accumulating_window::$annot_func$21$lambda$, new BFunctionType(new BType[]{}, new BMapType(BTypes.typeAny)));
          // The fall-through from case 0 lets first and resumed runs share this call; on resume
          // the map, key and function value come from the frame.
          case 1:
            state = 1;
            returned = (MapValue) value.call(new Object[]{strand});
            // On a yield the entry is not yet stored; state 1 is saved so the resumed call repeats
            // the call before storing.
            if (strand.isYielded()) {
                break;
            }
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
        $annot_func$20Frame frame = new $annot_func$20Frame();
        frame._0 = moduleAnnotations;
        frame._2 = key;
        frame._3 = value;
        frame._4 = returned;
        frame.state = state;
        strand.frames[strand.resumeIndex++]= frame;
        return moduleAnnotations;
    }

    /**
     * Bridges FPValue's Object[] calling convention to `$annot_func$21`; the first element must be
     * the Strand.
     */
    public static Object $annot_func$21$lambda$(Object[] args) {
        return $annot_func$21((Strand) args[0]);
    }
}

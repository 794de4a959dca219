/*
 * Builds and drives a stream window object whose runtime type comes from
 * ___init.$type$DelayWindow. The delay function allocates that object and runs its __init method
 * with the window parameters and next process pointer, and $lambda$0 passes an event array to the
 * process method of the object stored under "self" in a closure map. Each function is a resumable
 * state machine on a Strand. When a call yields, the locals and the state are pushed as a frame on
 * strand.frames, and the next entry pops that frame and jumps back to the saved state.
 * $annot_func$6 stores the map built by $annot_func$7 under "$returns$".
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$6Frame;
import ballerina.streams.$annot_func$7Frame;
import ballerina.streams.$lambda$0Frame;
import ballerina.streams.$value$DelayWindow;
import ballerina.streams.___init;
import ballerina.streams.delayFrame;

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

/**
 * Generated functions of the streams {@code delay} window.
 *
 */
public class delay_window {
	/**
	 * The closure map and the events each come with a boolean flag, and those flags are only
	 * carried through saved frames. Every path returns null.
	 */
	public static Object $lambda$0(Strand strand, MapValue paramMap, boolean paramMapFlag, ArrayValue events,
			boolean eventsFlag) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		// A cancelled strand fails at once with a cancelled-future error, before any saved frame
		// is popped.
		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		MapValue closureMap = null;
		String selfKey = null;
		ObjectValue selfObject = null;
		ArrayValue processEvents = null;
		Object nilTemp = null;
		int state = 0;
		// A positive resumeIndex means this call is resuming after a yield. The top frame is
		// popped, and every local, the state included, is restored from it.
		if (strand.resumeIndex > 0) {
			$lambda$0Frame frame = ($lambda$0Frame) strand.frames[--strand.resumeIndex];
			paramMap = frame._1;
			paramMapFlag = frame._syn0;
			events = frame._2;
			eventsFlag = frame._syn1;
			closureMap = frame._3;
			selfKey = frame._4;
			selfObject = frame._5;
			processEvents = frame._6;
			nilTemp = frame._7;
			state = frame.state;
		}
		Object result = null;
		switch (state) {
		case 0:
			// State 0 falls through into state 1, so a fresh call sets up the locals and then
			// makes the process call without leaving the switch.
			closureMap = paramMap;
			selfKey = "self";
			selfObject = (ObjectValue) closureMap.get(selfKey);
			processEvents = events;
			nilTemp = null;
		case 1:
			state = 1;
			Object[] processArgs = new Object[2];
			processArgs[0] = processEvents;
			processArgs[1] = true;
			// The true after the events marks that argument as supplied, matching the value and
			// flag pairs these functions take as parameters.
			selfObject.call(strand, "process", processArgs);
			// If process yielded, the break leaves the switch with state 1 and the locals are
			// saved, so a resume makes the call again. Otherwise control falls into case 2 and
			// returns null.
			if (strand.isYielded()) {
				break;
			}
			result = null;
		case 2:
			return null;
		case 3:
			return null;
		case 4:
			return null;
		case 5:
			return null;
		case 6:
			return null;
		case 7:
			return null;
		}
		// Reached only after a yield. The frame is stored at resumeIndex and the index is
		// advanced, so the next entry pops it back, last in, first out.
		$lambda$0Frame savedFrame = new $lambda$0Frame();
		savedFrame._0 = result;
		savedFrame._1 = paramMap;
		savedFrame._syn0 = paramMapFlag;
		savedFrame._2 = events;
		savedFrame._syn1 = eventsFlag;
		savedFrame._3 = closureMap;
		savedFrame._4 = selfKey;
		savedFrame._5 = selfObject;
		savedFrame._6 = processEvents;
		savedFrame._7 = nilTemp;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return null;

	}

	/**
	 * Returns the initialised window object, or null when __init yields and the call has to be
	 * resumed.
	 */
	public static ObjectValue delay(Strand strand, ArrayValue windowParameters, boolean windowParametersFlag,
			Object nextProcessPointer, boolean nextProcessPointerFlag) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		Object defaultValue = null;
		ObjectValue unusedObject = null;
		ObjectValue delayWindow = null;
		ObjectValue initTarget = null;
		Object initNextProcessPointer = null;
		ArrayValue initWindowParameters = null;
		Object nilTemp = null;
		int state = 0;
		if (strand.resumeIndex > 0) {
			delayFrame frame = (delayFrame) strand.frames[--strand.resumeIndex];
			windowParameters = frame._1;
			windowParametersFlag = frame._syn0;
			nextProcessPointer = frame._2;
			nextProcessPointerFlag = frame._syn1;
			defaultValue = frame._4;
			unusedObject = frame._5;
			delayWindow = frame._6;
			initTarget = frame._8;
			initNextProcessPointer = frame._9;
			initWindowParameters = frame._10;
			nilTemp = frame._11;
			state = frame.state;
		}
		ObjectValue result = null;
		switch (state) {
		case 0:
			// a next process pointer that was not passed defaults to nil
			nextProcessPointerFlag = !nextProcessPointerFlag;
			// For example, a caller that omits the pointer passes flag false. The inversion turns
			// it to true, so the pointer is set to nil before the object is built. A flag of true
			// becomes false, and the given pointer is kept.
			if (nextProcessPointerFlag) {
				defaultValue = null;
				nextProcessPointer = defaultValue;
			}
		case 1:
		case 2:
		case 3:
			// A new object is built only at state 3 or below. A resume at state 5 reuses the saved
			// delayWindow, so the same instance is initialised and returned.
			delayWindow = new $value$DelayWindow((BObjectType) ___init.$type$DelayWindow);
			initTarget = delayWindow;
			initNextProcessPointer = nextProcessPointer;
			initWindowParameters = windowParameters;
			nilTemp = null;
		case 4:
		case 5:
			state = 5;
			Object[] initArgs = new Object[4];
			initArgs[0] = initNextProcessPointer;
			initArgs[1] = true;
			initArgs[2] = initWindowParameters;
			initArgs[3] = true;
			initTarget.call(strand, "__init", initArgs);
			if (strand.isYielded()) {
				break;
			}
			// result is set only when __init finished without yielding, and the fall-through into
			// case 6 returns it.
			result = delayWindow;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			return result;
		}
		delayFrame savedFrame = new delayFrame();
		savedFrame._0 = result;
		savedFrame._1 = windowParameters;
		savedFrame._syn0 = windowParametersFlag;
		savedFrame._2 = nextProcessPointer;
		savedFrame._syn1 = nextProcessPointerFlag;
		savedFrame._4 = defaultValue;
		savedFrame._5 = unusedObject;
		savedFrame._6 = delayWindow;
		savedFrame._8 = initTarget;
		savedFrame._9 = initNextProcessPointer;
		savedFrame._10 = initWindowParameters;
		savedFrame._11 = nilTemp;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return result;

	}

	public static MapValue $annot_func$7(Strand strand) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		String keyTemp = null;
		Object valueTemp = null;
		boolean flagTemp = false;
		int state = 0;
		if (strand.resumeIndex > 0) {
			$annot_func$7Frame frame = ($annot_func$7Frame) strand.frames[--strand.resumeIndex];
			keyTemp = frame._2;
			valueTemp = frame._3;
			flagTemp = frame._4;
			state = frame.state;
		}
		MapValueImpl annotations = null;
		switch (state) {
		case 0:
			BMapType mapType = new BMapType(BTypes.typeAny);
			annotations = new MapValueImpl(mapType);
			// The key joins the module prefix to the annotation name, giving
			// "ballerina/lang.annotations:tainted", whose value is true.
			String taintedKey = "ballerina/lang.annotations:" + "tainted";
			MapUtils.handleMapStore(annotations, taintedKey, true);
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			return annotations;
		}
		$annot_func$7Frame savedFrame = new $annot_func$7Frame();
		savedFrame._0 = annotations;
		savedFrame._2 = keyTemp;
		savedFrame._3 = valueTemp;
		savedFrame._4 = flagTemp;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return annotations;

	}

	/**
	 * Returns a map whose "$returns$" entry is the tainted map made by $annot_func$7.
	 */
	public static MapValue $annot_func$6(Strand strand) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		String returnsKey = null;
		FPValue taintedAnnotationsFunction = null;
		MapValue returnsAnnotations = null;
		int state = 0;
		MapValueImpl annotations = null;
		// The resume path restores the partly built map from frame._0, so after a resumed call the
		// entry goes into the map created before the yield.
		if (strand.resumeIndex > 0) {
			$annot_func$6Frame frame = ($annot_func$6Frame) strand.frames[--strand.resumeIndex];
			annotations = (MapValueImpl) frame._0;
			returnsKey = frame._2;
			taintedAnnotationsFunction = frame._3;
			returnsAnnotations = frame._4;
			state = frame.state;
		}
		switch (state) {
		case 0:
			BMapType mapType = new BMapType(BTypes.typeAny);
			annotations = new MapValueImpl(mapType);
			returnsKey = "$returns$";
			// The function value wraps $annot_func$7$lambda$ with a type that takes no parameters
			// and returns a map of any. It is called with the strand as its only array element.
			taintedAnnotationsFunction = new FPValue<Object[], Object>(delay_window::$annot_func$7$lambda$,
					new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
		case 1:
			state = 1;
			Object[] callArgs = new Object[1];
			callArgs[0] = strand;
			returnsAnnotations = (MapValue) taintedAnnotationsFunction.call(callArgs);
			// On a yield, the break saves state 1 so that the next entry calls the function value
			// again. Otherwise its map is stored under "$returns$".
			if (strand.isYielded()) {
				break;
			}
			MapUtils.handleMapStore(annotations, returnsKey, returnsAnnotations);
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return annotations;
		}
		$annot_func$6Frame savedFrame = new $annot_func$6Frame();
		savedFrame._0 = annotations;
		savedFrame._2 = returnsKey;
		savedFrame._3 = taintedAnnotationsFunction;
		savedFrame._4 = returnsAnnotations;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return annotations;

	}

	/**
	 * Takes the strand from args[0] so that $annot_func$7 can be called through an FPValue, whose
	 * function receives an Object array.
	 */
	public static Object $annot_func$7$lambda$(Object[] args) {
		return $annot_func$7((Strand) args[0]);
	}
}

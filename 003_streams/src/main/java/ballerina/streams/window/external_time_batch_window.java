/*
 * Creates and drives a stream window object typed by ___init.$type$ExternalTimeBatchWindow.
 * externalTimeBatch allocates it and calls its __init with the window parameters and next process
 * pointer, and $lambda$1 hands an array of events to the process method of the "self" object held
 * in its closure map. Each function can suspend on its Strand. When a callee yields, the locals
 * and a state number are pushed as a frame on strand.frames, and the next call pops that frame and
 * resumes the switch at that state. $annot_func$8 stores the map built by $annot_func$9 under
 * "$returns$".
 */
package ballerina.streams.window;

import ballerina.streams.$annot_func$8Frame;
import ballerina.streams.$annot_func$9Frame;
import ballerina.streams.$lambda$1Frame;
import ballerina.streams.$value$ExternalTimeBatchWindow;
import ballerina.streams.___init;
import ballerina.streams.externalTimeBatchFrame;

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
 * Generated functions of the streams {@code externalTimeBatch} window.
 *
 */
public class external_time_batch_window {
	public static Object $lambda$1(Strand strand, MapValue paramMap, boolean paramMapFlag, ArrayValue events,
			boolean eventsFlag) {

		// Clears the strand's recorded channel details with an empty array on every entry, whether
		// the call is fresh or resumed.
		strand.updateChannelDetails(new ChannelDetails[] {});

		// Cancellation is checked before any frame is restored, so a cancelled strand throws
		// without using up its saved state.
		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		MapValue closureMap = null;
		String selfKey = null;
		ObjectValue selfObject = null;
		ArrayValue processEvents = null;
		Object nilTemp = null;
		int state = 0;
		// On resume the top frame must be a $lambda$1Frame, or the cast fails. Its fields refill
		// the parameters and the locals.
		if (strand.resumeIndex > 0) {
			$lambda$1Frame frame = ($lambda$1Frame) strand.frames[--strand.resumeIndex];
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
			closureMap = paramMap;
			selfKey = "self";
			// The window object is read from the closure map on each fresh call rather than passed
			// in directly.
			selfObject = (ObjectValue) closureMap.get(selfKey);
			processEvents = events;
			nilTemp = null;
		case 1:
			state = 1;
			Object[] processArgs = new Object[2];
			processArgs[0] = processEvents;
			processArgs[1] = true;
			selfObject.call(strand, "process", processArgs);
			// A yield inside process leaves the state at 1, and after the break the frame is saved
			// so a resume repeats this call. Without a yield, result is cleared and case 2 returns
			// null.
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
		// The frame keeps every local, the result and both parameter flags, so the resumed call
		// sees exactly the values it had before.
		$lambda$1Frame savedFrame = new $lambda$1Frame();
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
	 * Builds the window, using a nil pointer when none is given, and returns it after __init
	 * completes. On a yield it saves its frame and returns null.
	 */
	public static ObjectValue externalTimeBatch(Strand strand, ArrayValue windowParameters,
			boolean windowParametersFlag, Object nextProcessPointer, boolean nextProcessPointerFlag) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		Object defaultValue = null;
		ObjectValue unusedObject = null;
		ObjectValue timeBatchWindow = null;
		ObjectValue initTarget = null;
		Object initNextProcessPointer = null;
		ArrayValue initWindowParameters = null;
		Object nilTemp = null;
		int state = 0;
		if (strand.resumeIndex > 0) {
			externalTimeBatchFrame frame = (externalTimeBatchFrame) strand.frames[--strand.resumeIndex];
			windowParameters = frame._1;
			windowParametersFlag = frame._syn0;
			nextProcessPointer = frame._2;
			nextProcessPointerFlag = frame._syn1;
			defaultValue = frame._4;
			unusedObject = frame._5;
			timeBatchWindow = frame._6;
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
			// With flag false (argument omitted), the flag becomes true and the pointer becomes
			// nil. With flag true (argument given), the flag becomes false and the passed pointer
			// is kept.
			if (nextProcessPointerFlag) {
				defaultValue = null;
				nextProcessPointer = defaultValue;
			}
		case 1:
		case 2:
		case 3:
			// States 1 to 3 also run this allocation, so only a resume from state 4 or 5 keeps the
			// earlier instance.
			timeBatchWindow = new $value$ExternalTimeBatchWindow(
					(BObjectType) ___init.$type$ExternalTimeBatchWindow);
			initTarget = timeBatchWindow;
			initNextProcessPointer = nextProcessPointer;
			initWindowParameters = windowParameters;
			nilTemp = null;
		case 4:
		case 5:
			// State 5 is recorded before the call, so a yield inside __init resumes here instead
			// of building the object again.
			state = 5;
			Object[] initArgs = new Object[4];
			initArgs[0] = initNextProcessPointer;
			initArgs[1] = true;
			initArgs[2] = initWindowParameters;
			initArgs[3] = true;
			// __init receives the pointer and then the window parameters, each followed by a true
			// flag marking it as supplied.
			initTarget.call(strand, "__init", initArgs);
			if (strand.isYielded()) {
				break;
			}
			// The value returned is the freshly initialised instance, not whatever __init returns.
			result = timeBatchWindow;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			return result;
		}
		externalTimeBatchFrame savedFrame = new externalTimeBatchFrame();
		savedFrame._0 = result;
		savedFrame._1 = windowParameters;
		savedFrame._syn0 = windowParametersFlag;
		savedFrame._2 = nextProcessPointer;
		savedFrame._syn1 = nextProcessPointerFlag;
		savedFrame._4 = defaultValue;
		savedFrame._5 = unusedObject;
		savedFrame._6 = timeBatchWindow;
		savedFrame._8 = initTarget;
		savedFrame._9 = initNextProcessPointer;
		savedFrame._10 = initWindowParameters;
		savedFrame._11 = nilTemp;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return result;

	}

	/**
	 * Builds a new map of any values with the single entry "ballerina/lang.annotations:tainted"
	 * set to true, and returns it.
	 */
	public static MapValue $annot_func$9(Strand strand) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		String keyTemp = null;
		Object valueTemp = null;
		boolean flagTemp = false;
		int state = 0;
		if (strand.resumeIndex > 0) {
			$annot_func$9Frame frame = ($annot_func$9Frame) strand.frames[--strand.resumeIndex];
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
			String taintedKey = "ballerina/lang.annotations:" + "tainted";
			MapUtils.handleMapStore(annotations, taintedKey, true);
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			return annotations;
		}
		$annot_func$9Frame savedFrame = new $annot_func$9Frame();
		savedFrame._0 = annotations;
		savedFrame._2 = keyTemp;
		savedFrame._3 = valueTemp;
		savedFrame._4 = flagTemp;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return annotations;

	}

	/**
	 * The result is a map with one key, "$returns$", whose value is the tainted map from
	 * $annot_func$9.
	 */
	public static MapValue $annot_func$8(Strand strand) {

		strand.updateChannelDetails(new ChannelDetails[] {});

		if (strand.cancel) {
			throw BallerinaErrors.createCancelledFutureError();

		}
		String returnsKey = null;
		FPValue taintedAnnotationsFunction = null;
		MapValue returnsAnnotations = null;
		int state = 0;
		MapValueImpl annotations = null;
		// The annotations map is restored from the frame on resume, so the nested map is added to
		// the same instance that was created at state 0.
		if (strand.resumeIndex > 0) {
			$annot_func$8Frame frame = ($annot_func$8Frame) strand.frames[--strand.resumeIndex];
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
			// Wraps $annot_func$9 as a function value whose type takes no parameters and returns a
			// map of any. It is invoked with an argument array that holds only the strand.
			taintedAnnotationsFunction = new FPValue<Object[], Object>(
					external_time_batch_window::$annot_func$9$lambda$,
					new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
		case 1:
			state = 1;
			Object[] callArgs = new Object[1];
			callArgs[0] = strand;
			// The call result is cast to MapValue. If the strand yielded, the break saves state 1,
			// and the function value is called again on resume.
			returnsAnnotations = (MapValue) taintedAnnotationsFunction.call(callArgs);
			if (strand.isYielded()) {
				break;
			}
			// The nested map is stored under "$returns$" only after the call has completed without
			// a yield.
			MapUtils.handleMapStore(annotations, returnsKey, returnsAnnotations);
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			return annotations;
		}
		$annot_func$8Frame savedFrame = new $annot_func$8Frame();
		savedFrame._0 = annotations;
		savedFrame._2 = returnsKey;
		savedFrame._3 = taintedAnnotationsFunction;
		savedFrame._4 = returnsAnnotations;
		savedFrame.state = state;
		strand.frames[strand.resumeIndex++] = savedFrame;
		return annotations;

	}

	/**
	 * Bridges the Object[] calling form of FPValue to $annot_func$9 by casting the first element
	 * to the Strand.
	 */
	public static Object $annot_func$9$lambda$(Object[] args) {
		return $annot_func$9((Strand) args[0]);
	}
}

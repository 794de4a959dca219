/*
 * Implements a length window over a stream of events. It keeps the most recent events up to a
 * configured count and, once that count is reached, emits the oldest stored event as expired
 * before passing each new event on. __init stores the next processor and the parameters, installs
 * an empty LinkedList and then calls initParameters, which reads the window size from a single int
 * parameter or throws an error. process walks each incoming batch, evicts from the list when it is
 * full, stores a copy of every event marked EXPIRED and forwards the collected output to the next
 * processor. getCandidateEvents pairs an origin event with each stored event for joins, and
 * saveState and restoreState convert the list to and from snapshottable events. Each of the six
 * window methods can suspend on a yielding strand: it pushes its locals in a frame on
 * strand.frames and, when called again, pops the frame and jumps back to the saved step through
 * resumeState.
 */
package ballerina.streams;

import ballerina.lang_annotations.$value$_anonType_builtin_0;
import ballerina.lang_array.array;
import ballerina.lang_value.value;
import ballerina.streams.util.utils;
import ballerina.utils.built_in_methods;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.Lists;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Window object whose four fields are read and written by name through get and set, which is how
 * the methods below reach them; call is the name-based entry point the methods use on each other,
 * as __init does for initParameters.
 */
public class $value$LengthWindow extends AbstractObjectValue implements ObjectValue {
	/**
	 * Window length: the number of entries kept in linkedList. __init writes 0, then
	 * initParameters overwrites it with the single int parameter, and process compares it with the
	 * list's getSize.
	 */
	long size;
	public final BLock $locksize = new BLock();
	/**
	 * Holds copies of the most recent events, each marked EXPIRED, oldest first: process takes
	 * from the front with removeFirst and appends with addLast. restoreState swaps in a new list.
	 */
	ObjectValue linkedList;
	public final BLock $locklinkedList = new BLock();
	/**
	 * Stored by __init exactly as passed; initParameters validates its own parameters argument,
	 * which __init fills with the same array.
	 */
	ArrayValue windowParameters;
	public final BLock $lockwindowParameters = new BLock();
	/**
	 * Next stage of the pipeline. process forwards its output only when this holds a function
	 * taking StreamEvent?[] and returning nil.
	 */
	Object nextProcessPointer;
	public final BLock $locknextProcessPointer = new BLock();
	/**
	 * Validates the window parameters and sets size, returning nil on success and throwing a
	 * Ballerina error otherwise. Example: [5] sets size to 5; ["5"] throws "Length window expects
	 * an int parameter"; [5, 6] throws the message ending "but found 2 input attributes". Both
	 * errors carry an anonymous detail record that is freshly initialised and then frozen.
	 * parametersProvided is only saved and restored, never read.
	 */
	public Object initParameters(Strand strand, ArrayValue parameters, boolean parametersProvided) {
		strand.updateChannelDetails(new ChannelDetails[] {});
		// A cancelled strand stops the call at entry with a cancelled-future error, before any
		// saved frame is restored.
		if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
		long paramCount = 0;
		ArrayValue paramsCopy = null;
		long paramLength = 0;
		long one = 0;
		boolean isSingle = false;
		Object windowLengthObj = null;
		ArrayValue firstParams = null;
		long zeroIndex = 0;
		Object firstParam = null;
		boolean isIntParam = false;
		Object firstParamValue = null;
		long unusedLength = 0;
		Object unusedValue = null;
		ObjectValue unusedObject = null;
		String unusedString = null;
		ErrorValue unusedError1 = null;
		ErrorValue unusedError2 = null;
		String errorMessage = null;
		Object intErrorDetail = null;
		MapValue intErrorDetailRecord = null;
		Object frozenIntErrorDetail = null;
		ErrorValue intParamError = null;
		ErrorValue unusedError3 = null;
		ErrorValue unusedError4 = null;
		String messagePart1 = null;
		String messagePart2 = null;
		String prefix = null;
		String countText = null;
		Object countValue = null;
		long paramCountForMessage = 0;
		ArrayValue paramsForCount = null;
		long paramLengthForMessage = 0;
		String countString = null;
		String messageWithCount = null;
		String messageSuffix = null;
		String countErrorMessage = null;
		Object countErrorDetail = null;
		MapValue countErrorDetailRecord = null;
		Object frozenCountErrorDetail = null;
		ErrorValue countError = null;
		Object unusedValue2 = null;
		// 0 means a fresh call; a nonzero value comes only from a popped frame and selects where
		// the switch below re-enters.
		int resumeState = 0;
		// Restore locals when resuming after a yield
		if (strand.resumeIndex > 0) {
			// Frames come off the stack in reverse order of pushing, so this method's frame must
			// be on top when it resumes; the cast fails if another method's frame is there.
			LengthWindow_initParametersFrame frame = (LengthWindow_initParametersFrame) strand.frames[--strand.resumeIndex];
			parameters = frame._2;
			parametersProvided = frame._syn0;
			paramCount = frame._3;
			paramsCopy = frame._4;
			paramLength = frame._5;
			one = frame._6;
			isSingle = frame._7;
			windowLengthObj = frame._8;
			firstParams = frame._9;
			zeroIndex = frame._10;
			firstParam = frame._11;
			isIntParam = frame._12;
			firstParamValue = frame._13;
			unusedLength = frame._14;
			unusedValue = frame._15;
			unusedObject = frame._16;
			unusedString = frame._17;
			unusedError1 = frame._18;
			unusedError2 = frame._19;
			errorMessage = frame._20;
			intErrorDetail = frame._21;
			intErrorDetailRecord = frame._22;
			frozenIntErrorDetail = frame._23;
			intParamError = frame._24;
			unusedError3 = frame._25;
			unusedError4 = frame._26;
			messagePart1 = frame._27;
			messagePart2 = frame._28;
			prefix = frame._29;
			countText = frame._30;
			countValue = frame._31;
			paramCountForMessage = frame._32;
			paramsForCount = frame._33;
			paramLengthForMessage = frame._34;
			countString = frame._35;
			messageWithCount = frame._36;
			messageSuffix = frame._37;
			countErrorMessage = frame._38;
			countErrorDetail = frame._39;
			countErrorDetailRecord = frame._40;
			frozenCountErrorDetail = frame._41;
			countError = frame._42;
			unusedValue2 = frame._43;
			resumeState = frame.state;
		}
		Object result = null;
		// The nested labelled blocks let a case jump forward: breaking checkInt lands on the int
		// test, freezeIntError on freezing the int error detail, and saveFrame on the frame-saving
		// code after a yield.
		saveFrame: {
			freezeIntError: {
				checkInt: {
					// On a fresh call the cases fall through in order; on resume the saved state
					// re-enters just before the call that yielded, so that call is made again.
					switch (resumeState) {
						case 0:
							paramsCopy = parameters;
						case 1:
							resumeState = 1; //The resume state for current block
							// Like every lang library call here, array.length takes the strand and
							// may yield, so isYielded is checked straight after it.
							paramLength = array.length(strand, paramsCopy, true);
							if (strand.isYielded()) break saveFrame;
							paramCount = paramLength;
							one = 1L;
							// Exactly one parameter is required; zero, two or more parameters take
							// the count error path below.
							isSingle = paramCount == one;
						case 2:
						case 3:
							// The single parameter is read from index 0 and tested for int; the
							// result is acted on after the checkInt block.
							if (isSingle) {
								firstParams = parameters;
								zeroIndex = 0L;
								firstParam = firstParams.getRefValue(zeroIndex);
								windowLengthObj = firstParam;
								firstParamValue = windowLengthObj;
								// Only an int passes; a float or string window length leads to the
								// int parameter error.
								isIntParam = TypeChecker.checkIsType(firstParamValue, BTypes.typeInt);
								break checkInt;
							}
							messagePart1 = "Length window should only have one parameter (<int> ";
							messagePart2 = "windowLength), but found ";
							// The two parts are joined, and the parameter count and suffix are
							// added further down.
							prefix = messagePart1.concat(messagePart2);
							paramsForCount = parameters;
						case 16:
						case 17:
							resumeState = 17; //The resume state for current block
							// The length is read again here because this path did not set
							// paramCount; state 17 re-runs this call if it yields.
							paramLengthForMessage = array.length(strand, paramsForCount, true);
							if (strand.isYielded()) break saveFrame;
							paramCountForMessage = paramLengthForMessage;
							BType[] countTypes = new BType[] {
								BTypes.typeAny,
								BTypes.typeError,
							};
							// The long count is cast to any|error so it can be handed to
							// value.toString as a generic value.
							countValue = TypeChecker.checkCast(paramCountForMessage, new BUnionType(countTypes, 1));
						case 20:
						case 21:
							resumeState = 21; //The resume state for current block
							// Formats the count as text; for two parameters this gives "2", and
							// the full message becomes "Length window should only have one
							// parameter (<int> windowLength), but found 2 input attributes".
							countString = value.toString(strand, countValue, true);
							if (strand.isYielded()) break saveFrame;
							countText = countString;
							messageWithCount = prefix.concat(countText);
							messageSuffix = " input attributes";
							countErrorMessage = messageWithCount.concat(messageSuffix);
							// The error detail is an anonymous record value that must be run
							// through its $init before use.
							$value$_anonType_builtin_0 countDetail = new $value$_anonType_builtin_0(ballerina.lang_annotations.___init.$type$$anonType$builtin$0);
							$value$_anonType_builtin_0.$init(strand, countDetail);
							countErrorDetailRecord = countDetail;
							countErrorDetail = countErrorDetailRecord;
						case 18:
						case 19:
							resumeState = 19; //The resume state for current block
							// The detail is frozen before the error is built, so the thrown error
							// carries a frozen detail; state 19 re-runs the freeze if it yields.
							frozenCountErrorDetail = built_in_methods.freeze(strand, countErrorDetail, true);
							if (strand.isYielded()) break saveFrame;
							countError = new ErrorValue(BTypes.typeError, countErrorMessage, frozenCountErrorDetail);
						case 22:
						case 23:
							// The error is thrown as a Java exception rather than returned, so
							// __init's call to initParameters also ends with it.
							throw countError;
						case 4:
						case 5:
							break checkInt;
						// State 9, saved when freezing the int error detail yields, breaks out to
						// the freeze after the freezeIntError block.
						case 8:
						case 9:
							break freezeIntError;
						case 10:
						case 11:
							throw intParamError;
						case 6:
						case 7:
						case 12:
						case 13:
						case 14:
						case 15:
						case 24:
						case 25:
						case 26:
						case 27:
						case 28:
						case 29:
						case 30:
						case 31:
							return result;
						// A state outside this table goes straight to saving a frame.
						default:
							break saveFrame;
					}
				}
				// Any int is stored as it is; no range check is made here, so a zero or negative
				// length reaches process unchanged.
				if (isIntParam) {
					this.set("size", TypeChecker.anyToInt(windowLengthObj));
					return result;
				}
				// Reached only with exactly one parameter that is not an int.
				errorMessage = "Length window expects an int parameter";
				$value$_anonType_builtin_0 intDetail = new $value$_anonType_builtin_0(ballerina.lang_annotations.___init.$type$$anonType$builtin$0);
				$value$_anonType_builtin_0.$init(strand, intDetail);
				intErrorDetailRecord = intDetail;
				intErrorDetail = intErrorDetailRecord;
			}
			resumeState = 9; //The resume state for current block
			// Same freeze-then-build order as the count error; resumeState 9 routes a resumed call
			// back to this freeze.
			frozenIntErrorDetail = built_in_methods.freeze(strand, intErrorDetail, true);
			if (strand.isYielded()) break saveFrame;
			intParamError = new ErrorValue(BTypes.typeError, errorMessage, frozenIntErrorDetail);
			throw intParamError;
		}
		// Save locals so the call can resume after the yield
		LengthWindow_initParametersFrame frame = new LengthWindow_initParametersFrame();
		// Every local is copied, including those this path never touched, so the restore block can
		// read each one back from the same slot.
		frame._2 = parameters;
		frame._syn0 = parametersProvided;
		frame._3 = paramCount;
		frame._4 = paramsCopy;
		frame._5 = paramLength;
		frame._6 = one;
		frame._7 = isSingle;
		frame._8 = windowLengthObj;
		frame._9 = firstParams;
		frame._10 = zeroIndex;
		frame._11 = firstParam;
		frame._12 = isIntParam;
		frame._13 = firstParamValue;
		frame._14 = unusedLength;
		frame._15 = unusedValue;
		frame._16 = unusedObject;
		frame._17 = unusedString;
		frame._18 = unusedError1;
		frame._19 = unusedError2;
		frame._20 = errorMessage;
		frame._21 = intErrorDetail;
		frame._22 = intErrorDetailRecord;
		frame._23 = frozenIntErrorDetail;
		frame._24 = intParamError;
		frame._25 = unusedError3;
		frame._26 = unusedError4;
		frame._27 = messagePart1;
		frame._28 = messagePart2;
		frame._29 = prefix;
		frame._30 = countText;
		frame._31 = countValue;
		frame._32 = paramCountForMessage;
		frame._33 = paramsForCount;
		frame._34 = paramLengthForMessage;
		frame._35 = countString;
		frame._36 = messageWithCount;
		frame._37 = messageSuffix;
		frame._38 = countErrorMessage;
		frame._39 = countErrorDetail;
		frame._40 = countErrorDetailRecord;
		frame._41 = frozenCountErrorDetail;
		frame._42 = countError;
		frame._43 = unusedValue2;
		frame.state = resumeState;
		// The frame goes in at resumeIndex, which is then incremented; a resumed call decrements
		// it before reading the frame back.
		strand.frames[strand.resumeIndex++] = frame;
		// The null here is not a result: the caller sees isYielded, and the work is redone when
		// this method is called again.
		return result;
	}
	/**
	 * Runs the window over one batch of events. For each StreamEvent it reads the list size; when
	 * that equals size it removes the oldest entry and, if that entry is a StreamEvent, appends it
	 * to the output. It then appends the incoming event, stores a copy with eventType set to
	 * EXPIRED, and moves on to the next entry. Example with size 2 and list [a', b']: input [c]
	 * gives output [a', c] and list [b', c']. After the last entry the output goes to
	 * nextProcessPointer if that is a suitable function.
	 */
	public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
		strand.updateChannelDetails(new ChannelDetails[] {});
		if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
		ArrayValue eventsCopy = null;
		ArrayValue newEvents = null;
		long eventsLength = 0;
		ArrayValue eventsArray = null;
		ArrayValue inputEvents = null;
		ObjectValue iterator = null;
		ObjectValue castIterator = null;
		ArrayValue iterableEvents = null;
		ObjectValue rawIterator = null;
		Object nextEntry = null;
		Object castNextEntry = null;
		ObjectValue iteratorTarget = null;
		ObjectValue iteratorSelf = null;
		Object rawNextEntry = null;
		boolean hasEntry = false;
		Object entryToCheck = null;
		Object eventValue = null;
		Object rawEventValue = null;
		MapValue entryRecord = null;
		Object entryObj = null;
		String valueKey = null;
		Object castFollowingEntry = null;
		ObjectValue followingIteratorTarget = null;
		ObjectValue followingIteratorSelf = null;
		Object rawFollowingEntry = null;
		ObjectValue event = null;
		ObjectValue castEvent = null;
		Object eventToCast = null;
		ObjectValue sizeList = null;
		ObjectValue sizeListOwner = null;
		String sizeListKey = null;
		long currentSize = 0;
		long windowSize = 0;
		ObjectValue sizeOwner = null;
		String sizeKey = null;
		boolean isFull = false;
		Object removedEntry = null;
		Object removedResult = null;
		ObjectValue removeList = null;
		ObjectValue removeListOwner = null;
		String removeListKey = null;
		Object rawRemoved = null;
		boolean isRemovedEvent = false;
		Object removedToCheck = null;
		Object expiredEvent = null;
		ObjectValue castExpiredEvent = null;
		Object expiredToCast = null;
		ArrayValue expiredTarget = null;
		long expiredIndex = 0;
		ArrayValue expiredLengthSource = null;
		long expiredLength = 0;
		Object currentEvent = null;
		ObjectValue currentEventRef = null;
		ArrayValue currentTarget = null;
		long currentIndex = 0;
		ArrayValue currentLengthSource = null;
		long currentLength = 0;
		ObjectValue eventCopy = null;
		ObjectValue eventToCopy = null;
		ObjectValue rawEventCopy = null;
		Object expiredType = null;
		String expiredTypeName = null;
		ObjectValue eventTypeOwner = null;
		String eventTypeKey = null;
		ObjectValue addLastList = null;
		ObjectValue addLastListOwner = null;
		String addLastListKey = null;
		ObjectValue addLastEvent = null;
		Object addLastResult = null;
		Object nextProcessor = null;
		Object nextProcessorValue = null;
		Object rawNextProcessor = null;
		ObjectValue pointerOwner = null;
		String pointerKey = null;
		boolean isProcessFunction = false;
		Object processorToCheck = null;
		ArrayValue eventsToSend = null;
		FPValue processFunction = null;
		Object processorToCast = null;
		Object processResult = null;
		Object unusedValue = null;
		int resumeState = 0;
		// Restore locals when resuming after a yield
		if (strand.resumeIndex > 0) {
			LengthWindow_processFrame frame = (LengthWindow_processFrame) strand.frames[--strand.resumeIndex];
			streamEvents = frame._2;
			streamEventsProvided = frame._syn0;
			eventsCopy = frame._3;
			newEvents = frame._4;
			eventsLength = frame._5;
			eventsArray = frame._6;
			inputEvents = frame._7;
			iterator = frame._8;
			castIterator = frame._9;
			iterableEvents = frame._10;
			rawIterator = frame._11;
			nextEntry = frame._12;
			castNextEntry = frame._13;
			iteratorTarget = frame._14;
			iteratorSelf = frame._15;
			rawNextEntry = frame._16;
			hasEntry = frame._17;
			entryToCheck = frame._18;
			eventValue = frame._19;
			rawEventValue = frame._20;
			entryRecord = frame._21;
			entryObj = frame._22;
			valueKey = frame._23;
			castFollowingEntry = frame._24;
			followingIteratorTarget = frame._25;
			followingIteratorSelf = frame._26;
			rawFollowingEntry = frame._27;
			event = frame._28;
			castEvent = frame._29;
			eventToCast = frame._30;
			sizeList = frame._31;
			sizeListOwner = frame._32;
			sizeListKey = frame._33;
			currentSize = frame._34;
			windowSize = frame._35;
			sizeOwner = frame._36;
			sizeKey = frame._37;
			isFull = frame._38;
			removedEntry = frame._39;
			removedResult = frame._40;
			removeList = frame._41;
			removeListOwner = frame._42;
			removeListKey = frame._43;
			rawRemoved = frame._44;
			isRemovedEvent = frame._45;
			removedToCheck = frame._46;
			expiredEvent = frame._47;
			castExpiredEvent = frame._48;
			expiredToCast = frame._49;
			expiredTarget = frame._50;
			expiredIndex = frame._51;
			expiredLengthSource = frame._52;
			expiredLength = frame._53;
			currentEvent = frame._54;
			currentEventRef = frame._55;
			currentTarget = frame._56;
			currentIndex = frame._57;
			currentLengthSource = frame._58;
			currentLength = frame._59;
			eventCopy = frame._60;
			eventToCopy = frame._61;
			rawEventCopy = frame._62;
			expiredType = frame._63;
			expiredTypeName = frame._64;
			eventTypeOwner = frame._65;
			eventTypeKey = frame._66;
			addLastList = frame._67;
			addLastListOwner = frame._68;
			addLastListKey = frame._69;
			addLastEvent = frame._70;
			addLastResult = frame._71;
			nextProcessor = frame._72;
			nextProcessorValue = frame._73;
			rawNextProcessor = frame._74;
			pointerOwner = frame._75;
			pointerKey = frame._76;
			isProcessFunction = frame._77;
			processorToCheck = frame._78;
			eventsToSend = frame._79;
			processFunction = frame._80;
			processorToCast = frame._81;
			processResult = frame._82;
			unusedValue = frame._83;
			resumeState = frame.state;
		}
		Object result = null;
		saveFrame: {
			sendToNext: {
				checkNext: {
					// Position inside the loop switch below. The loop moves it forward one case at
					// a time, and the cases that only increment it keep the step numbers in line
					// with the resume states.
					int step = 0;
					switch (resumeState) {
						case 0:
							// The output array starts empty, and each append takes its index from
							// array.length, so elements land in the order they are added.
							eventsLength = -1L;
							BType[] newEventTypes = new BType[] {
								___init.$type$StreamEvent,
								BTypes.typeNull,
							};
							// Element type is StreamEvent?, the same type the next processor's
							// function must accept.
							newEvents = new ArrayValue(new BArrayType(new BUnionType(newEventTypes, 1), -1), eventsLength);
							eventsCopy = newEvents;
							inputEvents = streamEvents;
							eventsArray = inputEvents;
							iterableEvents = eventsArray;
						case 1:
							resumeState = 1; //The resume state for current block
							// Iteration uses the lang array iterator; its next method returns a
							// record holding the element under "value", or nil at the end.
							rawIterator = array.iterator(strand, iterableEvents, true);
							if (strand.isYielded()) break saveFrame;
							castIterator = (ObjectValue) TypeChecker.checkCast(rawIterator, ballerina.lang_array.___init.$type$$anonType$1);
							iterator = castIterator;
							iteratorTarget = iterator;
							iteratorSelf = iterator;
						case 2:
						case 3:
							resumeState = 3; //The resume state for current block
							// The first entry is fetched before the loop; inside the loop each
							// next call is made before the current event is handled.
							rawNextEntry = iteratorTarget.call(strand, "next", new Object[] {
								iteratorSelf,
								true,
							});
							if (strand.isYielded()) break saveFrame;
							BType[] entryTypes = new BType[] {
								ballerina.lang_array.___init.$type$$anonType$0,
								BTypes.typeNull,
							};
							// The union cast accepts only the iterator's entry record or nil.
							castNextEntry = TypeChecker.checkCast(rawNextEntry, new BUnionType(entryTypes, 1));
							nextEntry = castNextEntry;
						case 4:
						case 5:
							step = 0;
							break;
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
						case 24:
						case 25:
						case 26:
						case 27:
						case 28:
						case 29:
						case 30:
						case 31:
							// Resume inside the loop at the matching step
							step = resumeState - 5;
							break;
						case 32:
							break checkNext;
						// State 33, saved when the next processor's call yields, breaks out to
						// that call after the sendToNext block.
						case 33:
						case 34:
							break sendToNext;
						case 35:
						case 36:
						case 37:
						case 38:
						case 39:
						case 40:
						case 41:
						case 42:
						case 43:
							return result;
						default:
							break saveFrame;
					}
					eventsLoop:
					while (true) {
						switch (step) {
							case 0:
								entryToCheck = nextEntry;
								// A non-record result, that is nil, means the input is used up.
								hasEntry = TypeChecker.checkIsType(entryToCheck, ballerina.lang_array.___init.$type$$anonType$0);
								step = 1;
								continue;
							case 1:
								step = 2;
								continue;
							case 2:
								// At the end of input the next processor is read and its type
								// checked, then the loop is left for the forwarding step.
								if (!hasEntry) {
									pointerOwner = this;
									pointerKey = "nextProcessPointer";
									rawNextProcessor = pointerOwner.get(pointerKey);
									nextProcessorValue = rawNextProcessor;
									nextProcessor = nextProcessorValue;
									processorToCheck = nextProcessor;
									BType[] processEventTypes = new BType[] {
										___init.$type$StreamEvent,
										BTypes.typeNull,
									};
									BType[] processParamTypes = new BType[] {
										new BArrayType(new BUnionType(processEventTypes, 1), -1),
									};
									// The check is against a function of StreamEvent?[] returning
									// nil; a nil pointer or any other value fails it.
									isProcessFunction = TypeChecker.checkIsType(processorToCheck, new BFunctionType(processParamTypes, BTypes.typeNull));
									break eventsLoop;
								}
								entryObj = nextEntry;
								entryRecord = (MapValue) entryObj;
								valueKey = "value";
								// The event itself sits under the "value" key of the iterator's
								// entry record.
								rawEventValue = entryRecord.get(valueKey);
								eventValue = rawEventValue;
								followingIteratorTarget = iterator;
								followingIteratorSelf = iterator;
								step = 3;
								continue;
							case 3:
								step = 4;
								continue;
							case 4:
								resumeState = 9; //The resume state for current block
								// The iterator is advanced before the current event is processed,
								// so nextEntry already holds the following entry when the loop
								// returns to step 0; state 9 re-runs this next call on resume.
								rawFollowingEntry = followingIteratorTarget.call(strand, "next", new Object[] {
									followingIteratorSelf,
									true,
								});
								if (strand.isYielded()) break saveFrame;
								BType[] followingEntryTypes = new BType[] {
									ballerina.lang_array.___init.$type$$anonType$0,
									BTypes.typeNull,
								};
								castFollowingEntry = TypeChecker.checkCast(rawFollowingEntry, new BUnionType(followingEntryTypes, 1));
								nextEntry = castFollowingEntry;
								eventToCast = eventValue;
								// Each input element is cast to StreamEvent before the size check.
								castEvent = (ObjectValue) TypeChecker.checkCast(eventToCast, ___init.$type$StreamEvent);
								event = castEvent;
								sizeListOwner = this;
								sizeListKey = "linkedList";
								sizeList = (ObjectValue) sizeListOwner.get(sizeListKey);
								step = 5;
								continue;
							case 5:
								step = 6;
								continue;
							case 6:
								resumeState = 11; //The resume state for current block
								// getSize returns a Ballerina int, converted to a Java long with
								// anyToInt.
								currentSize = TypeChecker.anyToInt(sizeList.call(strand, "getSize", new Object[] {}));
								if (strand.isYielded()) break saveFrame;
								sizeOwner = this;
								sizeKey = "size";
								windowSize = TypeChecker.anyToInt(sizeOwner.get(sizeKey));
								// The list grows by one entry per event and, once its count equals
								// size, first drops one, so from that point its length stays at
								// size. Example: size 3 and four events give a list of 1, 2, 3 and
								// again 3 entries, with an eviction on the fourth.
								isFull = currentSize == windowSize;
								step = 7;
								continue;
							case 7:
								step = 8;
								continue;
							case 8:
								// Not full: the break leaves the switch and runs the code after
								// it, which appends the current event without any eviction.
								if (!isFull) {
									break;
								}
								removeListOwner = this;
								removeListKey = "linkedList";
								removeList = (ObjectValue) removeListOwner.get(removeListKey);
								step = 9;
								continue;
							case 9:
								step = 10;
								continue;
							case 10:
								resumeState = 15; //The resume state for current block
								// The oldest stored entry is taken from the front of the list.
								rawRemoved = removeList.call(strand, "removeFirst", new Object[] {});
								if (strand.isYielded()) break saveFrame;
								removedResult = rawRemoved;
								removedEntry = removedResult;
								removedToCheck = removedEntry;
								// Anything other than a StreamEvent returned here is not emitted;
								// step 17 skips straight to the current event.
								isRemovedEvent = TypeChecker.checkIsType(removedToCheck, ___init.$type$StreamEvent);
								step = 11;
								continue;
							case 11:
								step = 12;
								continue;
							case 12:
								if (!isRemovedEvent) {
									step = 17;
									continue;
								}
								expiredToCast = removedEntry;
								castExpiredEvent = (ObjectValue) expiredToCast;
								expiredEvent = castExpiredEvent;
								expiredTarget = eventsCopy;
								expiredLengthSource = eventsCopy;
								step = 13;
								continue;
							case 13:
								step = 14;
								continue;
							case 14:
								resumeState = 19; //The resume state for current block
								// Appending at array.length puts the expired event after any
								// output already collected, so each expired event comes just
								// before the event that evicted it.
								expiredLength = array.length(strand, expiredLengthSource, true);
								if (strand.isYielded()) break saveFrame;
								expiredIndex = expiredLength;
								// The removed entry is emitted unchanged; it was marked EXPIRED
								// when it was stored.
								Lists.add(expiredTarget, expiredIndex, expiredEvent);
								step = 15;
								continue;
							case 15:
								step = 16;
								continue;
							case 16:
								step = 17;
								continue;
							case 17:
								step = 18;
								continue;
							case 18:
								// This break also leads to the code after the switch, so the
								// eviction path and the not-full path join there.
								break;
							case 19:
								step = 20;
								continue;
							case 20:
								resumeState = 25; //The resume state for current block
								// Reached from step 19, which the code after the switch sets once
								// currentEvent and its target array are ready.
								currentLength = array.length(strand, currentLengthSource, true);
								if (strand.isYielded()) break saveFrame;
								currentIndex = currentLength;
								// The incoming event itself goes to the output; only the stored
								// copy below is changed.
								Lists.add(currentTarget, currentIndex, currentEvent);
								eventToCopy = event;
								step = 21;
								continue;
							case 21:
								step = 22;
								continue;
							case 22:
								resumeState = 27; //The resume state for current block
								// The event's copy method supplies the entry to store; the EXPIRED
								// marking is set on that returned object, not on event.
								rawEventCopy = (ObjectValue) eventToCopy.call(strand, "copy", new Object[] {});
								if (strand.isYielded()) break saveFrame;
								eventCopy = rawEventCopy;
								expiredTypeName = "EXPIRED";
								Set<Object> eventTypeValues = new LinkedHashSet<>();
								eventTypeValues.add("CURRENT");
								eventTypeValues.add("EXPIRED");
								eventTypeValues.add("ALL");
								eventTypeValues.add("RESET");
								eventTypeValues.add("TIMER");
								// The string is cast to the finite EventType made of the five
								// listed names before being written into the copy's eventType
								// field.
								expiredType = TypeChecker.checkCast(expiredTypeName, new BFiniteType("EventType", eventTypeValues, 6));
								eventTypeOwner = eventCopy;
								eventTypeKey = "eventType";
								eventTypeOwner.set(eventTypeKey, expiredType);
								addLastListOwner = this;
								addLastListKey = "linkedList";
								addLastList = (ObjectValue) addLastListOwner.get(addLastListKey);
								addLastEvent = eventCopy;
								addLastResult = null;
								step = 23;
								continue;
							case 23:
								step = 24;
								continue;
							case 24:
								resumeState = 29; //The resume state for current block
								// The marked copy goes to the back of the list. Because stored
								// entries already carry EXPIRED, step 12 can later emit a removed
								// entry as it is.
								addLastList.call(strand, "addLast", new Object[] {
									addLastEvent,
									true,
								});
								if (strand.isYielded()) break saveFrame;
								step = 25;
								continue;
							case 25:
								step = 26;
								continue;
							// Step 26, reached after addLast, lands here and restarts at step 0 to
							// test the entry fetched earlier.
							default:
								step = 0;
								continue;
						}
						// The current event is passed on; an expired one, if any, is already added
						currentEventRef = event;
						currentEvent = currentEventRef;
						currentTarget = eventsCopy;
						currentLengthSource = eventsCopy;
						// Step 19 leads into step 20, which appends the current event; the loop
						// gets here both after an eviction and when the window was not full.
						step = 19;
					}
				}
				// When nextProcessPointer is not a matching function, the method returns and the
				// output collected for this batch is not passed on.
				if (!isProcessFunction) {
					return result;
				}
				eventsToSend = eventsCopy;
				processorToCast = nextProcessor;
				processFunction = (FPValue) processorToCast;
				processResult = null;
			}
			resumeState = 33; //The resume state for current block
			// FPValue.call takes the strand first, then each argument followed by its provided
			// flag; state 33 re-runs this call on resume.
			processFunction.call(new Object[] { strand, eventsToSend, true });
			if (strand.isYielded()) break saveFrame;
			return result;
		}
		// Save locals so the call can resume after the yield
		LengthWindow_processFrame frame = new LengthWindow_processFrame();
		// Each local goes into the slot the restore block above reads it from.
		frame._2 = streamEvents;
		frame._syn0 = streamEventsProvided;
		frame._3 = eventsCopy;
		frame._4 = newEvents;
		frame._5 = eventsLength;
		frame._6 = eventsArray;
		frame._7 = inputEvents;
		frame._8 = iterator;
		frame._9 = castIterator;
		frame._10 = iterableEvents;
		frame._11 = rawIterator;
		frame._12 = nextEntry;
		frame._13 = castNextEntry;
		frame._14 = iteratorTarget;
		frame._15 = iteratorSelf;
		frame._16 = rawNextEntry;
		frame._17 = hasEntry;
		frame._18 = entryToCheck;
		frame._19 = eventValue;
		frame._20 = rawEventValue;
		frame._21 = entryRecord;
		frame._22 = entryObj;
		frame._23 = valueKey;
		frame._24 = castFollowingEntry;
		frame._25 = followingIteratorTarget;
		frame._26 = followingIteratorSelf;
		frame._27 = rawFollowingEntry;
		frame._28 = event;
		frame._29 = castEvent;
		frame._30 = eventToCast;
		frame._31 = sizeList;
		frame._32 = sizeListOwner;
		frame._33 = sizeListKey;
		frame._34 = currentSize;
		frame._35 = windowSize;
		frame._36 = sizeOwner;
		frame._37 = sizeKey;
		frame._38 = isFull;
		frame._39 = removedEntry;
		frame._40 = removedResult;
		frame._41 = removeList;
		frame._42 = removeListOwner;
		frame._43 = removeListKey;
		frame._44 = rawRemoved;
		frame._45 = isRemovedEvent;
		frame._46 = removedToCheck;
		frame._47 = expiredEvent;
		frame._48 = castExpiredEvent;
		frame._49 = expiredToCast;
		frame._50 = expiredTarget;
		frame._51 = expiredIndex;
		frame._52 = expiredLengthSource;
		frame._53 = expiredLength;
		frame._54 = currentEvent;
		frame._55 = currentEventRef;
		frame._56 = currentTarget;
		frame._57 = currentIndex;
		frame._58 = currentLengthSource;
		frame._59 = currentLength;
		frame._60 = eventCopy;
		frame._61 = eventToCopy;
		frame._62 = rawEventCopy;
		frame._63 = expiredType;
		frame._64 = expiredTypeName;
		frame._65 = eventTypeOwner;
		frame._66 = eventTypeKey;
		frame._67 = addLastList;
		frame._68 = addLastListOwner;
		frame._69 = addLastListKey;
		frame._70 = addLastEvent;
		frame._71 = addLastResult;
		frame._72 = nextProcessor;
		frame._73 = nextProcessorValue;
		frame._74 = rawNextProcessor;
		frame._75 = pointerOwner;
		frame._76 = pointerKey;
		frame._77 = isProcessFunction;
		frame._78 = processorToCheck;
		frame._79 = eventsToSend;
		frame._80 = processFunction;
		frame._81 = processorToCast;
		frame._82 = processResult;
		frame._83 = unusedValue;
		frame.state = resumeState;
		strand.frames[strand.resumeIndex++] = frame;
		return result;
	}
	/**
	 * Builds join candidates from the window. Each stored StreamEvent is paired with originEvent
	 * in a two-element tuple, origin on the left when isLHSTrigger is true and on the right
	 * otherwise. When conditionFunc is a function of two map<anydata> returning boolean, it is
	 * called with the left and right events' data maps and only the pairs it accepts are kept; any
	 * other value keeps every pair. Example: origin O on the left, list [A, B], condition true
	 * only for (O, B): result [[O, B]]. Entries that are not StreamEvents are skipped, and an
	 * empty list gives an empty array.
	 */
	public ArrayValue getCandidateEvents(Strand strand, ObjectValue originEvent, boolean originEventArg, Object conditionFunc, boolean conditionFuncArg, boolean isLHSTrigger, boolean isLHSTriggerArg) {
		strand.updateChannelDetails(new ChannelDetails[] {});
		if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
		boolean defaultTrigger = false;
		ArrayValue candidateEvents = null;
		ArrayValue newCandidates = null;
		long initialLength = 0;
		long nextIndex = 0;
		long zero = 0;
		ArrayValue events = null;
		ObjectValue linkedListRef = null;
		ObjectValue listOwner = null;
		String listKey = null;
		ArrayValue rawEvents = null;
		ObjectValue iterator = null;
		ObjectValue castIterator = null;
		ArrayValue iterableEvents = null;
		ObjectValue rawIterator = null;
		Object nextEntry = null;
		Object castNextEntry = null;
		ObjectValue iteratorTarget = null;
		ObjectValue iteratorSelf = null;
		Object rawNextEntry = null;
		boolean hasEntry = false;
		Object entryToCheck = null;
		Object eventValue = null;
		Object rawEventValue = null;
		MapValue entryRecord = null;
		Object entryObj = null;
		String valueKey = null;
		Object castFollowingEntry = null;
		ObjectValue followingIteratorTarget = null;
		ObjectValue followingIteratorSelf = null;
		Object rawFollowingEntry = null;
		boolean isStreamEvent = false;
		Object eventToCheck = null;
		ObjectValue lhsEvent = null;
		ObjectValue lhsCandidate = null;
		boolean lhsIsOrigin = false;
		ObjectValue originForLhs = null;
		ObjectValue storedForLhs = null;
		Object storedForLhsValue = null;
		ObjectValue lhsSelected = null;
		ObjectValue rhsEvent = null;
		ObjectValue rhsCandidate = null;
		boolean rhsIsStored = false;
		ObjectValue storedForRhs = null;
		Object storedForRhsValue = null;
		ObjectValue originForRhs = null;
		ObjectValue rhsSelected = null;
		boolean isConditionFunction = false;
		Object conditionToCheck = null;
		MapValue lhsData = null;
		ObjectValue lhsDataOwner = null;
		String lhsDataKey = null;
		MapValue rhsData = null;
		ObjectValue rhsDataOwner = null;
		String rhsDataKey = null;
		FPValue conditionFp = null;
		Object conditionToCast = null;
		boolean conditionMatched = false;
		ArrayValue matchedPair = null;
		long matchedPairSize = 0;
		ObjectValue matchedLhs = null;
		long matchedLhsIndex = 0;
		ObjectValue matchedRhs = null;
		long matchedRhsIndex = 0;
		ArrayValue matchedTarget = null;
		long matchedIndex = 0;
		long matchedIndexBase = 0;
		long matchedIncrement = 0;
		long matchedNextIndex = 0;
		ArrayValue unconditionalPair = null;
		long unconditionalPairSize = 0;
		ObjectValue unconditionalLhs = null;
		long unconditionalLhsIndex = 0;
		ObjectValue unconditionalRhs = null;
		long unconditionalRhsIndex = 0;
		ArrayValue unconditionalTarget = null;
		long unconditionalIndex = 0;
		long unconditionalIndexBase = 0;
		long unconditionalIncrement = 0;
		long unconditionalNextIndex = 0;
		ArrayValue unusedArray = null;
		int resumeState = 0;
		// Restore locals when resuming after a yield
		if (strand.resumeIndex > 0) {
			LengthWindow_getCandidateEventsFrame frame = (LengthWindow_getCandidateEventsFrame) strand.frames[--strand.resumeIndex];
			originEvent = frame._2;
			originEventArg = frame._syn0;
			conditionFunc = frame._3;
			conditionFuncArg = frame._syn1;
			isLHSTrigger = frame._4;
			isLHSTriggerArg = frame._syn2;
			defaultTrigger = frame._5;
			candidateEvents = frame._6;
			newCandidates = frame._7;
			initialLength = frame._8;
			nextIndex = frame._9;
			zero = frame._10;
			events = frame._11;
			linkedListRef = frame._12;
			listOwner = frame._13;
			listKey = frame._14;
			rawEvents = frame._15;
			iterator = frame._16;
			castIterator = frame._17;
			iterableEvents = frame._18;
			rawIterator = frame._19;
			nextEntry = frame._20;
			castNextEntry = frame._21;
			iteratorTarget = frame._22;
			iteratorSelf = frame._23;
			rawNextEntry = frame._24;
			hasEntry = frame._25;
			entryToCheck = frame._26;
			eventValue = frame._27;
			rawEventValue = frame._28;
			entryRecord = frame._29;
			entryObj = frame._30;
			valueKey = frame._31;
			castFollowingEntry = frame._32;
			followingIteratorTarget = frame._33;
			followingIteratorSelf = frame._34;
			rawFollowingEntry = frame._35;
			isStreamEvent = frame._36;
			eventToCheck = frame._37;
			lhsEvent = frame._38;
			lhsCandidate = frame._39;
			lhsIsOrigin = frame._40;
			originForLhs = frame._41;
			storedForLhs = frame._42;
			storedForLhsValue = frame._43;
			lhsSelected = frame._44;
			rhsEvent = frame._45;
			rhsCandidate = frame._46;
			rhsIsStored = frame._47;
			storedForRhs = frame._48;
			storedForRhsValue = frame._49;
			originForRhs = frame._50;
			rhsSelected = frame._51;
			isConditionFunction = frame._52;
			conditionToCheck = frame._53;
			lhsData = frame._54;
			lhsDataOwner = frame._55;
			lhsDataKey = frame._56;
			rhsData = frame._57;
			rhsDataOwner = frame._58;
			rhsDataKey = frame._59;
			conditionFp = frame._60;
			conditionToCast = frame._61;
			conditionMatched = frame._62;
			matchedPair = frame._63;
			matchedPairSize = frame._64;
			matchedLhs = frame._65;
			matchedLhsIndex = frame._66;
			matchedRhs = frame._67;
			matchedRhsIndex = frame._68;
			matchedTarget = frame._69;
			matchedIndex = frame._70;
			matchedIndexBase = frame._71;
			matchedIncrement = frame._72;
			matchedNextIndex = frame._73;
			unconditionalPair = frame._74;
			unconditionalPairSize = frame._75;
			unconditionalLhs = frame._76;
			unconditionalLhsIndex = frame._77;
			unconditionalRhs = frame._78;
			unconditionalRhsIndex = frame._79;
			unconditionalTarget = frame._80;
			unconditionalIndex = frame._81;
			unconditionalIndexBase = frame._82;
			unconditionalIncrement = frame._83;
			unconditionalNextIndex = frame._84;
			unusedArray = frame._85;
			resumeState = frame.state;
		}
		ArrayValue result = null;
		saveFrame: {
			// Step inside the candidates loop below; it is declared before the labelled blocks so
			// the resume path can set it before jumping into the loop.
			int step = 0;
			returnResult: {
				resumeLoop: {
					startLoop: {
						readFirstEntry: {
							createIterator: {
								fetchEvents: {
									switch (resumeState) {
										case 0:
											// isLHSTrigger defaults to true when the caller leaves it out
											isLHSTriggerArg = !isLHSTriggerArg;
											if (isLHSTriggerArg) {
												defaultTrigger = true;
												isLHSTrigger = defaultTrigger;
											}
										case 1:
										case 2:
										case 3:
											break;
										// States 5, 7 and 9 break out to repeat the asArray call,
										// the iterator creation and the first next call
										// respectively.
										case 4:
										case 5:
											break fetchEvents;
										case 6:
										case 7:
											break createIterator;
										case 8:
										case 9:
											break readFirstEntry;
										// State 11 skips all setup and starts the loop at step 0.
										case 10:
										case 11:
											break startLoop;
										case 12:
										case 13:
										case 14:
										case 15:
										case 16:
										case 17:
										case 18:
										case 19:
										case 20:
										case 21:
										case 22:
										case 23:
										case 24:
										case 25:
										case 26:
										case 27:
										case 28:
										case 29:
										case 30:
										case 31:
										case 32:
										case 33:
										case 34:
										case 35:
										case 36:
										case 37:
										case 38:
										case 39:
										case 40:
										case 41:
										case 42:
										case 43:
										case 44:
										case 45:
											// Resume inside the loop at the matching step
											step = resumeState - 11;
											break resumeLoop;
										// State 46 goes straight to returning result.
										case 46:
											break returnResult;
										case 47:
										case 48:
										case 49:
										case 50:
										case 51:
											return result;
										default:
											break saveFrame;
									}
									initialLength = -1L;
									List<BType> candidateTypes = new ArrayList<>();
									BType[] lhsTypes = new BType[] {
										___init.$type$StreamEvent,
										BTypes.typeNull,
									};
									candidateTypes.add(new BUnionType(lhsTypes, 1));
									BType[] rhsTypes = new BType[] {
										___init.$type$StreamEvent,
										BTypes.typeNull,
									};
									candidateTypes.add(new BUnionType(rhsTypes, 1));
									// An open array of [StreamEvent?, StreamEvent?] tuples,
									// starting empty and filled at nextIndex.
									newCandidates = new ArrayValue(new BArrayType(new BTupleType(candidateTypes, null, 0), -1), initialLength);
									candidateEvents = newCandidates;
									zero = 0L;
									// nextIndex counts the pairs added so far and is the slot for
									// the next one; both append branches advance it by one.
									nextIndex = zero;
									listOwner = this;
									listKey = "linkedList";
									linkedListRef = (ObjectValue) listOwner.get(listKey);
								}
								resumeState = 5; //The resume state for current block
								// The list's contents are read once as an array and then walked
								// with the lang array iterator.
								rawEvents = (ArrayValue) linkedListRef.call(strand, "asArray", new Object[] {});
								if (strand.isYielded()) break saveFrame;
								events = rawEvents;
								iterableEvents = events;
							}
							resumeState = 7; //The resume state for current block
							rawIterator = array.iterator(strand, iterableEvents, true);
							if (strand.isYielded()) break saveFrame;
							castIterator = (ObjectValue) TypeChecker.checkCast(rawIterator, ballerina.lang_array.___init.$type$$anonType$1);
							iterator = castIterator;
							iteratorTarget = iterator;
							iteratorSelf = iterator;
						}
						resumeState = 9; //The resume state for current block
						rawNextEntry = iteratorTarget.call(strand, "next", new Object[] {
							iteratorSelf,
							true,
						});
						if (strand.isYielded()) break saveFrame;
						BType[] entryTypes = new BType[] {
							ballerina.lang_array.___init.$type$$anonType$0,
							BTypes.typeNull,
						};
						// Same entry-or-nil union as in process; the first entry is ready before
						// the loop starts.
						castNextEntry = TypeChecker.checkCast(rawNextEntry, new BUnionType(entryTypes, 1));
						nextEntry = castNextEntry;
					}
					step = 0;
				}
				candidatesLoop:
				while (true) {
					lhsChosen: {
						switch (step) {
							case 0:
								entryToCheck = nextEntry;
								hasEntry = TypeChecker.checkIsType(entryToCheck, ballerina.lang_array.___init.$type$$anonType$0);
								step = 1;
								continue;
							case 1:
								step = 2;
								continue;
							case 2:
								if (!hasEntry) {
									// With no entry left, the collected pairs become the result
									// and the loop is left for the return below.
									result = candidateEvents;
									break candidatesLoop;
								}
								entryObj = nextEntry;
								entryRecord = (MapValue) entryObj;
								valueKey = "value";
								rawEventValue = entryRecord.get(valueKey);
								eventValue = rawEventValue;
								followingIteratorTarget = iterator;
								followingIteratorSelf = iterator;
								step = 3;
								continue;
							case 3:
								step = 4;
								continue;
							case 4:
								resumeState = 15; //The resume state for current block
								// The iterator is advanced before the current entry is used, so
								// the next pass starts from the entry already fetched.
								rawFollowingEntry = followingIteratorTarget.call(strand, "next", new Object[] {
									followingIteratorSelf,
									true,
								});
								if (strand.isYielded()) break saveFrame;
								BType[] followingEntryTypes = new BType[] {
									ballerina.lang_array.___init.$type$$anonType$0,
									BTypes.typeNull,
								};
								castFollowingEntry = TypeChecker.checkCast(rawFollowingEntry, new BUnionType(followingEntryTypes, 1));
								nextEntry = castFollowingEntry;
								eventToCheck = eventValue;
								// Only StreamEvent values take part in pairing.
								isStreamEvent = TypeChecker.checkIsType(eventToCheck, ___init.$type$StreamEvent);
								step = 5;
								continue;
							case 5:
								step = 6;
								continue;
							case 6:
								// Step 33 runs on to step 34, which the default case turns back
								// into step 0, so the entry is skipped.
								if (!isStreamEvent) {
									step = 33;
									continue;
								}
								// With isLHSTrigger true the origin goes on the left; otherwise
								// the stored event does.
								lhsIsOrigin = isLHSTrigger;
								step = 7;
								continue;
							case 7:
								step = 8;
								continue;
							case 8:
								if (!lhsIsOrigin) {
									// The stored event is cast directly to ObjectValue; the
									// StreamEvent check above has already passed.
									storedForLhsValue = eventValue;
									storedForLhs = (ObjectValue) storedForLhsValue;
									lhsCandidate = storedForLhs;
									step = 11;
									continue;
								}
								originForLhs = originEvent;
								lhsCandidate = originForLhs;
								step = 9;
								continue;
							case 9:
								step = 10;
								continue;
							case 10:
								// Breaking lhsChosen runs the code after that block, which fixes
								// the left event and continues at step 13.
								break lhsChosen;
							case 11:
								step = 12;
								continue;
							case 12:
								break lhsChosen;
							case 13:
								step = 14;
								continue;
							case 14:
								// rhsIsStored equals isLHSTrigger, so the right side is always the
								// event the left side did not take.
								if (!rhsIsStored) {
									originForRhs = originEvent;
									rhsCandidate = originForRhs;
									step = 17;
									continue;
								}
								storedForRhsValue = eventValue;
								storedForRhs = (ObjectValue) storedForRhsValue;
								rhsCandidate = storedForRhs;
								step = 15;
								continue;
							case 15:
								step = 16;
								continue;
							case 16:
								// Both right-side branches break to the code after the switch,
								// which fixes the right event and tests conditionFunc.
								break;
							case 17:
								step = 18;
								continue;
							case 18:
								break;
							case 19:
								step = 20;
								continue;
							case 20:
								if (!isConditionFunction) {
									// Without a condition function every stored event is a candidate
									unconditionalPairSize = 2L;
									List<BType> pairTypes = new ArrayList<>();
									BType[] pairLhsTypes = new BType[] {
										___init.$type$StreamEvent,
										BTypes.typeNull,
									};
									pairTypes.add(new BUnionType(pairLhsTypes, 1));
									BType[] pairRhsTypes = new BType[] {
										___init.$type$StreamEvent,
										BTypes.typeNull,
									};
									pairTypes.add(new BUnionType(pairRhsTypes, 1));
									// The pair is created with room for two elements and filled at
									// index 0 with the left event and at index 1 with the right.
									unconditionalPair = new ArrayValue(new BTupleType(pairTypes, null, 0), unconditionalPairSize);
									unconditionalLhs = lhsEvent;
									unconditionalLhsIndex = 0L;
									Lists.add(unconditionalPair, unconditionalLhsIndex, unconditionalLhs);
									unconditionalRhs = rhsEvent;
									unconditionalRhsIndex = 1L;
									Lists.add(unconditionalPair, unconditionalRhsIndex, unconditionalRhs);
									unconditionalTarget = candidateEvents;
									unconditionalIndex = nextIndex;
									// The pair is appended at nextIndex, so pairs keep the order
									// of the stored events.
									Lists.add(unconditionalTarget, unconditionalIndex, unconditionalPair);
									unconditionalIndexBase = nextIndex;
									unconditionalIncrement = 1L;
									unconditionalNextIndex = unconditionalIndexBase + unconditionalIncrement;
									nextIndex = unconditionalNextIndex;
									step = 29;
									continue;
								}
								// Only the events' data fields are handed to the condition, each
								// cast to a map.
								lhsDataOwner = lhsEvent;
								lhsDataKey = "data";
								lhsData = (MapValue) lhsDataOwner.get(lhsDataKey);
								rhsDataOwner = rhsEvent;
								rhsDataKey = "data";
								rhsData = (MapValue) rhsDataOwner.get(rhsDataKey);
								conditionToCast = conditionFunc;
								conditionFp = (FPValue) conditionToCast;
								step = 21;
								continue;
							case 21:
								step = 22;
								continue;
							case 22:
								resumeState = 33; //The resume state for current block
								// The function's result is unboxed as a Java Boolean, and each map
								// argument is followed by its provided flag; state 33 re-runs this
								// call on resume.
								conditionMatched = ((Boolean) conditionFp.call(new Object[] { strand, lhsData, true, rhsData, true })).booleanValue();
								if (strand.isYielded()) break saveFrame;
								step = 23;
								continue;
							case 23:
								step = 24;
								continue;
							case 24:
								// A rejected pair is not added; steps 27, 28 and then 31 to 33
								// lead back to step 0 for the next entry.
								if (!conditionMatched) {
									step = 27;
									continue;
								}
								matchedPairSize = 2L;
								List<BType> matchedTypes = new ArrayList<>();
								BType[] matchedLhsTypes = new BType[] {
									___init.$type$StreamEvent,
									BTypes.typeNull,
								};
								matchedTypes.add(new BUnionType(matchedLhsTypes, 1));
								BType[] matchedRhsTypes = new BType[] {
									___init.$type$StreamEvent,
									BTypes.typeNull,
								};
								matchedTypes.add(new BUnionType(matchedRhsTypes, 1));
								// Same tuple shape as the candidate array's element type.
								matchedPair = new ArrayValue(new BTupleType(matchedTypes, null, 0), matchedPairSize);
								matchedLhs = lhsEvent;
								matchedLhsIndex = 0L;
								Lists.add(matchedPair, matchedLhsIndex, matchedLhs);
								matchedRhs = rhsEvent;
								matchedRhsIndex = 1L;
								Lists.add(matchedPair, matchedRhsIndex, matchedRhs);
								matchedTarget = candidateEvents;
								matchedIndex = nextIndex;
								Lists.add(matchedTarget, matchedIndex, matchedPair);
								matchedIndexBase = nextIndex;
								matchedIncrement = 1L;
								matchedNextIndex = matchedIndexBase + matchedIncrement;
								nextIndex = matchedNextIndex;
								step = 25;
								continue;
							case 25:
								step = 26;
								continue;
							case 26:
								step = 27;
								continue;
							case 27:
								step = 28;
								continue;
							case 28:
								// Step 28 skips 29 and 30, which belong to the unconditional
								// branch, and joins the shared run to step 33.
								step = 31;
								continue;
							case 29:
								step = 30;
								continue;
							case 30:
								step = 31;
								continue;
							case 31:
								step = 32;
								continue;
							case 32:
								step = 33;
								continue;
							case 33:
								step = 34;
								continue;
							default:
								step = 0;
								continue;
						}
						// Right side chosen: check whether a usable condition function was given
						rhsSelected = rhsCandidate;
						rhsEvent = rhsSelected;
						conditionToCheck = conditionFunc;
						BType[] conditionParamTypes = new BType[] {
							new BMapType(BTypes.typeAnydata),
							new BMapType(BTypes.typeAnydata),
						};
						// A nil conditionFunc, or a function of any other signature, fails this
						// check and selects the unconditional branch; the check is repeated for
						// every stored event.
						isConditionFunction = TypeChecker.checkIsType(conditionToCheck, new BFunctionType(conditionParamTypes, BTypes.typeBoolean));
						step = 19;
						continue;
					}
					// Left side chosen: the right side is the stored event only when the origin is on the left
					lhsSelected = lhsCandidate;
					lhsEvent = lhsSelected;
					// Copied here so the right-side choice at step 14 can read it after a resume.
					rhsIsStored = isLHSTrigger;
					step = 13;
				}
			}
			// Reached through returnResult, either at the end of the loop or directly from state
			// 46.
			return result;
		}
		// Save locals so the call can resume after the yield
		LengthWindow_getCandidateEventsFrame frame = new LengthWindow_getCandidateEventsFrame();
		// Arguments and their provided flags are saved with the locals so a resumed call sees the
		// same inputs.
		frame._2 = originEvent;
		frame._syn0 = originEventArg;
		frame._3 = conditionFunc;
		frame._syn1 = conditionFuncArg;
		frame._4 = isLHSTrigger;
		frame._syn2 = isLHSTriggerArg;
		frame._5 = defaultTrigger;
		frame._6 = candidateEvents;
		frame._7 = newCandidates;
		frame._8 = initialLength;
		frame._9 = nextIndex;
		frame._10 = zero;
		frame._11 = events;
		frame._12 = linkedListRef;
		frame._13 = listOwner;
		frame._14 = listKey;
		frame._15 = rawEvents;
		frame._16 = iterator;
		frame._17 = castIterator;
		frame._18 = iterableEvents;
		frame._19 = rawIterator;
		frame._20 = nextEntry;
		frame._21 = castNextEntry;
		frame._22 = iteratorTarget;
		frame._23 = iteratorSelf;
		frame._24 = rawNextEntry;
		frame._25 = hasEntry;
		frame._26 = entryToCheck;
		frame._27 = eventValue;
		frame._28 = rawEventValue;
		frame._29 = entryRecord;
		frame._30 = entryObj;
		frame._31 = valueKey;
		frame._32 = castFollowingEntry;
		frame._33 = followingIteratorTarget;
		frame._34 = followingIteratorSelf;
		frame._35 = rawFollowingEntry;
		frame._36 = isStreamEvent;
		frame._37 = eventToCheck;
		frame._38 = lhsEvent;
		frame._39 = lhsCandidate;
		frame._40 = lhsIsOrigin;
		frame._41 = originForLhs;
		frame._42 = storedForLhs;
		frame._43 = storedForLhsValue;
		frame._44 = lhsSelected;
		frame._45 = rhsEvent;
		frame._46 = rhsCandidate;
		frame._47 = rhsIsStored;
		frame._48 = storedForRhs;
		frame._49 = storedForRhsValue;
		frame._50 = originForRhs;
		frame._51 = rhsSelected;
		frame._52 = isConditionFunction;
		frame._53 = conditionToCheck;
		frame._54 = lhsData;
		frame._55 = lhsDataOwner;
		frame._56 = lhsDataKey;
		frame._57 = rhsData;
		frame._58 = rhsDataOwner;
		frame._59 = rhsDataKey;
		frame._60 = conditionFp;
		frame._61 = conditionToCast;
		frame._62 = conditionMatched;
		frame._63 = matchedPair;
		frame._64 = matchedPairSize;
		frame._65 = matchedLhs;
		frame._66 = matchedLhsIndex;
		frame._67 = matchedRhs;
		frame._68 = matchedRhsIndex;
		frame._69 = matchedTarget;
		frame._70 = matchedIndex;
		frame._71 = matchedIndexBase;
		frame._72 = matchedIncrement;
		frame._73 = matchedNextIndex;
		frame._74 = unconditionalPair;
		frame._75 = unconditionalPairSize;
		frame._76 = unconditionalLhs;
		frame._77 = unconditionalLhsIndex;
		frame._78 = unconditionalRhs;
		frame._79 = unconditionalRhsIndex;
		frame._80 = unconditionalTarget;
		frame._81 = unconditionalIndex;
		frame._82 = unconditionalIndexBase;
		frame._83 = unconditionalIncrement;
		frame._84 = unconditionalNextIndex;
		frame._85 = unusedArray;
		frame.state = resumeState;
		strand.frames[strand.resumeIndex++] = frame;
		return result;
	}
	/**
	 * Snapshots the window: the list's events, converted by utils.toSnapshottableEvents, are
	 * returned in a map<any> under "eventsList", the key restoreState reads. size,
	 * windowParameters and nextProcessPointer are not part of the snapshot.
	 */
	public MapValue saveState(Strand strand) {
		strand.updateChannelDetails(new ChannelDetails[] {});
		if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
		ArrayValue unusedArray = null;
		ObjectValue linkedListRef = null;
		ObjectValue listOwner = null;
		String listKey = null;
		ArrayValue events = null;
		ArrayValue snapshotEvents = null;
		MapValue unusedMap = null;
		String unusedKey = null;
		ArrayValue unusedEvents = null;
		int resumeState = 0;
		// Restore locals when resuming after a yield
		if (strand.resumeIndex > 0) {
			LengthWindow_saveStateFrame frame = (LengthWindow_saveStateFrame) strand.frames[--strand.resumeIndex];
			unusedArray = frame._2;
			linkedListRef = frame._3;
			listOwner = frame._4;
			listKey = frame._5;
			events = frame._6;
			snapshotEvents = frame._7;
			unusedMap = frame._8;
			unusedKey = frame._9;
			unusedEvents = frame._10;
			resumeState = frame.state;
		}
		MapValueImpl result = null;
		// Cases fall through on a fresh call; states 1 and 5 resume at the asArray call and the
		// conversion call respectively.
		switch (resumeState) {
			case 0:
				listOwner = this;
				listKey = "linkedList";
				linkedListRef = (ObjectValue) listOwner.get(listKey);
			case 1:
				resumeState = 1; //The resume state for current block
				// asArray returns the list's entries in order, oldest first.
				events = (ArrayValue) linkedListRef.call(strand, "asArray", new Object[] {});
				if (strand.isYielded()) break;
			case 4:
			case 5:
				resumeState = 5; //The resume state for current block
				snapshotEvents = utils.toSnapshottableEvents(strand, events, true);
				if (strand.isYielded()) break;
				MapValueImpl eventsMap = new MapValueImpl(new BMapType(BTypes.typeAny));
				// handleMapStore writes the converted events under "eventsList" in the new map.
				MapUtils.handleMapStore(eventsMap, "eventsList", snapshotEvents);
				result = eventsMap;
			case 2:
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
				// Reaching these cases after the map is built returns it; while suspended, result
				// is still null.
				return result;
			default:
				// An unexpected state falls out of the switch and saves a frame, like a yield.
				break;
		}
		// Save locals so the call can resume after the yield
		LengthWindow_saveStateFrame frame = new LengthWindow_saveStateFrame();
		frame._2 = unusedArray;
		frame._3 = linkedListRef;
		frame._4 = listOwner;
		frame._5 = listKey;
		frame._6 = events;
		frame._7 = snapshotEvents;
		frame._8 = unusedMap;
		frame._9 = unusedKey;
		frame._10 = unusedEvents;
		frame.state = resumeState;
		strand.frames[strand.resumeIndex++] = frame;
		return result;
	}
	/**
	 * Replaces the window's list with the events saved under "eventsList". When that value is not
	 * an array of SnapshottableStreamEvent? it returns nil and leaves the current list alone;
	 * otherwise the events are converted with utils.toStreamEvents, a new LinkedList is created,
	 * initialised, stored in linkedList and filled with addAll. Earlier contents are dropped
	 * rather than merged, and size is left unchanged.
	 */
	public Object restoreState(Strand strand, MapValue state, boolean stateProvided) {
		strand.updateChannelDetails(new ChannelDetails[] {});
		if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
		Object eventsListValue = null;
		MapValue stateMap = null;
		String eventsListKey = null;
		Object rawEventsList = null;
		boolean isSnapshotArray = false;
		Object eventsListToCheck = null;
		ArrayValue streamEvents = null;
		ArrayValue snapshotEvents = null;
		Object eventsListToCast = null;
		ArrayValue rawStreamEvents = null;
		ObjectValue newLinkedList = null;
		ObjectValue createdLinkedList = null;
		ObjectValue linkedListToInit = null;
		Object initResult = null;
		ObjectValue initializedLinkedList = null;
		ObjectValue listOwner = null;
		String listKey = null;
		ObjectValue restoredList = null;
		ObjectValue restoredListOwner = null;
		String restoredListKey = null;
		ArrayValue eventsToAdd = null;
		Object addAllResult = null;
		Object unusedValue = null;
		int resumeState = 0;
		// Restore locals when resuming after a yield
		if (strand.resumeIndex > 0) {
			LengthWindow_restoreStateFrame frame = (LengthWindow_restoreStateFrame) strand.frames[--strand.resumeIndex];
			state = frame._2;
			stateProvided = frame._syn0;
			eventsListValue = frame._3;
			stateMap = frame._4;
			eventsListKey = frame._5;
			rawEventsList = frame._6;
			isSnapshotArray = frame._7;
			eventsListToCheck = frame._8;
			streamEvents = frame._9;
			snapshotEvents = frame._10;
			eventsListToCast = frame._11;
			rawStreamEvents = frame._12;
			newLinkedList = frame._13;
			createdLinkedList = frame._14;
			linkedListToInit = frame._15;
			initResult = frame._16;
			initializedLinkedList = frame._17;
			listOwner = frame._18;
			listKey = frame._19;
			restoredList = frame._20;
			restoredListOwner = frame._21;
			restoredListKey = frame._22;
			eventsToAdd = frame._23;
			addAllResult = frame._24;
			unusedValue = frame._25;
			resumeState = frame.state;
		}
		Object result = null;
		switch (resumeState) {
			case 0:
				stateMap = state;
				eventsListKey = "eventsList";
				// A missing key gives a value that fails the array check below, so restoring from
				// an empty map changes nothing.
				rawEventsList = stateMap.get(eventsListKey);
				eventsListValue = rawEventsList;
				eventsListToCheck = eventsListValue;
				BType[] snapshotTypes = new BType[] {
					___init.$type$SnapshottableStreamEvent,
					BTypes.typeNull,
				};
				// Element type SnapshottableStreamEvent? matches what saveState writes.
				isSnapshotArray = TypeChecker.checkIsType(eventsListToCheck, new BArrayType(new BUnionType(snapshotTypes, 7), -1));
			case 1:
				// Nothing to restore unless the state holds snapshottable events
				if (!isSnapshotArray) {
					result = null;
					return result;
				}
				eventsListToCast = eventsListValue;
				snapshotEvents = (ArrayValue) eventsListToCast;
			case 2:
			case 3:
				resumeState = 3; //The resume state for current block
				// Converts each snapshot back into a stream event; state 3 repeats this call on
				// resume.
				rawStreamEvents = utils.toStreamEvents(strand, snapshotEvents, true);
				if (strand.isYielded()) break;
				streamEvents = rawStreamEvents;
				// A fresh list is built rather than clearing the old one; it must be initialised
				// with __init before use.
				createdLinkedList = new $value$LinkedList((BObjectType) ___init.$type$LinkedList);
				newLinkedList = createdLinkedList;
				linkedListToInit = newLinkedList;
				initResult = null;
			case 4:
			case 5:
				resumeState = 5; //The resume state for current block
				linkedListToInit.call(strand, "__init", new Object[] {});
				if (strand.isYielded()) break;
				initializedLinkedList = newLinkedList;
				listOwner = this;
				listKey = "linkedList";
				// The new list replaces the old one only after its __init has completed.
				listOwner.set(listKey, initializedLinkedList);
				restoredListOwner = this;
				restoredListKey = "linkedList";
				// The list is read back through get; it is the same object just stored.
				restoredList = (ObjectValue) restoredListOwner.get(restoredListKey);
				eventsToAdd = streamEvents;
				addAllResult = null;
			case 6:
			case 7:
				resumeState = 7; //The resume state for current block
				// addAll appends the restored events in array order, so the oldest event is again
				// at the front for removeFirst.
				restoredList.call(strand, "addAll", new Object[] {
					eventsToAdd,
					true,
				});
				if (strand.isYielded()) break;
			case 8:
			case 9:
				result = null;
				return result;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				return result;
			default:
				break;
		}
		// Save locals so the call can resume after the yield
		LengthWindow_restoreStateFrame frame = new LengthWindow_restoreStateFrame();
		frame._2 = state;
		frame._syn0 = stateProvided;
		frame._3 = eventsListValue;
		frame._4 = stateMap;
		frame._5 = eventsListKey;
		frame._6 = rawEventsList;
		frame._7 = isSnapshotArray;
		frame._8 = eventsListToCheck;
		frame._9 = streamEvents;
		frame._10 = snapshotEvents;
		frame._11 = eventsListToCast;
		frame._12 = rawStreamEvents;
		frame._13 = newLinkedList;
		frame._14 = createdLinkedList;
		frame._15 = linkedListToInit;
		frame._16 = initResult;
		frame._17 = initializedLinkedList;
		frame._18 = listOwner;
		frame._19 = listKey;
		frame._20 = restoredList;
		frame._21 = restoredListOwner;
		frame._22 = restoredListKey;
		frame._23 = eventsToAdd;
		frame._24 = addAllResult;
		frame._25 = unusedValue;
		frame.state = resumeState;
		strand.frames[strand.resumeIndex++] = frame;
		return result;
	}
	/**
	 * Sets up a window: stores nextProcessPointer and windowParameters, installs a freshly
	 * initialised LinkedList, sets size to 0 and then runs initParameters with the same
	 * parameters. The order matters: linkedList must exist before process or getCandidateEvents
	 * run, and size is valid only once initParameters returns without throwing. The provided flags
	 * are saved and restored but not read.
	 */
	public Object __init(Strand strand, Object nextProcessPointer, boolean nextProcessPointerProvided, ArrayValue windowParameters, boolean paramsAvailable) {
		strand.updateChannelDetails(new ChannelDetails[] {});
		if (strand.cancel) throw BallerinaErrors.createCancelledFutureError();
		Object pointerValue = null;
		ObjectValue pointerOwner = null;
		String pointerKey = null;
		ArrayValue parametersValue = null;
		ObjectValue parametersOwner = null;
		String parametersKey = null;
		ObjectValue newLinkedList = null;
		ObjectValue createdLinkedList = null;
		ObjectValue linkedListToInit = null;
		Object initResult = null;
		ObjectValue initializedLinkedList = null;
		ObjectValue linkedListOwner = null;
		String linkedListKey = null;
		long initialSize = 0;
		ObjectValue sizeOwner = null;
		String sizeKey = null;
		ObjectValue initTarget = null;
		ArrayValue params = null;
		Object initParametersResult = null;
		Object unusedValue = null;
		int resumeState = 0;
		// Restore locals when resuming after a yield
		if (strand.resumeIndex > 0) {
			LengthWindow___initFrame frame = (LengthWindow___initFrame) strand.frames[--strand.resumeIndex];
			nextProcessPointer = frame._2;
			nextProcessPointerProvided = frame._syn0;
			windowParameters = frame._3;
			paramsAvailable = frame._syn1;
			pointerValue = frame._4;
			pointerOwner = frame._5;
			pointerKey = frame._6;
			parametersValue = frame._7;
			parametersOwner = frame._8;
			parametersKey = frame._9;
			newLinkedList = frame._10;
			createdLinkedList = frame._11;
			linkedListToInit = frame._12;
			initResult = frame._13;
			initializedLinkedList = frame._14;
			linkedListOwner = frame._15;
			linkedListKey = frame._16;
			initialSize = frame._17;
			sizeOwner = frame._18;
			sizeKey = frame._19;
			initTarget = frame._20;
			params = frame._21;
			initParametersResult = frame._22;
			unusedValue = frame._23;
			resumeState = frame.state;
		}
		Object result = null;
		switch (resumeState) {
			case 0:
				pointerValue = nextProcessPointer;
				pointerOwner = this;
				pointerKey = "nextProcessPointer";
				// Fields are written through set, so each write passes the same checkFieldUpdate
				// as any outside write.
				pointerOwner.set(pointerKey, pointerValue);
				parametersValue = windowParameters;
				parametersOwner = this;
				parametersKey = "windowParameters";
				parametersOwner.set(parametersKey, parametersValue);
				createdLinkedList = new $value$LinkedList((BObjectType) ___init.$type$LinkedList);
				newLinkedList = createdLinkedList;
				linkedListToInit = newLinkedList;
				initResult = null;
			case 1:
				resumeState = 1; //The resume state for current block
				// The new list's own __init is run before it is stored; state 1 re-runs it on
				// resume.
				linkedListToInit.call(strand, "__init", new Object[] {});
				if (strand.isYielded()) break;
				initializedLinkedList = newLinkedList;
				linkedListOwner = this;
				linkedListKey = "linkedList";
				linkedListOwner.set(linkedListKey, initializedLinkedList);
				initialSize = 0L;
				sizeOwner = this;
				sizeKey = "size";
				// A placeholder until initParameters, called next, overwrites it with the window
				// length.
				sizeOwner.set(sizeKey, initialSize);
				initTarget = this;
				params = windowParameters;
				initParametersResult = null;
			case 2:
			case 3:
				resumeState = 3; //The resume state for current block
				// Dispatched by name through call, which casts the arguments back and runs
				// initParameters on this strand; a parameter error thrown there ends __init as
				// well.
				initTarget.call(strand, "initParameters", new Object[] { params, true });
				if (strand.isYielded()) break;
				result = null;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				// Reaching these cases returns nil; the states at or above 4 are never saved by
				// this method.
				return result;
			default:
				break;
		}
		// Save locals so the call can resume after the yield
		LengthWindow___initFrame frame = new LengthWindow___initFrame();
		frame._2 = nextProcessPointer;
		frame._syn0 = nextProcessPointerProvided;
		frame._3 = windowParameters;
		frame._syn1 = paramsAvailable;
		frame._4 = pointerValue;
		frame._5 = pointerOwner;
		frame._6 = pointerKey;
		frame._7 = parametersValue;
		frame._8 = parametersOwner;
		frame._9 = parametersKey;
		frame._10 = newLinkedList;
		frame._11 = createdLinkedList;
		frame._12 = linkedListToInit;
		frame._13 = initResult;
		frame._14 = initializedLinkedList;
		frame._15 = linkedListOwner;
		frame._16 = linkedListKey;
		frame._17 = initialSize;
		frame._18 = sizeOwner;
		frame._19 = sizeKey;
		frame._20 = initTarget;
		frame._21 = params;
		frame._22 = initParametersResult;
		frame._23 = unusedValue;
		frame.state = resumeState;
		strand.frames[strand.resumeIndex++] = frame;
		return result;
	}
	/**
	 * Only passes the object type to the base class; the fields keep Java defaults (size 0, the
	 * rest null) until __init runs.
	 */
	public $value$LengthWindow(BObjectType type) {
		super(type);
	}
	
	@Override
	public Object call(Strand strand, String name, Object[] args) {
		switch (name) {
			case "__init":
				this.__init(strand, args[0], (boolean) args[1], (ArrayValue) args[2], (boolean) args[3]);
				return null;
			case "getCandidateEvents":
				return this.getCandidateEvents(strand, (ObjectValue) args[0], (boolean) args[1], args[2], (boolean) args[3], (boolean) args[4], (boolean) args[5]);
			case "process":
				this.process(strand, (ArrayValue) args[0], (boolean) args[1]);
				return null;
			case "saveState":
				return this.saveState(strand);
			case "initParameters":
				this.initParameters(strand, (ArrayValue) args[0], (boolean) args[1]);
				return null;
			case "restoreState":
				this.restoreState(strand, (MapValue) args[0], (boolean) args[1]);
				return null;
		}
		// Any name not in the table, including a field name, is rejected with a runtime exception.
		throw new BLangRuntimeException("No such field or method: " + name);
	}
	
	@Override
	public Object get(String name) {
		switch (name) {
			case "size" :
			return this.size;
			case "windowParameters" :
			return this.windowParameters;
			case "linkedList" :
			return this.linkedList;
			case "nextProcessPointer" :
			return this.nextProcessPointer;
		}
		throw new BLangRuntimeException("No such field or method: " + name);
	}
	
	@Override
	public void set(String name, Object value) {
		// checkFieldUpdate runs before the switch, so it sees every write, including one to an
		// unknown name.
		checkFieldUpdate(name, value);
		switch (name) {
			case "size" :
			// size is converted with anyToInt, so it takes the boxed int values written by __init
			// and initParameters.
			this.size = TypeChecker.anyToInt(value);
			return;
			case "windowParameters" :
			this.windowParameters = (ArrayValue) value;
			return;
			case "linkedList" :
			this.linkedList = (ObjectValue) value;
			return;
			case "nextProcessPointer" :
			this.nextProcessPointer = value;
			return;
		}
		// An unknown name reaches this throw only after checkFieldUpdate has run.
		throw new BLangRuntimeException("No such field or method: " + name);
	}
}

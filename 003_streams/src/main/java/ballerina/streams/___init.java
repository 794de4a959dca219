/*
 * Bootstraps the ballerina/streams module on the Ballerina JVM runtime. $moduleInit first runs the
 * inits of lang_annotations, lang_array and task, returning the first error, then
 * ballerina_streams__init_, whose $currentModuleInit builds every type in two phases (empty
 * instances, then fields and functions) and registers this class as the module's ValueCreator. The
 * init then fills $annotation_data from the window annotation functions, builds the timer and
 * persistence services and the snapshot maps, and processes annotations on each type. After that,
 * createObjectValue and createRecordValue build values by type name from the static $type$ fields.
 */
package ballerina.streams;

import ballerina.streams.window.external_time_window;
import ballerina.streams.window.length_batch_window;
import ballerina.streams.window.length_window;
import ballerina.streams.window.sort_window;
import ballerina.streams.window.unique_length_window;
import ballerina.streams.window.delay_window;
import ballerina.streams.window.time_batch_window;
import ballerina.streams.window.time_length_window;
import ballerina.streams.window.time_window;
import ballerina.streams.window.external_time_batch_window;
import ballerina.streams.window.time_order_window;
import ballerina.streams.window.hopping_window;
import ballerina.streams.window.time_accumulating_window;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BServiceType;
import org.ballerinalang.jvm.types.BTupleType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Module-level state of ballerina/streams: builds the module's types, creates its record and object
 * values by name, and runs the module's init, start and stop.
 */
public class ___init extends ValueCreator {

/**
 * Maps each window function name, such as "length", to the map its annotation function returns;
 * replaced with a new map on each pass through init, then read when the service types' annotations
 * and every type's annotations are processed.
 */
public static MapValue $annotation_data;
public static final BLock $lock$annotation_data = new BLock();
/** The service every streams Scheduler attaches to its task timer (service 3). */
public static ObjectValue timerService;
public static final BLock $locktimerService = new BLock();
/** Persistence (persistence.java): the registered Snapshotables and the states of the latest snapshot, by key. */
public static MapValue snapshotables;
public static final BLock $locksnapshotables = new BLock();
public static MapValue restoredStates;
public static final BLock $lockrestoredStates = new BLock();
/** The persistence settings initPersistence reads, the persistence timer and the service it fires (service 5). */
public static String persistenceDirectory;
public static final BLock $lockpersistenceDirectory = new BLock();
public static long persistenceIntervalInMillis;
public static final BLock $lockpersistenceIntervalInMillis = new BLock();
public static long snapshotsToKeep;
public static final BLock $locksnapshotsToKeep = new BLock();
public static ObjectValue persistenceTimer;
public static final BLock $lockpersistenceTimer = new BLock();
public static ObjectValue persistenceService;
public static final BLock $lockpersistenceService = new BLock();

/**
 * Only SnapshottableStreamEvent can be built here; its $init runs on a fresh Strand with no
 * scheduler before the value is returned, and any other name throws BLangRuntimeException.
 */
public MapValue createRecordValue(String typeName) {
   switch (typeName) {
 case "SnapshottableStreamEvent":
 $value$SnapshottableStreamEvent  $value$SnapshottableStreamEventVal = new $value$SnapshottableStreamEvent($type$SnapshottableStreamEvent);
  $value$SnapshottableStreamEvent.$init(new Strand(null), $value$SnapshottableStreamEventVal);
 return  $value$SnapshottableStreamEventVal;
 }
 throw new BLangRuntimeException("No such field or method: " + typeName);
}

/**
 * Builds an object by its type name and passes args to its __init; an error returned by __init is
 * thrown.
 */
public ObjectValue createObjectValue(String typeName, Scheduler scheduler, Strand $tempStrand, Map namedArgs, Object[] args) {
   // Every object type made in $createTypeInstances has a case except the two service types; each
   // value gets the static type field cast to BObjectType, so $createTypes must have run first.
   ObjectValue value;
   switch (typeName) {
 case "StreamEvent": value = new $value$StreamEvent((BObjectType) $type$StreamEvent); break;
 case "Node": value = new $value$Node((BObjectType) $type$Node); break;
 case "LinkedList": value = new $value$LinkedList((BObjectType) $type$LinkedList); break;
 case "MergeSort": value = new $value$MergeSort((BObjectType) $type$MergeSort); break;
 case "Filter": value = new $value$Filter((BObjectType) $type$Filter); break;
 case "OrderBy": value = new $value$OrderBy((BObjectType) $type$OrderBy); break;
 case "LengthWindow": value = new $value$LengthWindow((BObjectType) $type$LengthWindow); break;
 case "LengthBatchWindow": value = new $value$LengthBatchWindow((BObjectType) $type$LengthBatchWindow); break;
 case "UniqueLengthWindow": value = new $value$UniqueLengthWindow((BObjectType) $type$UniqueLengthWindow); break;
 case "SortWindow": value = new $value$SortWindow((BObjectType) $type$SortWindow); break;
 case "ExternalTimeWindow": value = new $value$ExternalTimeWindow((BObjectType) $type$ExternalTimeWindow); break;
 case "Scheduler": value = new $value$Scheduler((BObjectType) $type$Scheduler); break;
 case "TimeWindow": value = new $value$TimeWindow((BObjectType) $type$TimeWindow); break;
 case "TimeBatchWindow": value = new $value$TimeBatchWindow((BObjectType) $type$TimeBatchWindow); break;
 case "TimeLengthWindow": value = new $value$TimeLengthWindow((BObjectType) $type$TimeLengthWindow); break;
 case "DelayWindow": value = new $value$DelayWindow((BObjectType) $type$DelayWindow); break;
 case "HoppingWindow": value = new $value$HoppingWindow((BObjectType) $type$HoppingWindow); break;
 case "TimeAccumulatingWindow": value = new $value$TimeAccumulatingWindow((BObjectType) $type$TimeAccumulatingWindow); break;
 case "ExternalTimeBatchWindow": value = new $value$ExternalTimeBatchWindow((BObjectType) $type$ExternalTimeBatchWindow); break;
 case "TimeOrderWindow": value = new $value$TimeOrderWindow((BObjectType) $type$TimeOrderWindow); break;
 case "DistinctCount": value = new $value$DistinctCount((BObjectType) $type$DistinctCount); break;
 case "Select": value = new $value$Select((BObjectType) $type$Select); break;
 case "OutputProcess": value = new $value$OutputProcess((BObjectType) $type$OutputProcess); break;
 case "Sum": value = new $value$Sum((BObjectType) $type$Sum); break;
 case "Count": value = new $value$Count((BObjectType) $type$Count); break;
 case "Average": value = new $value$Average((BObjectType) $type$Average); break;
 case "Min": value = new $value$Min((BObjectType) $type$Min); break;
 case "Max": value = new $value$Max((BObjectType) $type$Max); break;
 case "StdDev": value = new $value$StdDev((BObjectType) $type$StdDev); break;
 case "MaxForever": value = new $value$MaxForever((BObjectType) $type$MaxForever); break;
 case "MinForever": value = new $value$MinForever((BObjectType) $type$MinForever); break;
 case "StateMachine": value = new $value$StateMachine((BObjectType) $type$StateMachine); break;
 case "OperandProcessor": value = new $value$OperandProcessor((BObjectType) $type$OperandProcessor); break;
 case "AndOperatorProcessor": value = new $value$AndOperatorProcessor((BObjectType) $type$AndOperatorProcessor); break;
 case "OrOperatorProcessor": value = new $value$OrOperatorProcessor((BObjectType) $type$OrOperatorProcessor); break;
 case "NotOperatorProcessor": value = new $value$NotOperatorProcessor((BObjectType) $type$NotOperatorProcessor); break;
 case "FollowedByProcessor": value = new $value$FollowedByProcessor((BObjectType) $type$FollowedByProcessor); break;
 case "CompoundPatternProcessor": value = new $value$CompoundPatternProcessor((BObjectType) $type$CompoundPatternProcessor); break;
 case "StreamJoinProcessor": value = new $value$StreamJoinProcessor((BObjectType) $type$StreamJoinProcessor); break;
 case "TableJoinProcessor": value = new $value$TableJoinProcessor((BObjectType) $type$TableJoinProcessor); break;
 default:
 throw new BLangRuntimeException("No such field or method: " + typeName);
 }
 // __init runs on a new Strand with the given scheduler, $tempStrand as parent and the named args;
 // an ErrorValue result is thrown, so no object is returned after an __init error.
 Object $initResult = value.call(new Strand(scheduler, $tempStrand, namedArgs), "__init", args);
 if ($initResult instanceof ErrorValue) { throw (ErrorValue) $initResult; }
 return value;
}

/** Adapter for scheduleFunction: runs this module's init chain on the strand in params[0]. */
public static Object $lambda$$moduleInit$(Object[] params) {
   return $moduleInit((Strand) params[0]);
}

/**
 * Same adapter as above for the start chain; params[0] must be a Strand or the cast throws.
 */
public static Object $lambda$$moduleStart$(Object[] params) {
   return $moduleStart((Strand) params[0]);
}

/**
 * Adapter for this module's stop function, with the strand taken from params[0].
 */
public static Object $lambda$ballerina_streams__stop_(Object[] params) {
   return ballerina_streams__stop_((Strand) params[0]);
}

/** Initialises the imported modules whose types this module reads, then this module. */
public static Object $moduleInit(Strand $tempStrand) {
   Object $result$0 = ballerina.lang_annotations.___init.ballerina_lang_annotations__init_($tempStrand);
   // A result of error type ends the chain at once: the later dependency inits and this module's
   // own init don't run.
   if (TypeChecker.checkIsType($result$0, BTypes.typeError)) {
    return $result$0;
   }
   $result$0 = ballerina.lang_array.___init.ballerina_lang_array__init_($tempStrand);
   if (TypeChecker.checkIsType($result$0, BTypes.typeError)) {
    return $result$0;
   }
   // ballerina.task's init runs before this module's, whose Scheduler type takes a field type from
   // ballerina.task.___init.$type$Scheduler.
   $result$0 = ballerina.task.___init.ballerina_task__init_($tempStrand);
   if (TypeChecker.checkIsType($result$0, BTypes.typeError)) {
    return $result$0;
   }
   // Returns this module's init result: null on success, or the error returned by a service's
   // __init.
   return ballerina_streams__init_($tempStrand);
}

/**
 * Starts ballerina.task and then this module; an error from task's start is returned and this
 * module's start is skipped. The annotation and array modules get no start call here.
 */
public static Object $moduleStart(Strand $tempStrand) {
   Object $result$0 = ballerina.task.___init.ballerina_task__start_($tempStrand);
   if (TypeChecker.checkIsType($result$0, BTypes.typeError)) {
    return $result$0;
   }
   return ballerina_streams__start_($tempStrand);
}

// ---- types -------------------------------------------------------------------------------------

public static BType $type$SnapshottableStreamEvent;
/**
 * Each type field is null until $createTypes runs; $currentModuleInit treats a null
 * $type$StreamEvent as the sign that none has been built.
 */
public static BType $type$EventType;
public static BType $type$StreamEvent;
public static BType $type$Node;
public static BType $type$LinkedList;
public static BType $type$MergeSort;
public static BType $type$Filter;
public static BType $type$OrderBy;
public static BType $type$Select;
public static BType $type$OutputProcess;
public static BType $type$StreamJoinProcessor;
public static BType $type$TableJoinProcessor;
public static BType $type$Sum;
public static BType $type$Count;
public static BType $type$Average;
public static BType $type$Min;
public static BType $type$Max;
public static BType $type$StdDev;
public static BType $type$DistinctCount;
public static BType $type$MaxForever;
public static BType $type$MinForever;
public static BType $type$LengthWindow;
public static BType $type$LengthBatchWindow;
public static BType $type$TimeWindow;
public static BType $type$TimeBatchWindow;
public static BType $type$ExternalTimeWindow;
public static BType $type$ExternalTimeBatchWindow;
public static BType $type$TimeLengthWindow;
public static BType $type$UniqueLengthWindow;
public static BType $type$DelayWindow;
public static BType $type$SortWindow;
public static BType $type$TimeOrderWindow;
public static BType $type$HoppingWindow;
public static BType $type$TimeAccumulatingWindow;
public static BType $type$Scheduler;
public static BType $type$StateMachine;
public static BType $type$OperandProcessor;
public static BType $type$AndOperatorProcessor;
public static BType $type$OrOperatorProcessor;
public static BType $type$NotOperatorProcessor;
public static BType $type$FollowedByProcessor;
public static BType $type$CompoundPatternProcessor;
/**
 * The two service types, created as BServiceType; their only members, onTrigger functions, are set
 * in their populate steps.
 */
public static BType $type$$anonService$2$$service$3;
public static BType $type$$anonService$4$$service$5;

/**
 * Creates an empty object type in package ballerina/streams; fields and functions come later from
 * the populate steps, so types can refer to each other before any is complete.
 */
private static BObjectType $object(String name) {
 return new BObjectType(name, new BPackage("ballerina", "streams", ""), (int)1L);
}

/**
 * First phase of $createTypes: assigns every $type$ field, all but EventType still empty, so the
 * populate steps can use any of them as a field or parameter type.
 */
public static void $createTypeInstances() {
 // Created without fields; $populate$type$SnapshottableStreamEvent adds four and sets the rest
 // field type to anydata.
 $type$SnapshottableStreamEvent = new BRecordType("SnapshottableStreamEvent", new BPackage("ballerina", "streams", ""), (int)1L, false, (int)6L);
 // A LinkedHashSet keeps the five event type strings in insertion order; EventType is a finite
 // type admitting exactly these values, complete at once because it needs no other type.
 Set<Object> $eventTypes = new LinkedHashSet<>();
 $eventTypes.add("CURRENT");
 $eventTypes.add("EXPIRED");
 $eventTypes.add("ALL");
 $eventTypes.add("RESET");
 $eventTypes.add("TIMER");
 $type$EventType = new BFiniteType("EventType", $eventTypes, (int)6L);
 $type$StreamEvent = $object("StreamEvent");
 $type$Node = $object("Node");
 $type$LinkedList = $object("LinkedList");
 $type$MergeSort = $object("MergeSort");
 $type$Filter = $object("Filter");
 $type$OrderBy = $object("OrderBy");
 $type$Select = $object("Select");
 $type$OutputProcess = $object("OutputProcess");
 $type$StreamJoinProcessor = $object("StreamJoinProcessor");
 $type$TableJoinProcessor = $object("TableJoinProcessor");
 $type$Sum = $object("Sum");
 $type$Count = $object("Count");
 $type$Average = $object("Average");
 $type$Min = $object("Min");
 $type$Max = $object("Max");
 $type$StdDev = $object("StdDev");
 $type$DistinctCount = $object("DistinctCount");
 $type$MaxForever = $object("MaxForever");
 $type$MinForever = $object("MinForever");
 $type$LengthWindow = $object("LengthWindow");
 $type$LengthBatchWindow = $object("LengthBatchWindow");
 $type$TimeWindow = $object("TimeWindow");
 $type$TimeBatchWindow = $object("TimeBatchWindow");
 $type$ExternalTimeWindow = $object("ExternalTimeWindow");
 $type$ExternalTimeBatchWindow = $object("ExternalTimeBatchWindow");
 $type$TimeLengthWindow = $object("TimeLengthWindow");
 $type$UniqueLengthWindow = $object("UniqueLengthWindow");
 $type$DelayWindow = $object("DelayWindow");
 $type$SortWindow = $object("SortWindow");
 $type$TimeOrderWindow = $object("TimeOrderWindow");
 $type$HoppingWindow = $object("HoppingWindow");
 $type$TimeAccumulatingWindow = $object("TimeAccumulatingWindow");
 $type$Scheduler = $object("Scheduler");
 $type$StateMachine = $object("StateMachine");
 $type$OperandProcessor = $object("OperandProcessor");
 $type$AndOperatorProcessor = $object("AndOperatorProcessor");
 $type$OrOperatorProcessor = $object("OrOperatorProcessor");
 $type$NotOperatorProcessor = $object("NotOperatorProcessor");
 $type$FollowedByProcessor = $object("FollowedByProcessor");
 $type$CompoundPatternProcessor = $object("CompoundPatternProcessor");
 // Service type for service 3; init later builds a second BServiceType of the same name and copies
 // this one's attached functions into it.
 $type$$anonService$2$$service$3 = new BServiceType("$anonService$2$$service$3", new BPackage("ballerina", "streams", ""), (int)524288L);
 $type$$anonService$4$$service$5 = new BServiceType("$anonService$4$$service$5", new BPackage("ballerina", "streams", ""), (int)524288L);
}

// Shorthands for the populate steps below.
private static final BType $any = BTypes.typeAny;
private static final BType $int = BTypes.typeInt;
private static final BType $float = BTypes.typeFloat;
private static final BType $string = BTypes.typeString;
private static final BType $boolean = BTypes.typeBoolean;
private static final BType $nil = BTypes.typeNull;

/**
 * Builds T? as a union of the type and nil, e.g. $optional($int) is int?; each call makes a new
 * BUnionType.
 */
private static BType $optional(BType type) {
 return new BUnionType(new BType[]{type, BTypes.typeNull}, (int)1L);
}

/** map<anydata>: the data of an event. */
private static BType $data() {
 return new BMapType(BTypes.typeAnydata);
}

/** StreamEvent?[] */
private static BType $events() {
 // Every array type in this file passes this same size argument; the elements are StreamEvent?, so
 // the array may hold nil entries.
 return new BArrayType($optional($type$StreamEvent), (int)4294967295L);
}

/** function (StreamEvent?[]) returns (): a next-processor pointer. */
private static BType $nextProcessor() {
 // Built afresh on each call, so the fields and parameters typed with it hold distinct
 // BFunctionType instances of the same shape.
 return new BFunctionType(new BType[]{$events()}, BTypes.typeNull);
}

/** map<any>: a saved state. */
private static BType $state() {
 return new BMapType(BTypes.typeAny);
}

/** Fields given as name, type pairs. */
private static Map<String, BField> $fields(Object... nameTypePairs) {
 // A LinkedHashMap keeps the fields in argument order; pairs are read two at a time, so an odd
 // count fails at nameTypePairs[i + 1] with ArrayIndexOutOfBoundsException, and a repeated name
 // replaces the earlier type in its first position. For example $fields("count", $int) yields one
 // field count of type int; no arguments yield the empty map the service types use.
 Map<String, BField> fields = new LinkedHashMap<String, BField>();
 for (int i = 0; i < nameTypePairs.length; i += 2) {
  fields.put((String) nameTypePairs[i], new BField((BType) nameTypePairs[i + 1], (String) nameTypePairs[i], (int)0L));
 }
 return fields;
}

/**
 * Wraps the parameter and return types in a BFunctionType and attaches the function to parent,
 * which must be an object type or the cast throws; every function made here gets the same flag
 * value.
 */
private static AttachedFunction $func(BType parent, String name, BType returnType, BType... paramTypes) {
 return new AttachedFunction(name, (BObjectType) parent, new BFunctionType(paramTypes, returnType), (int)9L);
}

/** Sets the fields, the initializer (the first function, __init) and the attached functions. */
private static void $object(BType type, Map<String, BField> fields, AttachedFunction... funcs) {
 BObjectType objectType = (BObjectType) type;
 objectType.setFields(fields);
 objectType.setInitializer(funcs[0]);
 objectType.setAttachedFunctions(funcs);
}

/** The members every window shares. */
private static void $window(BType type, Object... extraFields) {
 // The first four slots hold the two fields every window has, nextProcessPointer then
 // windowParameters, and the extra pairs follow. For LengthWindow the array has 4 + 4 = 8 entries,
 // giving fields nextProcessPointer, windowParameters, size and linkedList.
 Object[] pairs = new Object[4 + extraFields.length];
 pairs[0] = "nextProcessPointer";
 pairs[1] = $optional($nextProcessor());
 pairs[2] = "windowParameters";
 pairs[3] = new BArrayType($any, (int)4294967295L);
 System.arraycopy(extraFields, 0, pairs, 4, extraFields.length);
 // All windows get the same six functions; getCandidateEvents takes a StreamEvent, an any and a
 // boolean and returns an array of (StreamEvent?, StreamEvent?) tuples.
 $object(type, $fields(pairs),
   $func(type, "__init", $nil, $optional($nextProcessor()), new BArrayType($any, (int)4294967295L)),
   $func(type, "initParameters", $nil, new BArrayType($any, (int)4294967295L)),
   $func(type, "process", $nil, $events()),
   $func(type, "getCandidateEvents", new BArrayType(new BTupleType(java.util.Arrays.asList($optional($type$StreamEvent),
       $optional($type$StreamEvent)), null, (int)0L), (int)4294967295L), $type$StreamEvent, $any, $boolean),
   $func(type, "saveState", $state()),
   $func(type, "restoreState", $nil, $state()));
}

/** The members every aggregator shares. */
private static void $aggregator(BType type, Object... fields) {
 // Only the fields differ between aggregators; each gets __init with no parameters, process(any,
 // EventType) returning any, copy returning its own type, saveState and restoreState. For Count
 // the fields are just count:int.
 $object(type, $fields(fields),
   $func(type, "__init", $nil),
   $func(type, "process", $any, $any, $type$EventType),
   $func(type, "copy", type),
   $func(type, "saveState", $state()),
   $func(type, "restoreState", $nil, $state()));
}

/** The members every pattern processor shares (addState(nil): events may start new matches), then its own. */
private static void $patternProcessor(BType type, BType[] initParams, Object[] fields, AttachedFunction... extra) {
 // process, promote and evict take the alias as a string?, built once here and shared by these
 // three signatures.
 BType alias = $optional($string);
 AttachedFunction[] shared = {
   $func(type, "__init", $nil, initParams),
   $func(type, "process", new BTupleType(java.util.Arrays.asList($boolean, $boolean), null, (int)0L), $type$StreamEvent, alias),
   $func(type, "promote", $nil, $type$StreamEvent, alias),
   $func(type, "remove", $nil, $type$StreamEvent),
   $func(type, "evict", $nil, $type$StreamEvent, alias),
   $func(type, "setStateMachine", $nil, $type$StateMachine),
   $func(type, "setPreviousProcessor", $nil, $any),
   $func(type, "validate", $optional(BTypes.typeError)),
   $func(type, "getAlias", $string),
   $func(type, "addState", $nil, $optional($type$StreamEvent))};
 // Arrays.copyOf pads the shared functions with nulls up to the full length and arraycopy fills
 // those slots with the extras; AndOperatorProcessor ends with 10 + 2 = 12 functions,
 // setLHSProcessor and setRHSProcessor last, while OperandProcessor, with no extras, keeps the 10
 // shared ones.
 AttachedFunction[] funcs = java.util.Arrays.copyOf(shared, shared.length + extra.length);
 System.arraycopy(extra, 0, funcs, shared.length, extra.length);
 $object(type, $fields(fields), funcs);
}

/**
 * Must run after $createTypeInstances, since the eventType field reads $type$EventType; all four
 * fields carry the same flag value.
 */
public static void $populate$type$SnapshottableStreamEvent() {
 BRecordType _type$SnapshottableStreamEvent = (BRecordType) $type$SnapshottableStreamEvent;
 Map<String, BField> fields = new LinkedHashMap<String, BField>();
 fields.put("eventType", new BField($type$EventType, "eventType", (int)257L));
 fields.put("timestamp", new BField($int, "timestamp", (int)257L));
 fields.put("data", new BField($data(), "data", (int)257L));
 fields.put("streamName", new BField($string, "streamName", (int)257L));
 _type$SnapshottableStreamEvent.setFields(fields);
 // With anydata as rest field type, the record can hold anydata fields besides the four listed.
 _type$SnapshottableStreamEvent.restFieldType = BTypes.typeAnydata;
}

public static void $populate$type$StreamEvent() {
 // __init's first parameter takes either a (string, map<anydata>) tuple or a bare map<anydata>;
 // the other two are an EventType and an int.
 BType initData = new BUnionType(new BType[]{new BTupleType(java.util.Arrays.asList($string, $data()), null, (int)0L), $data()}, (int)1L);
 $object($type$StreamEvent, $fields("streamName", $string, "timestamp", $int, "data", $data(), "eventType", $type$EventType),
   $func($type$StreamEvent, "__init", $nil, initData, $type$EventType, $int),
   $func($type$StreamEvent, "copy", $type$StreamEvent),
   $func($type$StreamEvent, "getEventId", $string),
   $func($type$StreamEvent, "addData", $nil, $type$StreamEvent, $string));
}

/**
 * A Node links to Node? neighbours through next and prev and holds any data; its only function is
 * __init, taking a Node?, the data, then a Node?.
 */
public static void $populate$type$Node() {
 $object($type$Node, $fields("data", $any, "next", $optional($type$Node), "prev", $optional($type$Node)),
   $func($type$Node, "__init", $nil, $optional($type$Node), $any, $optional($type$Node)));
}

/**
 * Only signatures are set here: four fields and the list operations, of which unlink, unlinkFirst
 * and unlinkLast take a Node while the rest take or return any data, a boolean or nothing.
 */
public static void $populate$type$LinkedList() {
 BType t = $type$LinkedList;
 BType node = $optional($type$Node);
 $object(t, $fields("head", node, "tail", node, "curr", node, "size", $int),
   $func(t, "__init", $nil),
   $func(t, "getSize", $int),
   $func(t, "addFirst", $nil, $any),
   $func(t, "addLast", $nil, $any),
   $func(t, "addAll", $nil, new BArrayType($any, (int)4294967295L)),
   $func(t, "getFirst", $any),
   $func(t, "getLast", $any),
   $func(t, "removeFirst", $any),
   $func(t, "removeLast", $any),
   $func(t, "remove", $boolean, $any),
   $func(t, "removeFirstOccurrence", $boolean, $any),
   $func(t, "resetToFront", $nil),
   $func(t, "resetToRear", $nil),
   $func(t, "hasNext", $boolean),
   $func(t, "next", $any),
   $func(t, "hasPrevious", $boolean),
   $func(t, "previous", $any),
   $func(t, "removeCurrent", $any),
   $func(t, "clear", $nil),
   $func(t, "asArray", new BArrayType($any, (int)4294967295L)),
   $func(t, "unlink", $any, $type$Node),
   $func(t, "unlinkFirst", $any, $type$Node),
   $func(t, "unlinkLast", $any, $type$Node));
}

public static void $populate$type$MergeSort() {
 BType t = $type$MergeSort;
 // An array of functions from event data to an anydata value, built anew here and again for
 // OrderBy and SortWindow rather than shared.
 BType funcs = new BArrayType(new BFunctionType(new BType[]{$data()}, BTypes.typeAnydata), (int)4294967295L);
 BType sortTypes = new BArrayType($string, (int)4294967295L);
 // __init takes the two fields' values; callNextSortFunc takes two StreamEvents and two ints,
 // numberSort two any values, and both return an int.
 $object(t, $fields("fieldFuncs", funcs, "sortTypes", sortTypes),
   $func(t, "__init", $nil, funcs, sortTypes),
   $func(t, "topDownMergeSort", $nil, $events()),
   $func(t, "callNextSortFunc", $int, $type$StreamEvent, $type$StreamEvent, $int, $int),
   $func(t, "numberSort", $int, $any, $any));
}

public static void $populate$type$Filter() {
 // The condition is a function from event data to boolean, the same type in the field and in
 // __init's second parameter.
 BType cond = new BFunctionType(new BType[]{$data()}, $boolean);
 // The field is spelled nextProcessorPointer here and in OrderBy and Select, whereas the windows
 // and StateMachine use nextProcessPointer and the join processors nextProcessor.
 $object($type$Filter, $fields("nextProcessorPointer", $nextProcessor(), "conditionFunc", cond),
   $func($type$Filter, "__init", $nil, $nextProcessor(), cond),
   $func($type$Filter, "process", $nil, $events()));
}

public static void $populate$type$OrderBy() {
 BType t = $type$OrderBy;
 BType funcs = new BArrayType(new BFunctionType(new BType[]{$data()}, BTypes.typeAnydata), (int)4294967295L);
 BType sortTypes = new BArrayType($string, (int)4294967295L);
 // mergeSort is a field but not an __init parameter; __init takes only the next processor, the
 // field functions and the sort types.
 $object(t, $fields("nextProcessorPointer", $nextProcessor(), "fieldFuncs", funcs, "sortTypes", sortTypes,
     "mergeSort", $type$MergeSort),
   $func(t, "__init", $nil, $nextProcessor(), funcs, sortTypes),
   $func(t, "process", $nil, $events()));
}

public static void $populate$type$Select() {
 BType t = $type$Select;
 BType aggregators = new BArrayType($any, (int)4294967295L);
 // groupbyFuncArray may be nil; when present, each function maps a StreamEvent to a string.
 BType groupBy = $optional(new BArrayType(new BFunctionType(new BType[]{$type$StreamEvent}, $string), (int)4294967295L));
 BType select = new BFunctionType(new BType[]{$type$StreamEvent, aggregators}, $data());
 // aggregatorsCloneMap maps strings to arrays of the same type as aggregatorArr; __init takes five
 // values, every field but that map, in field order.
 $object(t, $fields("nextProcessorPointer", $nextProcessor(), "aggregatorArr", aggregators, "groupbyFuncArray", groupBy,
     "selectFunc", select, "aggregatorsCloneMap", new BMapType(aggregators), "scopeName", $string),
   $func(t, "__init", $nil, $nextProcessor(), aggregators, groupBy, select, $string),
   $func(t, "process", $nil, $events()),
   $func(t, "saveState", $state()),
   $func(t, "restoreState", $nil, $state()));
}

public static void $populate$type$OutputProcess() {
 // outputFunc receives the event data as an array of maps and returns nil; process takes the
 // events themselves.
 BType out = new BFunctionType(new BType[]{new BArrayType($data(), (int)4294967295L)}, $nil);
 $object($type$OutputProcess, $fields("outputFunc", out),
   $func($type$OutputProcess, "__init", $nil, out),
   $func($type$OutputProcess, "process", $nil, $events()));
}

public static void $populate$type$StreamJoinProcessor() {
 BType t = $type$StreamJoinProcessor;
 // conditionFunc may be nil; when present it takes two data maps and returns boolean.
 BType cond = $optional(new BFunctionType(new BType[]{$data(), $data()}, $boolean));
 // The stream names and windows of both sides come from setLHS and setRHS, not from __init.
 $object(t, $fields("nextProcessor", $nextProcessor(), "joinType", $string, "conditionFunc", cond,
     "lhsStream", $string, "lhsWindow", $any, "rhsStream", $string, "rhsWindow", $any),
   $func(t, "__init", $nil, $nextProcessor(), $string, cond),
   $func(t, "setLHS", $nil, $string, $any),
   $func(t, "setRHS", $nil, $string, $any),
   $func(t, "process", $nil, $events()));
}

public static void $populate$type$TableJoinProcessor() {
 BType t = $type$TableJoinProcessor;
 // tableQuery maps one StreamEvent to an array of data maps; tableName is set through
 // setTableName, not __init.
 BType query = new BFunctionType(new BType[]{$type$StreamEvent}, new BArrayType($data(), (int)4294967295L));
 $object(t, $fields("nextProcessor", $nextProcessor(), "joinType", $string, "tableQuery", query, "tableName", $string),
   $func(t, "__init", $nil, $nextProcessor(), $string, query),
   $func(t, "setTableName", $nil, $string),
   $func(t, "process", $nil, $events()));
}

public static void $populate$type$Scheduler() {
 BType t = $type$Scheduler;
 // timer is typed with ballerina.task's Scheduler type, so that module's type must exist before
 // this step; toNotifyQueue is this module's LinkedList.
 $object(t, $fields("toNotifyQueue", $type$LinkedList, "running", $boolean, "timer", ballerina.task.___init.$type$Scheduler, "processFunc", $nextProcessor()),
   $func(t, "__init", $nil, $nextProcessor()),
   $func(t, "notifyAt", $nil, $int),
   $func(t, "sendTimerEvents", $nil));
}

public static void $populate$type$$anonService$2$$service$3() {
 // The service gets no fields and one onTrigger(Scheduler) function, set directly rather than
 // through $object, so it has no initializer and carries its own flag value.
 BObjectType t = (BObjectType) $type$$anonService$2$$service$3;
 t.setFields($fields());
 t.setAttachedFunctions(new AttachedFunction[]{new AttachedFunction("onTrigger", t,
   new BFunctionType(new BType[]{$type$Scheduler}, $nil), (int)262152L)});
}

public static void $populate$type$$anonService$4$$service$5() {
 // Same as service 3 except that onTrigger takes no parameters.
 BObjectType t = (BObjectType) $type$$anonService$4$$service$5;
 t.setFields($fields());
 t.setAttachedFunctions(new AttachedFunction[]{new AttachedFunction("onTrigger", t,
   new BFunctionType(new BType[0], $nil), (int)262152L)});
}

public static void $populate$type$StateMachine() {
 BType t = $type$StateMachine;
 // rootProcessor is typed any; __init takes it and the next processor pointer.
 $object(t, $fields("rootProcessor", $any, "nextProcessPointer", $nextProcessor()),
   $func(t, "__init", $nil, $any, $nextProcessor()),
   $func(t, "process", $nil, $events()));
}

/**
 * $createTypeInstances must run first: the populate steps read other $type$ fields, such as
 * $window reading $type$StreamEvent and the windows' $type$LinkedList, and would find null
 * otherwise.
 */
public static void $createTypes() {
 $createTypeInstances();
 $populate$type$SnapshottableStreamEvent();
 $populate$type$StreamEvent();
 $populate$type$Node();
 $populate$type$LinkedList();
 $populate$type$MergeSort();
 $populate$type$Filter();
 $populate$type$OrderBy();
 $populate$type$Select();
 $populate$type$OutputProcess();
 $populate$type$StreamJoinProcessor();
 $populate$type$TableJoinProcessor();
 // Sum has int and float fields iSum and fSum; each aggregator line passes only its own name, type
 // pairs.
 $aggregator($type$Sum, "iSum", $int, "fSum", $float);
 $aggregator($type$Count, "count", $int);
 $aggregator($type$Average, "count", $int, "sum", $float);
 $aggregator($type$Min, "iMinQueue", $type$LinkedList, "fMinQueue", $type$LinkedList, "iMin", $optional($int), "fMin", $optional($float));
 $aggregator($type$Max, "iMaxQueue", $type$LinkedList, "fMaxQueue", $type$LinkedList, "iMax", $optional($int), "fMax", $optional($float));
 $aggregator($type$StdDev, "sum", $float, "sumOfSquares", $float, "count", $int);
 $aggregator($type$DistinctCount, "distinctValues", new BMapType($int));
 $aggregator($type$MaxForever, "iMax", $optional($int), "fMax", $optional($float));
 $aggregator($type$MinForever, "iMin", $optional($int), "fMin", $optional($float));
 // Each window adds its own fields after nextProcessPointer and windowParameters; LengthWindow
 // adds size:int and linkedList:LinkedList.
 $window($type$LengthWindow, "size", $int, "linkedList", $type$LinkedList);
 $window($type$LengthBatchWindow, "size", $int, "currentEventQueue", $type$LinkedList, "expiredEventQueue", $type$LinkedList);
 $window($type$TimeWindow, "timeInMillis", $int, "linkedList", $type$LinkedList, "scheduler", $type$Scheduler);
 $window($type$TimeBatchWindow, "timeInMillis", $int, "nextEmitTime", $int, "currentEventQueue", $type$LinkedList,
   "expiredEventQueue", $type$LinkedList, "scheduler", $type$Scheduler);
 $window($type$ExternalTimeWindow, "timestamp", $string, "windowTime", $int, "linkedList", $type$LinkedList);
 $window($type$ExternalTimeBatchWindow, "timestamp", $string, "windowTime", $int, "startTime", $int, "timeout", $int, "endTime", $int,
   "lastScheduledTime", $int, "currentEventQueue", $type$LinkedList, "expiredEventQueue", $type$LinkedList, "scheduler", $type$Scheduler);
 $window($type$TimeLengthWindow, "timeInMillis", $int, "size", $int, "linkedList", $type$LinkedList, "scheduler", $type$Scheduler);
 $window($type$UniqueLengthWindow, "uniqueKey", $string, "size", $int, "linkedList", $type$LinkedList);
 $window($type$DelayWindow, "delayInMillis", $int, "linkedList", $type$LinkedList, "scheduler", $type$Scheduler);
 $window($type$SortWindow, "size", $int, "fieldFuncs", new BArrayType(new BFunctionType(new BType[]{$data()}, BTypes.typeAnydata),
     (int)4294967295L), "sortTypes", new BArrayType($string, (int)4294967295L), "mergeSort", $type$MergeSort, "linkedList",
     $type$LinkedList);
 $window($type$TimeOrderWindow, "timestamp", $string, "windowTime", $int, "dropOlderEvents", $boolean, "linkedList", $type$LinkedList,
   "mergeSort", $type$MergeSort, "scheduler", $type$Scheduler);
 $window($type$HoppingWindow, "windowTime", $int, "hopTime", $int, "nextEmitTime", $int, "currentEventQueue", $type$LinkedList,
   "expiredEventQueue", $type$LinkedList, "scheduler", $type$Scheduler);
 $window($type$TimeAccumulatingWindow, "timeInMillis", $int, "lastEventTime", $int, "currentEventQueue", $type$LinkedList,
   "expiredEventQueue", $type$LinkedList, "scheduler", $type$Scheduler);
 // Scheduler is populated after the windows that use it as a field type; that works because the
 // windows need only its instance, made in the first phase.
 $populate$type$Scheduler();
 $populate$type$$anonService$2$$service$3();
 $populate$type$$anonService$4$$service$5();
 $populate$type$StateMachine();
 // One map<StreamEvent> type instance shared by the states fields of OperandProcessor and
 // NotOperatorProcessor and by both state maps of AndOperatorProcessor.
 BType states = new BMapType($type$StreamEvent);
 // OperandProcessor's __init takes a string, an any and two ints, and it adds no functions to the
 // shared ten.
 $patternProcessor($type$OperandProcessor, new BType[]{$string, $any, $int, $int}, new Object[]{"alias", $string, "onConditionFunc", $any,
   "minOccurs", $int, "maxOccurs", $int, "previousProcessor", $any, "stateMachine", $any, "start", $boolean, "states", states,
   "counts", new BMapType($int)});
 $patternProcessor($type$AndOperatorProcessor, new BType[0], new Object[]{"lhsProcessor", $any, "rhsProcessor", $any,
   "previousProcessor", $any, "stateMachine", $any, "lhsStates", states, "rhsStates", states},
   $func($type$AndOperatorProcessor, "setLHSProcessor", $nil, $any), $func($type$AndOperatorProcessor, "setRHSProcessor", $nil, $any));
 $patternProcessor($type$OrOperatorProcessor, new BType[0], new Object[]{"lhsProcessor", $any, "rhsProcessor", $any,
   "previousProcessor", $any, "stateMachine", $any},
   $func($type$OrOperatorProcessor, "setLHSProcessor", $nil, $any), $func($type$OrOperatorProcessor, "setRHSProcessor", $nil, $any));
 // NotOperatorProcessor's __init takes an int?, also the type of its forTimeMillis field; it adds
 // setProcessor.
 $patternProcessor($type$NotOperatorProcessor, new BType[]{$optional($int)}, new Object[]{"forTimeMillis", $optional($int),
   "processor", $any, "previousProcessor", $any, "stateMachine", $any, "states", states, "deadlines", new BMapType($int),
   "start", $boolean, "startState", $optional($type$StreamEvent), "currentTime", $int, "scheduler", $optional($type$Scheduler)},
   $func($type$NotOperatorProcessor, "setProcessor", $nil, $any));
 $patternProcessor($type$FollowedByProcessor, new BType[0], new Object[]{"lhsProcessor", $any, "rhsProcessor", $any,
   "previousProcessor", $any, "stateMachine", $any},
   $func($type$FollowedByProcessor, "setLHSProcessor", $nil, $any), $func($type$FollowedByProcessor, "setRHSProcessor", $nil, $any));
 // CompoundPatternProcessor adds setProcessor, emit and flushAndGetFulfilledEvents, the last
 // returning a StreamEvent?[] like its fulfilledEvents field.
 $patternProcessor($type$CompoundPatternProcessor, new BType[]{$optional($int)}, new Object[]{"withinTimeMillis", $optional($int),
   "processor", $any, "previousProcessor", $any, "stateMachine", $any, "fulfilledEvents", $events()},
   $func($type$CompoundPatternProcessor, "setProcessor", $nil, $any),
   $func($type$CompoundPatternProcessor, "emit", $nil, $type$StreamEvent),
   $func($type$CompoundPatternProcessor, "flushAndGetFulfilledEvents", $events()));
}

/**
 * Builds the types once (a second call keeps the types already made, so values made before it keep
 * matching them) and registers the value creator.
 */
public static Object $currentModuleInit(Strand $tempStrand) {
   // All type fields are set together in $createTypeInstances, so StreamEvent's being non-null
   // stands for all of them.
   if ($type$StreamEvent == null) {
    $createTypes();
   }
   // A new ___init is registered on each call, whether or not the types were built just now.
   ValueCreator.addValueCreator("ballerina", "streams", "", new ___init());
   return null;
}

/**
 * This module's init: types and value creator, the annotation data of the window functions, then
 * the annotations of the types. It makes no call that can yield on this runtime; the frame is
 * saved only on an unknown state.
 */
public static Object ballerina_streams__init_(Strand $tempStrand) {
   // The init uses no channels, so the strand's channel details are set to an empty array.
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   // A cancelled strand throws before any work is done.
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   // A positive resumeIndex means a frame is waiting: it is popped and its state picks the case to
   // restart at.
   if ($tempStrand.resumeIndex > 0) {
           ballerina_streams__init_Frame $frame = (ballerina_streams__init_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   // Cases 0, 1 and 2 have no break, so a fresh run does all three in order; restarting at 1 skips
   // $currentModuleInit, and at 2 only the annotation processing runs.
   switch (state) {
 case 0:
  $currentModuleInit($tempStrand);
 case 1:
  // Each run replaces the map, so annotation data from an earlier run is dropped before the
  // entries are stored again.
  $annotation_data = new MapValueImpl(new BMapType(BTypes.typeAny));
  // One entry per window function: its name -> the map its annotation function returns.
  $storeAnnotation($tempStrand, "length", ___init::$annot_func$16$lambda$);
  $storeAnnotation($tempStrand, "externalTime", ___init::$annot_func$10$lambda$);
  $storeAnnotation($tempStrand, "lengthBatch", ___init::$annot_func$14$lambda$);
  $storeAnnotation($tempStrand, "sort", ___init::$annot_func$18$lambda$);
  $storeAnnotation($tempStrand, "uniqueLength", ___init::$annot_func$30$lambda$);
  $storeAnnotation($tempStrand, "time", ___init::$annot_func$28$lambda$);
  $storeAnnotation($tempStrand, "timeBatch", ___init::$annot_func$22$lambda$);
  $storeAnnotation($tempStrand, "timeLength", ___init::$annot_func$24$lambda$);
  $storeAnnotation($tempStrand, "delay", ___init::$annot_func$6$lambda$);
  $storeAnnotation($tempStrand, "hopping", ___init::$annot_func$12$lambda$);
  $storeAnnotation($tempStrand, "timeAccum", ___init::$annot_func$20$lambda$);
  $storeAnnotation($tempStrand, "externalTimeBatch", ___init::$annot_func$8$lambda$);
  $storeAnnotation($tempStrand, "timeOrder", ___init::$annot_func$26$lambda$);
  // Service 3, fired by the streams Schedulers' task timers.
  BServiceType $timerServiceType = new BServiceType("$anonService$2$$service$3", new BPackage("ballerina", "streams", ""), (int)524288L);
  $timerServiceType.setAttachedFuncsAndProcessAnnots($annotation_data, $tempStrand, (BServiceType) $type$$anonService$2$$service$3,
    ((BObjectType) $type$$anonService$2$$service$3).getAttachedFunctions());
  ObjectValue $timerService = new $value$_anonService_2__service_3($timerServiceType);
  // An error from __init is returned at once: timerService keeps its old value and the snapshot
  // maps and persistence service are not created.
  Object $serviceInitResult = $timerService.call($tempStrand, "__init", new Object[0]);
  if (TypeChecker.checkIsType($serviceInitResult, BTypes.typeError)) {
   return $serviceInitResult;
  }
  timerService = $timerService;
  // Both maps start empty on every run that gets this far, replacing any earlier maps.
  snapshotables = new MapValueImpl(new BMapType(BTypes.typeAny));
  restoredStates = new MapValueImpl(new BMapType(BTypes.typeAny));
  // Service 5, fired by the persistence timer.
  BServiceType $persistenceServiceType = new BServiceType("$anonService$4$$service$5", new BPackage("ballerina", "streams", ""), (int)524288L);
  $persistenceServiceType.setAttachedFuncsAndProcessAnnots($annotation_data, $tempStrand, (BServiceType) $type$$anonService$4$$service$5,
    ((BObjectType) $type$$anonService$4$$service$5).getAttachedFunctions());
  ObjectValue $persistenceService = new $value$_anonService_4__service_5($persistenceServiceType);
  // Like the timer service, except that an error here leaves persistenceService unchanged after
  // timerService and the two maps are already assigned.
  $serviceInitResult = $persistenceService.call($tempStrand, "__init", new Object[0]);
  if (TypeChecker.checkIsType($serviceInitResult, BTypes.typeError)) {
   return $serviceInitResult;
  }
  persistenceService = $persistenceService;
 case 2:
  // Runs after $annotation_data is complete; each type, the two service types included, is
  // processed against that map.
  for (BType $type : new BType[]{$type$SnapshottableStreamEvent, $type$StreamEvent, $type$Node,
    $type$LinkedList, $type$MergeSort, $type$Filter, $type$OrderBy, $type$Select, $type$OutputProcess,
    $type$StreamJoinProcessor, $type$TableJoinProcessor, $type$Sum, $type$Count, $type$Average, $type$Min,
    $type$Max, $type$StdDev, $type$DistinctCount, $type$MaxForever, $type$MinForever, $type$LengthWindow,
    $type$LengthBatchWindow, $type$TimeWindow, $type$TimeBatchWindow, $type$ExternalTimeWindow,
    $type$ExternalTimeBatchWindow, $type$TimeLengthWindow, $type$UniqueLengthWindow, $type$DelayWindow,
    $type$SortWindow, $type$TimeOrderWindow, $type$HoppingWindow, $type$TimeAccumulatingWindow,
    $type$Scheduler, $type$StateMachine, $type$OperandProcessor, $type$AndOperatorProcessor,
    $type$OrOperatorProcessor, $type$NotOperatorProcessor, $type$FollowedByProcessor,
    $type$CompoundPatternProcessor, $type$$anonService$2$$service$3, $type$$anonService$4$$service$5}) {
   AnnotationUtils.processAnnotations($annotation_data, $type);
  }
  // $result$0 is never assigned in these cases, so a successful init returns null.
  return $result$0;
 default:
  // Reached only with a state other than 0, 1 or 2: the frame keeps that state and is pushed at
  // resumeIndex, which then advances, the reverse of the pop above.
  ballerina_streams__init_Frame $frame = new ballerina_streams__init_Frame();
  $frame._0 = $result$0;
  $frame.state = state;
  $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
  return $result$0;
   }
}

private static void $storeAnnotation(Strand $tempStrand, String key, FPValue.Function annotFunc) {
 // Wraps the annotation function as a zero-parameter function value returning map<any>, calls it
 // with the strand as its only argument and stores the result under key; for example "length" gets
 // the map from length_window.$annot_func$16. A result that isn't a MapValue fails the cast.
 FPValue annotFp = new FPValue<Object[], Object>(annotFunc, new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
 MapUtils.handleMapStore($annotation_data, key, (MapValue) annotFp.call(new Object[]{$tempStrand}));
}

/**
 * Each adapter below passes params[0], the strand, to one window module's annotation function and
 * returns its result unchanged.
 */
public static Object $annot_func$16$lambda$(Object[] params) {
   return length_window.$annot_func$16((Strand) params[0]);
}

public static Object $annot_func$10$lambda$(Object[] params) {
   return external_time_window.$annot_func$10((Strand) params[0]);
}

public static Object $annot_func$14$lambda$(Object[] params) {
   return length_batch_window.$annot_func$14((Strand) params[0]);
}

public static Object $annot_func$18$lambda$(Object[] params) {
   return sort_window.$annot_func$18((Strand) params[0]);
}

public static Object $annot_func$30$lambda$(Object[] params) {
   return unique_length_window.$annot_func$30((Strand) params[0]);
}

public static Object $annot_func$28$lambda$(Object[] params) {
   return time_window.$annot_func$28((Strand) params[0]);
}

public static Object $annot_func$22$lambda$(Object[] params) {
   return time_batch_window.$annot_func$22((Strand) params[0]);
}

public static Object $annot_func$24$lambda$(Object[] params) {
   return time_length_window.$annot_func$24((Strand) params[0]);
}

public static Object $annot_func$8$lambda$(Object[] params) {
   return external_time_batch_window.$annot_func$8((Strand) params[0]);
}

public static Object $annot_func$26$lambda$(Object[] params) {
   return time_order_window.$annot_func$26((Strand) params[0]);
}

public static Object $annot_func$12$lambda$(Object[] params) {
   return hopping_window.$annot_func$12((Strand) params[0]);
}

public static Object $annot_func$20$lambda$(Object[] params) {
   return time_accumulating_window.$annot_func$20((Strand) params[0]);
}

public static Object $annot_func$6$lambda$(Object[] params) {
   return delay_window.$annot_func$6((Strand) params[0]);
}

/** This module has no start logic. */
public static Object ballerina_streams__start_(Strand $tempStrand) {
   // Same prologue as the init: no channels, and a cancelled strand throws.
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           ballerina_streams__start_Frame $frame = (ballerina_streams__start_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   switch (state) {
     // The only real case: there is nothing to do, so null comes back.
     case 0:
       return $result$0;
     default:
       ballerina_streams__start_Frame $frame = new ballerina_streams__start_Frame();
       $frame._0 = $result$0;
       $frame.state = state;
       $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
       return $result$0;
   }
}

/** No stop logic either; same shape as ballerina_streams__start_. */
public static Object ballerina_streams__stop_(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           ballerina_streams__stop_Frame $frame = (ballerina_streams__stop_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   switch (state) {
     case 0:
       return $result$0;
     // A fresh call starts at state 0 and never gets here; only a popped frame with another state
     // lands here and is pushed back.
     default:
       ballerina_streams__stop_Frame $frame = new ballerina_streams__stop_Frame();
       $frame._0 = $result$0;
       $frame.state = state;
       $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
       return $result$0;
   }
}

}

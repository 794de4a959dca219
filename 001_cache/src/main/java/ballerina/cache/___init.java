/*
 * Sets up the cache module at run time. It defines the module's record, object, service and error
 * types, and registers a factory that builds Cache objects and records by type name. It also fills
 * module-level state for a cleanup timer and service. main schedules $moduleInit and then
 * $moduleStart on one Scheduler; each calls the dependency modules' init or start functions in a
 * fixed order, ends with this module's own, and stops at the first error result. Functions that
 * may yield keep a state number and save their locals as a frame on the Strand, so a later call
 * resumes at the step it left. $moduleStop runs the stop functions in exactly the reverse order.
 */
package ballerina.cache;

import ballerina.task.$value$Scheduler;
import ballerina.task.$value$TimerConfiguration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.launch.LaunchUtils;
import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BErrorType;
import org.ballerinalang.jvm.types.BField;
import org.ballerinalang.jvm.types.BFiniteType;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BServiceType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.RuntimeUtils;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Value factory for this module. $currentModuleInit registers an instance under org ballerina,
 * name cache and an empty version, so the runtime can ask it for records and objects by type name.
 * Its type fields are static and must already be built by $createTypes before either factory
 * method runs.
 */
public class ___init extends ValueCreator {

/**
 * Module-level variables are public static fields. Each has a companion BLock named $lock plus the
 * variable name. The values are shared by every strand in the process.
 */
public static Object CACHE_CLEANUP_START_DELAY;
public static final BLock $lockCACHE_CLEANUP_START_DELAY = new BLock();
public static Object CACHE_CLEANUP_INTERVAL;
public static final BLock $lockCACHE_CLEANUP_INTERVAL = new BLock();
public static Object CACHE_ERROR;
public static final BLock $lockCACHE_ERROR = new BLock();
/**
 * Annotation map created in ballerina_cache__init_. It is handed to the service type's
 * setAttachedFuncsAndProcessAnnots and to AnnotationUtils.processAnnotations for each module type.
 */
public static MapValue $annotation_data;
public static final BLock $lock$annotation_data = new BLock();
/**
 * Starts as an empty map whose constraint is the Cache object type; it is created fresh in
 * ballerina_cache__init_.
 */
public static MapValue cacheMap;
public static final BLock $lockcacheMap = new BLock();
/**
 * Reset to false in ballerina_cache__init_ before the timer is built.
 */
public static boolean timerStarted;
public static final BLock $locktimerStarted = new BLock();
/**
 * TimerConfiguration record from the task module. Init stores intervalInMillis 5000 and
 * initialDelayInMillis 0 into it and passes it to the timer's __init.
 */
public static MapValue cacheCleanupTimerConfiguration;
public static final BLock $lockcacheCleanupTimerConfiguration = new BLock();
/**
 * Set only after the task Scheduler's __init has returned without the strand yielding. Until then
 * it keeps its earlier value, null on first start.
 */
public static ObjectValue cacheCleanupTimer;
public static final BLock $lockcacheCleanupTimer = new BLock();
/**
 * Holds the anonymous service object, or the value its __init returned when that value is an
 * error.
 */
public static ObjectValue cacheCleanupService;
public static final BLock $lockcacheCleanupService = new BLock();
public static boolean serviceEPAvailable = true;

/**
 * Builds a record value for one of four type names: CacheEntry, $anonType$2, $anonType$3 or
 * Detail. Each value is created with its static type and then passed to that class's $init, which
 * runs on a new Strand built with no scheduler. Any other name throws BLangRuntimeException. The
 * $type$ fields must already hold types, or the constructors receive null.
 */
public MapValue createRecordValue(String typeName) {
   switch (typeName) {
 case "CacheEntry":
 $value$CacheEntry  $value$CacheEntryVal = new $value$CacheEntry($type$CacheEntry);
  // Same two-step pattern for every case: construct with the type, then run $init on the new value
  // before returning it.
  $value$CacheEntry.$init(new Strand(null), $value$CacheEntryVal); 
 return  $value$CacheEntryVal; 
 case "$anonType$2":
 $value$_anonType_2  $value$_anonType_2Val = new $value$_anonType_2($type$$anonType$2);
  $value$_anonType_2.$init(new Strand(null), $value$_anonType_2Val); 
 return  $value$_anonType_2Val; 
 case "$anonType$3":
 $value$_anonType_3  $value$_anonType_3Val = new $value$_anonType_3($type$$anonType$3);
  $value$_anonType_3.$init(new Strand(null), $value$_anonType_3Val); 
 return  $value$_anonType_3Val; 
 case "Detail":
 $value$Detail  $value$DetailVal = new $value$Detail($type$Detail);
  $value$Detail.$init(new Strand(null), $value$DetailVal); 
 return  $value$DetailVal; 
 }
 throw new BLangRuntimeException("No such field or method: " + typeName);
}

/**
 * Only "Cache" is known here. The object is constructed, and then its __init is called with the
 * positional args on a new Strand. That strand is bound to the given scheduler, takes $tempStrand
 * as its parent (which may be null) and takes the named args. Any other name throws
 * BLangRuntimeException.
 */
public ObjectValue createObjectValue(String typeName, Scheduler scheduler, Strand $tempStrand, Map namedArgs, Object[] args) {
   switch (typeName) {
 case "Cache":
 $value$Cache  $value$CacheVal = new $value$Cache((BObjectType) $type$Cache);
  // The caller receives the object itself, not the __init result. If that result is an ErrorValue,
  // it is thrown as an exception instead, so a failed initializer never hands back a half-built
  // Cache.
  Object $value$CacheObjVal = $value$CacheVal.call(new Strand(scheduler, $tempStrand == null ? null :  $tempStrand, namedArgs), "__init", args);
  if($value$CacheObjVal instanceof ErrorValue) { throw (ErrorValue) $value$CacheObjVal; } return  $value$CacheVal; 
 }
 throw new BLangRuntimeException("No such field or method: " + typeName);
}

/**
 * Program entry. Configuration and listeners are set up, module init runs to completion, then
 * module start runs, and finally the scheduler is kept alive for long-running work. A panic in
 * either phase is reported and main returns before the next phase.
 */
public static void main(String[] args) {
        // Configuration values come from the command-line args and must be loaded before any
        // module init reads them.
        LaunchUtils.initConfigurations(args);
        LaunchUtils.startListeners(true);

        // The shutdown hook is registered before any module code runs, so a signal during init
        // still reaches ___init$SignalListener.
        Runtime.getRuntime().addShutdownHook(new ___init$SignalListener());
        Scheduler scheduler = new Scheduler(false);
        // The lambda reads params[0] as the Strand, which is why a one-slot argument array is
        // passed. The return type is any, because init can return an error value rather than
        // panicking.
        FutureValue $moduleInitFutureValue = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        // Yielding functions push their frames into this array at resumeIndex and pop them on
        // resume. With 100 slots, at most 100 nested frames can be saved at once.
        $moduleInitFutureValue.strand.frames = new Object[100]; 
        // The panic and result fields are read only after start returns, so this call must finish
        // the scheduled init before main continues.
        $moduleInitFutureValue.strand.scheduler.start();
        // A panic during init is reported through handleRuntimeErrors, and the start phase never
        // runs.
        if ($moduleInitFutureValue.panic != null) {
                RuntimeUtils.handleRuntimeErrors($moduleInitFutureValue.panic);
                return;
        }
        // The init result is handed on here. It may be an error value that $moduleInit returned
        // early, when a dependency's init failed.
        RuntimeUtils.handleRuntimeReturnValues($moduleInitFutureValue.result);

        // invoke module start function
        FutureValue $moduleStartFutureValue = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleStart$, null), null, BTypes.typeAny);
        // The start phase gets its own frame stack, just as init did.
        $moduleStartFutureValue.strand.frames = new Object[100]; 
        $moduleStartFutureValue.strand.scheduler.start();
        if ($moduleStartFutureValue.panic != null) {
                RuntimeUtils.handleRuntimeErrors($moduleStartFutureValue.panic);
                return;
        }
        // As with init, the value returned by $moduleStart goes to handleRuntimeReturnValues.
        RuntimeUtils.handleRuntimeReturnValues($moduleStartFutureValue.result);

        // Marking the scheduler immortal before the final start keeps it running work that
        // outlives module start. stopListeners runs only once that start call returns.
        scheduler.immortal = true;
        scheduler.start();
        LaunchUtils.stopListeners(true);
}

/**
 * Adapter used with FPValue: it unpacks the Strand from the argument array and calls the typed
 * function.
 */
public static Object $lambda$$moduleInit$(Object[] params) {
   return $moduleInit((Strand) params[0]);
}

public static Object $lambda$$moduleStart$(Object[] params) {
   return $moduleStart((Strand) params[0]);
}

/**
 * Each _stop_ adapter from here on forwards to one module's stop function with the strand from
 * params[0]. $moduleStop schedules them one at a time.
 */
public static Object $lambda$ballerina_cache__stop_(Object[] params) {
   return ballerina_cache__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_annotations__stop_(Object[] params) {
   return ballerina.lang_annotations.___init.ballerina_lang_annotations__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang___internal__stop_(Object[] params) {
   return ballerina.lang___internal.___init.ballerina_lang___internal__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_utils__stop_(Object[] params) {
   return ballerina.utils.___init.ballerina_utils__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_array__stop_(Object[] params) {
   return ballerina.lang_array.___init.ballerina_lang_array__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_decimal__stop_(Object[] params) {
   return ballerina.lang_decimal.___init.ballerina_lang_decimal__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_error__stop_(Object[] params) {
   return ballerina.lang_error.___init.ballerina_lang_error__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_float__stop_(Object[] params) {
   return ballerina.lang_float.___init.ballerina_lang_float__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_future__stop_(Object[] params) {
   return ballerina.lang_future.___init.ballerina_lang_future__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_int__stop_(Object[] params) {
   return ballerina.lang_int.___init.ballerina_lang_int__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_map__stop_(Object[] params) {
   return ballerina.lang_map.___init.ballerina_lang_map__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_object__stop_(Object[] params) {
   return ballerina.lang_object.___init.ballerina_lang_object__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_stream__stop_(Object[] params) {
   return ballerina.lang_stream.___init.ballerina_lang_stream__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_string__stop_(Object[] params) {
   return ballerina.lang_string.___init.ballerina_lang_string__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_table__stop_(Object[] params) {
   return ballerina.lang_table.___init.ballerina_lang_table__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_value__stop_(Object[] params) {
   return ballerina.lang_value.___init.ballerina_lang_value__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_xml__stop_(Object[] params) {
   return ballerina.lang_xml.___init.ballerina_lang_xml__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_lang_typedesc__stop_(Object[] params) {
   return ballerina.lang_typedesc.___init.ballerina_lang_typedesc__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_io__stop_(Object[] params) {
   return ballerina.io.___init.ballerina_io__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_system__stop_(Object[] params) {
   return ballerina.system.___init.ballerina_system__stop_((Strand) params[0]);
}

public static Object $lambda$ballerinax_java_0_0_0__stop_(Object[] params) {
   return ballerinax.java.___init.ballerinax_java_0_0_0__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_task__stop_(Object[] params) {
   return ballerina.task.___init.ballerina_task__stop_((Strand) params[0]);
}

public static Object $lambda$ballerina_time__stop_(Object[] params) {
   return ballerina.time.___init.ballerina_time__stop_((Strand) params[0]);
}

/**
 * Creates the empty type objects before any of them is populated. The populate methods refer to
 * one another's types: Cache's entries field uses $type$CacheEntry and Error's detail uses
 * $type$Detail. These instances must therefore exist first.
 */
public static void $createTypeInstances() {
 $type$CacheEntry = new BRecordType("CacheEntry", new BPackage("ballerina", "cache", ""), (int)0L, true, (int)0L);
 $type$$anonType$2 = new BRecordType("$anonType$2", new BPackage("ballerina", "cache", ""), (int)2049L, false, (int)6L);
 $type$$anonType$3 = new BRecordType("$anonType$3", new BPackage("ballerina", "cache", ""), (int)2049L, false, (int)6L);
 $type$Cache = new BObjectType("Cache", new BPackage("ballerina", "cache", ""), (int)1L);
 $type$$anonService$0$$service$1 = new BServiceType("$anonService$0$$service$1", new BPackage("ballerina", "cache", ""), (int)524288L);
 $type$Detail = new BRecordType("Detail", new BPackage("ballerina", "cache", ""), (int)1L, false, (int)6L);
 // One package descriptor is shared by the error type built below.
 BPackage $bpkg$$type$0 = new BPackage("ballerina", "cache", ""); 
//`Error` type         
 Set<String> err$0$type$1 = new LinkedHashSet<String>(); 
 // The finite type passed to BErrorType holds exactly one string value, the one added here.
 err$0$type$1.add("{ballerina/cache}Error"); 
 $type$Error = new BErrorType("Error", $bpkg$$type$0, new BFiniteType("$anonType$4", err$0$type$1, (int)6L));
}

/**
 * Gives CacheEntry two fields: value of type any and lastAccessedTime of type int. The
 * LinkedHashMap keeps that declaration order.
 */
public static void $populate$type$CacheEntry() {
 BRecordType _type$CacheEntry =   (BRecordType) ($type$CacheEntry ) ; 
 Map<String, BField> $CacheEntryfields=new LinkedHashMap<String, BField>();
 $CacheEntryfields.put("value", new  BField(BTypes.typeAny, "value", (int)257L));
 $CacheEntryfields.put("lastAccessedTime", new  BField(BTypes.typeInt, "lastAccessedTime", (int)257L));

 _type$CacheEntry.setFields($CacheEntryfields);
 // No rest field type is set, so the record type describes only these two fields.
 _type$CacheEntry.restFieldType = null ;
}

/**
 * $anonType$2 has a string message field. Any further fields take the union of anydata and error
 * as their type.
 */
public static void $populate$type$$anonType$2() {
 BRecordType _type$$anonType$2 =   (BRecordType) ($type$$anonType$2 ) ; 
 Map<String, BField> $_anonType_2fields=new LinkedHashMap<String, BField>();
 $_anonType_2fields.put("message", new  BField(BTypes.typeString, "message", (int)8193L));

 _type$$anonType$2.setFields($_anonType_2fields);
 _type$$anonType$2.restFieldType = new BUnionType( new BType[]{ BTypes.typeAnydata, BTypes.typeError}, (int)5L) ;
}

/**
 * Same shape as $anonType$2: a message string plus anydata|error rest fields.
 */
public static void $populate$type$$anonType$3() {
 BRecordType _type$$anonType$3 =   (BRecordType) ($type$$anonType$3 ) ; 
 Map<String, BField> $_anonType_3fields=new LinkedHashMap<String, BField>();
 $_anonType_3fields.put("message", new  BField(BTypes.typeString, "message", (int)8193L));

 _type$$anonType$3.setFields($_anonType_3fields);
 _type$$anonType$3.restFieldType = new BUnionType( new BType[]{ BTypes.typeAnydata, BTypes.typeError}, (int)5L) ;
}

/**
 * Describes the Cache object. Its fields are capacity, entries (a map of CacheEntry),
 * expiryTimeInMillis, evictionFactor and uuid. It also gets an initializer and eight attached
 * functions, whose parameter and return types the runtime uses when calling them by name.
 */
public static void $populate$type$Cache() {
 BObjectType _type$Cache =   (BObjectType) ($type$Cache ) ; 
 Map<String, BField> $Cachefields=new LinkedHashMap<String, BField>();
 $Cachefields.put("capacity", new  BField(BTypes.typeInt, "capacity", (int)1024L));
 // The entries map is constrained to the CacheEntry record type, which must already exist from
 // $createTypeInstances.
 $Cachefields.put("entries", new  BField(new BMapType( $type$CacheEntry), "entries", (int)0L));
 $Cachefields.put("expiryTimeInMillis", new  BField(BTypes.typeInt, "expiryTimeInMillis", (int)0L));
 $Cachefields.put("evictionFactor", new  BField(BTypes.typeFloat, "evictionFactor", (int)1024L));
 $Cachefields.put("uuid", new  BField(BTypes.typeString, "uuid", (int)1024L));

 _type$Cache.setFields($Cachefields);
((BObjectType) ($type$Cache )).setInitializer(new AttachedFunction("__init", ((BObjectType) ($type$Cache )),
                            new BFunctionType(new BType[] { BTypes.typeInt, BTypes.typeInt, 
                            BTypes.typeFloat
                             }, BTypes.typeNull),
                            (int) 9L));
 // Exactly eight slots, indexes 0 to 7, each filled once below; a ninth function would need a
 // larger array.
 AttachedFunction []_funcs_0=new AttachedFunction[8];
 _funcs_0[(int)0L] = new AttachedFunction("hasKey", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[] { BTypes.typeString
                             }, BTypes.typeBoolean),
                             (int)9L);
 _funcs_0[(int)1L] = new AttachedFunction("size", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[0], BTypes.typeInt),
                             (int)9L);
 _funcs_0[(int)2L] = new AttachedFunction("put", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[] { BTypes.typeString, BTypes.typeAny
                             }, BTypes.typeNull),
                             (int)9L);
 _funcs_0[(int)3L] = new AttachedFunction("evict", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[0], BTypes.typeNull),
                             (int)8L);
 // get returns any or nil, so a lookup can yield nil where another method returns a plain value.
 _funcs_0[(int)4L] = new AttachedFunction("get", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[] { BTypes.typeString
                             }, new BUnionType( new BType[]{ BTypes.typeAny, BTypes.typeNull}, (int)1L)),
                             (int)9L);
 _funcs_0[(int)5L] = new AttachedFunction("remove", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[] { BTypes.typeString
                             }, BTypes.typeNull),
                             (int)9L);
 // keys and getLRUCacheKeys both return string arrays; getLRUCacheKeys also takes an int argument.
 _funcs_0[(int)6L] = new AttachedFunction("keys", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[0], new BArrayType(BTypes.typeString, (int)4294967295L)),
                             (int)9L);
 _funcs_0[(int)7L] = new AttachedFunction("getLRUCacheKeys", ((BObjectType) ($type$Cache )),new BFunctionType(new BType[] { BTypes.typeInt
                             }, new BArrayType(BTypes.typeString, (int)4294967295L)),
                             (int)8L);
((BObjectType) ($type$Cache )).setAttachedFunctions(_funcs_0);
}

/**
 * The anonymous service type has no fields and one attached function, onTrigger, which takes
 * nothing and returns nil.
 */
public static void $populate$type$$anonService$0$$service$1() {
 BObjectType _type$$anonService$0$$service$1 =   (BObjectType) ($type$$anonService$0$$service$1 ) ; 
 Map<String, BField> $_anonService_0__service_1fields=new LinkedHashMap<String, BField>();

 _type$$anonService$0$$service$1.setFields($_anonService_0__service_1fields);
 AttachedFunction []_funcs_0=new AttachedFunction[1];
 _funcs_0[(int)0L] = new AttachedFunction("onTrigger", ((BObjectType) ($type$$anonService$0$$service$1 )),new BFunctionType(new BType[0], BTypes.typeNull),
                             (int)262152L);
((BObjectType) ($type$$anonService$0$$service$1 )).setAttachedFunctions(_funcs_0);
}

/**
 * Detail carries a message string and a cause of error type. Extra fields of anydata type are
 * allowed through restFieldType.
 */
public static void $populate$type$Detail() {
 BRecordType _type$Detail =   (BRecordType) ($type$Detail ) ; 
 Map<String, BField> $Detailfields=new LinkedHashMap<String, BField>();
 $Detailfields.put("message", new  BField(BTypes.typeString, "message", (int)257L));
 $Detailfields.put("cause", new  BField(BTypes.typeError, "cause", (int)8193L));

 _type$Detail.setFields($Detailfields);
 _type$Detail.restFieldType = BTypes.typeAnydata ;
}

/**
 * Links Error to Detail as its detail type. Only the Detail instance needs to exist, which
 * $createTypeInstances guarantees.
 */
public static void $populate$type$Error() {
 ((BErrorType) ($type$Error )).setDetailType($type$Detail);
}

/**
 * These fields stay null until $createTypeInstances runs. The factory methods, the populate
 * methods and ballerina_cache__init_ all read them.
 */
public static BType $type$CacheEntry;
public static BType $type$$anonType$2;
public static BType $type$$anonType$3;
public static BType $type$Cache;
public static BType $type$$anonService$0$$service$1;
public static BType $type$Detail;
public static BType $type$Error;
/**
 * Order matters: all instances are created first, then each type is populated, so cross-references
 * between types resolve to non-null objects.
 */
public static void $createTypes() {
 $createTypeInstances();
 $populate$type$CacheEntry();
 $populate$type$$anonType$2();
 $populate$type$$anonType$3();
 $populate$type$Cache();
 $populate$type$$anonService$0$$service$1();
 $populate$type$Detail();
 $populate$type$Error();
}

/**
 * Builds the types and then registers the value factory, so other code can ask the runtime for
 * this module's values. It returns null, so it never signals an error.
 */
public static Object $currentModuleInit(Strand $tempStrand) {
   $createTypes();
   ValueCreator.addValueCreator("ballerina", "cache", "", new ___init());
   return null;
}

/**
 * Stops modules in the reverse of $moduleInit's order, beginning with this cache module and ending
 * with lang.annotations. Each stop runs to completion on a dedicated Scheduler before the next is
 * scheduled.
 */
public static void $moduleStop() {
   Scheduler $scheduler = new Scheduler(1, false);
   FutureValue $result$0 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_cache__stop_,
                             null),null, BTypes.typeNull);
   $result$0.strand.frames = new Object[100];
   $result$0.strand.scheduler.start();
   // A panic is logged through silentlyLogBadSad, and the method returns at once. Every module
   // later in the list, through lang.annotations, is then left without its stop call.
   if ($result$0.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$0.panic);
   return;
   }
   // After this module, the dependencies are stopped from the last one initialized (time) back
   // toward the first.
   FutureValue $result$1 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_time__stop_,
                             null),null, BTypes.typeNull);
   $result$1.strand.frames = new Object[100];
   $result$1.strand.scheduler.start();
   if ($result$1.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$1.panic);
   return;
   }
   FutureValue $result$2 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_task__stop_,
                             null),null, BTypes.typeNull);
   $result$2.strand.frames = new Object[100];
   $result$2.strand.scheduler.start();
   if ($result$2.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$2.panic);
   return;
   }
   FutureValue $result$3 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerinax_java_0_0_0__stop_,
                             null),null, BTypes.typeNull);
   $result$3.strand.frames = new Object[100];
   $result$3.strand.scheduler.start();
   if ($result$3.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$3.panic);
   return;
   }
   FutureValue $result$4 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_system__stop_,
                             null),null, BTypes.typeNull);
   $result$4.strand.frames = new Object[100];
   $result$4.strand.scheduler.start();
   if ($result$4.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$4.panic);
   return;
   }
   FutureValue $result$5 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_io__stop_,
                             null),null, BTypes.typeNull);
   $result$5.strand.frames = new Object[100];
   $result$5.strand.scheduler.start();
   if ($result$5.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$5.panic);
   return;
   }
   FutureValue $result$6 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_typedesc__stop_,
                             null),null, BTypes.typeNull);
   $result$6.strand.frames = new Object[100];
   $result$6.strand.scheduler.start();
   if ($result$6.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$6.panic);
   return;
   }
   FutureValue $result$7 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_xml__stop_,
                             null),null, BTypes.typeNull);
   $result$7.strand.frames = new Object[100];
   $result$7.strand.scheduler.start();
   if ($result$7.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$7.panic);
   return;
   }
   FutureValue $result$8 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_value__stop_,
                             null),null, BTypes.typeNull);
   $result$8.strand.frames = new Object[100];
   $result$8.strand.scheduler.start();
   if ($result$8.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$8.panic);
   return;
   }
   FutureValue $result$9 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_table__stop_,
                             null),null, BTypes.typeNull);
   $result$9.strand.frames = new Object[100];
   $result$9.strand.scheduler.start();
   if ($result$9.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$9.panic);
   return;
   }
   FutureValue $result$10 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_string__stop_,
                             null),null, BTypes.typeNull);
   $result$10.strand.frames = new Object[100];
   $result$10.strand.scheduler.start();
   if ($result$10.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$10.panic);
   return;
   }
   FutureValue $result$11 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_stream__stop_,
                             null),null, BTypes.typeNull);
   $result$11.strand.frames = new Object[100];
   $result$11.strand.scheduler.start();
   if ($result$11.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$11.panic);
   return;
   }
   FutureValue $result$12 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_object__stop_,
                             null),null, BTypes.typeNull);
   $result$12.strand.frames = new Object[100];
   $result$12.strand.scheduler.start();
   if ($result$12.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$12.panic);
   return;
   }
   FutureValue $result$13 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_map__stop_,
                             null),null, BTypes.typeNull);
   $result$13.strand.frames = new Object[100];
   $result$13.strand.scheduler.start();
   if ($result$13.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$13.panic);
   return;
   }
   FutureValue $result$14 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_int__stop_,
                             null),null, BTypes.typeNull);
   $result$14.strand.frames = new Object[100];
   $result$14.strand.scheduler.start();
   if ($result$14.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$14.panic);
   return;
   }
   FutureValue $result$15 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_future__stop_,
                             null),null, BTypes.typeNull);
   $result$15.strand.frames = new Object[100];
   $result$15.strand.scheduler.start();
   if ($result$15.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$15.panic);
   return;
   }
   FutureValue $result$16 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_float__stop_,
                             null),null, BTypes.typeNull);
   $result$16.strand.frames = new Object[100];
   $result$16.strand.scheduler.start();
   if ($result$16.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$16.panic);
   return;
   }
   FutureValue $result$17 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_error__stop_,
                             null),null, BTypes.typeNull);
   $result$17.strand.frames = new Object[100];
   $result$17.strand.scheduler.start();
   if ($result$17.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$17.panic);
   return;
   }
   FutureValue $result$18 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_decimal__stop_,
                             null),null, BTypes.typeNull);
   $result$18.strand.frames = new Object[100];
   $result$18.strand.scheduler.start();
   if ($result$18.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$18.panic);
   return;
   }
   FutureValue $result$19 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_array__stop_,
                             null),null, BTypes.typeNull);
   $result$19.strand.frames = new Object[100];
   $result$19.strand.scheduler.start();
   if ($result$19.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$19.panic);
   return;
   }
   FutureValue $result$20 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_utils__stop_,
                             null),null, BTypes.typeNull);
   $result$20.strand.frames = new Object[100];
   $result$20.strand.scheduler.start();
   if ($result$20.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$20.panic);
   return;
   }
   FutureValue $result$21 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang___internal__stop_,
                             null),null, BTypes.typeNull);
   $result$21.strand.frames = new Object[100];
   $result$21.strand.scheduler.start();
   if ($result$21.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$21.panic);
   return;
   }
   // Last step: lang.annotations, the first module that $moduleInit started.
   FutureValue $result$22 = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_annotations__stop_,
                             null),null, BTypes.typeNull);
   $result$22.strand.frames = new Object[100];
   $result$22.strand.scheduler.start();
   if ($result$22.panic != null) {
                   RuntimeUtils.silentlyLogBadSad($result$22.panic);
   return;
   }
}

/**
 * Resumable init for this module. The state number picks where to enter, and the cases fall
 * through from one step to the next. A yield inside a call breaks out of the suspend block, and
 * all locals are saved in a ballerina_cache__init_Frame. In order, it builds the types, creates
 * the module maps, configures and initializes the cleanup timer, builds and initializes the
 * cleanup service, stores the service, and processes annotations for the module types.
 */
public static Object ballerina_cache__init_(Strand $tempStrand) {
   // No worker channels are used in this function, so an empty channel list is set on the strand.
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   // A cancelled strand throws before any module state is touched.
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   String intervalKey = null;
   long intervalInMillis = 0L;
   String initialDelayKey = null;
   long initialDelayInMillis = 0L;
   Object timer = null;
   Object timerToInit = null;
   MapValue timerConfig = null;
   Object pendingValue = null;
   ObjectValue service = null;
   ObjectValue serviceInitResult = null;
   ObjectValue serviceToInit = null;
   ObjectValue selectedService = null;
   boolean isError = false;
   ObjectValue pendingService = null;
   int state = 0;
   // A positive resumeIndex means an earlier call saved a frame. The locals and state are restored
   // from it so the switch can re-enter the step that yielded.
   if ($tempStrand.resumeIndex > 0) {
           // Pre-decrement pops the top frame; it pairs with the post-increment push at the end of
           // this method.
           ballerina_cache__init_Frame $frame = (ballerina_cache__init_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           intervalKey = $frame._5;
           intervalInMillis = $frame._6;
           initialDelayKey = $frame._7;
           initialDelayInMillis = $frame._8;
           timer = $frame._9;
           timerToInit = $frame._11;
           timerConfig = $frame._12;
           pendingValue = $frame._13;
           service = $frame._15;
           serviceInitResult = $frame._17;
           serviceToInit = $frame._18;
           selectedService = $frame._20;
           isError = $frame._21;
           pendingService = $frame._22;
           state = $frame.state;
   }
   Object $result$0 = null;
   // leaving this block means the strand yielded and the frame must be saved
   suspend: {
     switch (state) {
 case 0:
  state = 0;
  // State stays 0 for this step. If the strand yields, the resumed call runs $currentModuleInit
  // again from the top.
  $currentModuleInit($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 1:
 // Module maps are replaced with fresh empty ones on each pass through this step, so any earlier
 // contents are dropped.
 $annotation_data = new MapValueImpl(new BMapType(BTypes.typeAny)) ; 
 cacheMap = new MapValueImpl(new BMapType($type$Cache)) ; 
 timerStarted = false ; 
 //Initialize cleanUpTimer configurations
 $value$TimerConfiguration $configTempVar0 = new $value$TimerConfiguration(ballerina.task.___init.$type$TimerConfiguration);
 // $init fills the record's default fields before the two timer values are written over them.
 $value$TimerConfiguration.$init($tempStrand, $configTempVar0);
 
  cacheCleanupTimerConfiguration = $configTempVar0;  
 intervalKey = "intervalInMillis";
 intervalInMillis = 5000L;
 // Stores 5000 under intervalInMillis through MapUtils.handleMapStore rather than a plain put.
 MapUtils.handleMapStore(cacheCleanupTimerConfiguration, intervalKey, intervalInMillis); 
 initialDelayKey = "initialDelayInMillis";
 initialDelayInMillis = 0L;
 // Stores 0 under initialDelayInMillis in the same record.
 MapUtils.handleMapStore(cacheCleanupTimerConfiguration, initialDelayKey, initialDelayInMillis); 
 //Initialize cleanUpTimer
 timer = new $value$Scheduler((BObjectType) ballerina.task.___init.$type$Scheduler);
 timerToInit = timer;
 timerConfig = cacheCleanupTimerConfiguration;
 pendingValue = null;
 case 2:
 case 3:
  // State is set to 3 before the call. A yield inside __init then resumes here and calls __init
  // again with the restored locals, and the callee can pick up its own saved frame.
  state = 3;
  // __init receives the configuration record and the boolean true as its two positional arguments.
  Object[] $objArgumentTempArray = new Object[2]; 
  $objArgumentTempArray[(int)0L] = timerConfig;
  $objArgumentTempArray[(int)1L] = true;
  ((ObjectValue) timerToInit).call($tempStrand, "__init", $objArgumentTempArray);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  // The timer is published to the module field only once its __init has returned without the
  // strand yielding.
  cacheCleanupTimer = (ObjectValue) timer;
 //Initializing service endpoint
 BServiceType t$1 = new BServiceType("$anonService$0$$service$1", new BPackage("ballerina", "cache", ""), (int)524288L);
 MapValue param$2 = $annotation_data;
 BServiceType attachedServiceType$3 = (BServiceType) ($type$$anonService$0$$service$1);
 AttachedFunction[] attachedFunc$4 = new  AttachedFunction[1];
 attachedFunc$4[(int)0L] = new AttachedFunction("onTrigger", ((BObjectType) ($type$$anonService$0$$service$1 )),new BFunctionType(new BType[0], BTypes.typeNull),
                             (int)262152L);
 t$1.setAttachedFuncsAndProcessAnnots(param$2, $tempStrand, attachedServiceType$3, attachedFunc$4);
 
 // The service value is created with the new type t$1, not the module-level $type$ field.
 service = new $value$_anonService_0__service_1(t$1);
 serviceToInit = service;
 case 4:
 case 5:
  //Initialize cleanUpService
  state = 5;
  // State is set to 5 first, so a yield in the service's __init resumes and calls it again on the
  // restored serviceToInit.
  serviceInitResult = (ObjectValue) serviceToInit.call($tempStrand, "__init", new Object[0]);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  // The error check is computed once and saved in the frame, so a resume at the selection step
  // does not need the call again.
  isError = TypeChecker.checkIsType(serviceInitResult, BTypes.typeError);
 case 6:
 case 7:
  // If __init returned an error, that error is what ends up in cacheCleanupService; otherwise the
  // service object is stored.
  if (isError) {
   selectedService = serviceInitResult;
  } else {
   selectedService = service;
  }
 case 8:
 case 9:
 case 10:
 case 11:
  // The result is always null here. The module init reports no error of its own after this point.
  cacheCleanupService = selectedService;
  $result$0 = null;
 case 12:
 case 13:
 case 14:
 case 15:
 case 16:
 case 17:
    // Annotation data is applied to each record, object and error type of this module. The service
    // type got its annotations earlier, through setAttachedFuncsAndProcessAnnots.
    AnnotationUtils.processAnnotations($annotation_data, $type$CacheEntry);
    AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$2);
    AnnotationUtils.processAnnotations($annotation_data, $type$$anonType$3);
    AnnotationUtils.processAnnotations($annotation_data, $type$Cache);
    AnnotationUtils.processAnnotations($annotation_data, $type$Detail);
    AnnotationUtils.processAnnotations($annotation_data, $type$Error);
    return $result$0;
 // A state outside 0 to 17 is treated as a suspension: the frame is saved again unchanged.
 default:
  break suspend;
     }
   }

   // Reached only through break suspend. Every local plus the current state goes into a new frame
   // at resumeIndex, and resumeIndex is advanced so the next call finds this frame on top.
   ballerina_cache__init_Frame $frame = new ballerina_cache__init_Frame();
   $frame._0 = $result$0;
   $frame._5 = intervalKey;
   $frame._6 = intervalInMillis;
   $frame._7 = initialDelayKey;
   $frame._8 = initialDelayInMillis;
   $frame._9 = (ObjectValue) timer;
   $frame._11 = (ObjectValue) timerToInit;
   $frame._12 = timerConfig;
   $frame._13 = pendingValue;
   $frame._15 = service;
   $frame._17 = serviceInitResult;
   $frame._18 = serviceToInit;
   $frame._20 = selectedService;
   $frame._21 = isError;
   $frame._22 = pendingService;
   $frame.state = state;
   $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
   return $result$0;
}

/**
 * Start hook for this module; it does no work. For states 0 through 5 it returns null at once. Any
 * other restored state is pushed back onto the strand as a new frame, and null is returned.
 */
public static Object ballerina_cache__start_(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           ballerina_cache__start_Frame $frame = (ballerina_cache__start_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   switch (state) {
     case 0:
     case 1:
     case 2:
     case 3:
     case 4:
     case 5:
       return $result$0;
     default:
       ballerina_cache__start_Frame $frame = new ballerina_cache__start_Frame();
       $frame._0 = $result$0;
       $frame.state = state;
       $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
       return $result$0;
   }
}

/**
 * Stop hook with the same shape as the start hook: it returns null for states 0 to 5 and re-saves
 * the frame for any other state.
 */
public static Object ballerina_cache__stop_(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           ballerina_cache__stop_Frame $frame = (ballerina_cache__stop_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   switch (state) {
     case 0:
     case 1:
     case 2:
     case 3:
     case 4:
     case 5:
       return $result$0;
     default:
       ballerina_cache__stop_Frame $frame = new ballerina_cache__stop_Frame();
       $frame._0 = $result$0;
       $frame.state = state;
       $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
       return $result$0;
   }
}

/**
 * Runs every dependency's init in a fixed order, then this module's. Each step sets state to its
 * label before the call, so a yield resumes and re-issues that same call. After each call except
 * the first, an error result makes the method return it at once. For example, if lang_float init
 * returns an error at state 21, case 22 returns that error. The lang_future through cache inits
 * never run, and main passes the error to handleRuntimeReturnValues.
 */
public static Object $moduleInit(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   boolean $error$1 = false ;
   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           $moduleInitFrame $frame = ($moduleInitFrame) $tempStrand.frames[--$tempStrand.resumeIndex];
            $error$1  = $frame._0;
            state = $frame.state;
   }
   Object $result$0 = null;
   // leaving this block means the strand yielded and the frame must be saved
   suspend: {
     switch (state) {
 case 0:
  state = 0;
  // The lang.annotations init result is not kept or checked; only the steps after it test for an
  // error.
  ballerina.lang_annotations.___init.ballerina_lang_annotations__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 1:
  state = 1;
  $result$0 = ballerina.lang___internal.___init.ballerina_lang___internal__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  // The flag is saved with the frame, so a resume at the check label still knows whether the last
  // init failed.
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 2:
  if ($error$1) {
   return $result$0;
  }
 case 5:
  state = 5;
  $result$0 = ballerina.utils.___init.ballerina_utils__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 6:
  if ($error$1) {
   return $result$0;
  }
 case 9:
  state = 9;
  $result$0 = ballerina.lang_array.___init.ballerina_lang_array__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 10:
  if ($error$1) {
   return $result$0;
  }
 case 13:
  state = 13;
  $result$0 = ballerina.lang_decimal.___init.ballerina_lang_decimal__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 14:
  if ($error$1) {
   return $result$0;
  }
 case 17:
  state = 17;
  $result$0 = ballerina.lang_error.___init.ballerina_lang_error__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 18:
  if ($error$1) {
   return $result$0;
  }
 case 21:
  state = 21;
  $result$0 = ballerina.lang_float.___init.ballerina_lang_float__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 22:
  if ($error$1) {
   return $result$0;
  }
 case 25:
  state = 25;
  $result$0 = ballerina.lang_future.___init.ballerina_lang_future__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 26:
  if ($error$1) {
   return $result$0;
  }
 case 29:
  state = 29;
  $result$0 = ballerina.lang_int.___init.ballerina_lang_int__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 30:
  if ($error$1) {
   return $result$0;
  }
 case 33:
  state = 33;
  $result$0 = ballerina.lang_map.___init.ballerina_lang_map__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 34:
  if ($error$1) {
   return $result$0;
  }
 case 37:
  state = 37;
  $result$0 = ballerina.lang_object.___init.ballerina_lang_object__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 38:
  if ($error$1) {
   return $result$0;
  }
 case 41:
  state = 41;
  $result$0 = ballerina.lang_stream.___init.ballerina_lang_stream__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 42:
  if ($error$1) {
   return $result$0;
  }
 case 45:
  state = 45;
  $result$0 = ballerina.lang_string.___init.ballerina_lang_string__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 46:
  if ($error$1) {
   return $result$0;
  }
 case 49:
  state = 49;
  $result$0 = ballerina.lang_table.___init.ballerina_lang_table__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 50:
  if ($error$1) {
   return $result$0;
  }
 case 53:
  state = 53;
  $result$0 = ballerina.lang_value.___init.ballerina_lang_value__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 54:
  if ($error$1) {
   return $result$0;
  }
 case 57:
  state = 57;
  $result$0 = ballerina.lang_xml.___init.ballerina_lang_xml__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 58:
  if ($error$1) {
   return $result$0;
  }
 case 61:
  state = 61;
  $result$0 = ballerina.lang_typedesc.___init.ballerina_lang_typedesc__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 62:
  if ($error$1) {
   return $result$0;
  }
 case 65:
  state = 65;
  $result$0 = ballerina.io.___init.ballerina_io__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 66:
  if ($error$1) {
   return $result$0;
  }
 case 69:
  state = 69;
  $result$0 = ballerina.system.___init.ballerina_system__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 70:
  if ($error$1) {
   return $result$0;
  }
 case 73:
  state = 73;
  $result$0 = ballerinax.java.___init.ballerinax_java_0_0_0__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 74:
  if ($error$1) {
   return $result$0;
  }
 case 77:
  state = 77;
  $result$0 = ballerina.task.___init.ballerina_task__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 78:
  if ($error$1) {
   return $result$0;
  }
 case 81:
  state = 81;
  $result$0 = ballerina.time.___init.ballerina_time__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 82:
  if ($error$1) {
   return $result$0;
  }
 case 85:
  state = 85;
  // This module's own init runs last, after every import has initialized successfully.
  $result$0 = ballerina_cache__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  // The flag is set here, but case 86 returns the result either way, since nothing follows this
  // step.
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 86:
  return $result$0;
 // states after a finished step
 case 3: case 4: case 7: case 8: case 11: case 12: case 15: case 16:
 case 19: case 20: case 23: case 24: case 27: case 28: case 31: case 32:
 case 35: case 36: case 39: case 40: case 43: case 44: case 47: case 48:
 case 51: case 52: case 55: case 56: case 59: case 60: case 63: case 64:
 case 67: case 68: case 71: case 72: case 75: case 76: case 79: case 80:
 case 83: case 84: case 87: case 88: case 89:
  // $result$0 is not restored from the frame, so a resume into any of these states returns null.
  return $result$0;
 // Any state not listed is treated as a suspension and saved back into a frame.
 default:
  break suspend;
     }
   }

   // Saves the current result, the error flag and the state, so the next call resumes at the step
   // that yielded.
   $moduleInitFrame $frame = new $moduleInitFrame();
   $frame._ret = $result$0;
   $frame._0 = $error$1;
   $frame.state = state;
   $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
   return $result$0;
}

/**
 * Same stepwise order and error handling as $moduleInit, but each step calls a module's start
 * function. The last step is ballerina_cache__start_, which returns null. A yield saves a
 * $moduleStartFrame, and resuming re-issues the step recorded in state.
 */
public static Object $moduleStart(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   boolean $error$1 = false ;
   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           $moduleStartFrame $frame = ($moduleStartFrame) $tempStrand.frames[--$tempStrand.resumeIndex];
            $error$1  = $frame._0;
            state = $frame.state;
   }
   Object $result$0 = null;
   // leaving this block means the strand yielded and the frame must be saved
   suspend: {
     switch (state) {
 case 0:
  state = 0;
  // The lang.annotations start result is not checked; each later step tests its result for an
  // error before the next module starts.
  ballerina.lang_annotations.___init.ballerina_lang_annotations__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 1:
  state = 1;
  $result$0 = ballerina.lang___internal.___init.ballerina_lang___internal__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 2:
  if ($error$1) {
   return $result$0;
  }
 case 5:
  state = 5;
  $result$0 = ballerina.utils.___init.ballerina_utils__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 6:
  if ($error$1) {
   return $result$0;
  }
 case 9:
  state = 9;
  $result$0 = ballerina.lang_array.___init.ballerina_lang_array__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 10:
  if ($error$1) {
   return $result$0;
  }
 case 13:
  state = 13;
  $result$0 = ballerina.lang_decimal.___init.ballerina_lang_decimal__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 14:
  if ($error$1) {
   return $result$0;
  }
 case 17:
  state = 17;
  $result$0 = ballerina.lang_error.___init.ballerina_lang_error__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 18:
  if ($error$1) {
   return $result$0;
  }
 case 21:
  state = 21;
  $result$0 = ballerina.lang_float.___init.ballerina_lang_float__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 22:
  if ($error$1) {
   return $result$0;
  }
 case 25:
  state = 25;
  $result$0 = ballerina.lang_future.___init.ballerina_lang_future__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 26:
  if ($error$1) {
   return $result$0;
  }
 case 29:
  state = 29;
  $result$0 = ballerina.lang_int.___init.ballerina_lang_int__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 30:
  if ($error$1) {
   return $result$0;
  }
 case 33:
  state = 33;
  $result$0 = ballerina.lang_map.___init.ballerina_lang_map__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 34:
  if ($error$1) {
   return $result$0;
  }
 case 37:
  state = 37;
  $result$0 = ballerina.lang_object.___init.ballerina_lang_object__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 38:
  if ($error$1) {
   return $result$0;
  }
 case 41:
  state = 41;
  $result$0 = ballerina.lang_stream.___init.ballerina_lang_stream__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 42:
  if ($error$1) {
   return $result$0;
  }
 case 45:
  state = 45;
  $result$0 = ballerina.lang_string.___init.ballerina_lang_string__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 46:
  if ($error$1) {
   return $result$0;
  }
 case 49:
  state = 49;
  $result$0 = ballerina.lang_table.___init.ballerina_lang_table__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 50:
  if ($error$1) {
   return $result$0;
  }
 case 53:
  state = 53;
  $result$0 = ballerina.lang_value.___init.ballerina_lang_value__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 54:
  if ($error$1) {
   return $result$0;
  }
 case 57:
  state = 57;
  $result$0 = ballerina.lang_xml.___init.ballerina_lang_xml__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 58:
  if ($error$1) {
   return $result$0;
  }
 case 61:
  state = 61;
  $result$0 = ballerina.lang_typedesc.___init.ballerina_lang_typedesc__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 62:
  if ($error$1) {
   return $result$0;
  }
 case 65:
  state = 65;
  $result$0 = ballerina.io.___init.ballerina_io__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 66:
  if ($error$1) {
   return $result$0;
  }
 case 69:
  state = 69;
  $result$0 = ballerina.system.___init.ballerina_system__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 70:
  if ($error$1) {
   return $result$0;
  }
 case 73:
  state = 73;
  $result$0 = ballerinax.java.___init.ballerinax_java_0_0_0__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 74:
  if ($error$1) {
   return $result$0;
  }
 case 77:
  state = 77;
  $result$0 = ballerina.task.___init.ballerina_task__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 78:
  if ($error$1) {
   return $result$0;
  }
 case 81:
  state = 81;
  $result$0 = ballerina.time.___init.ballerina_time__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 82:
  if ($error$1) {
   return $result$0;
  }
 case 85:
  state = 85;
  // The cache module's start does no work, so this step returns null once every dependency has
  // started without an error.
  $result$0 = ballerina_cache__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 86:
  return $result$0;
 // states after a finished step
 case 3: case 4: case 7: case 8: case 11: case 12: case 15: case 16:
 case 19: case 20: case 23: case 24: case 27: case 28: case 31: case 32:
 case 35: case 36: case 39: case 40: case 43: case 44: case 47: case 48:
 case 51: case 52: case 55: case 56: case 59: case 60: case 63: case 64:
 case 67: case 68: case 71: case 72: case 75: case 76: case 79: case 80:
 case 83: case 84: case 87: case 88: case 89:
  // As in $moduleInit, these finished-step states return the unrestored $result$0, which is null.
  return $result$0;
 default:
  break suspend;
     }
   }

   // Frame layout matches $moduleInitFrame's use: the result in _ret, the error flag in _0, and
   // the state.
   $moduleStartFrame $frame = new $moduleStartFrame();
   $frame._ret = $result$0;
   $frame._0 = $error$1;
   $frame.state = state;
   $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
   return $result$0;
}

}

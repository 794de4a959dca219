/*
 * Builds and registers the runtime types of the task module and drives module init, start and
 * stop. $createTypes first makes each record, object and error type as an empty shell, then fills
 * in fields and functions, so types can refer to one another. $currentModuleInit runs that and
 * registers an instance of this class as the module's value creator, whose create methods build
 * records and the Scheduler or Listener by name. main runs $moduleInit and then $moduleStart on a
 * new scheduler, and a shutdown hook runs $moduleStop. The init, start and stop functions are
 * resumable state machines that save a frame on the strand when a callee yields.
 */
package ballerina.task;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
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
 * Module-level state and entry point of ballerina/task: its types, its value creator, and init,
 * start and stop for this module and the modules it imports.
 */
public class ___init extends ValueCreator {

/**
 * Rebuilt as a new empty map each time the module's init body runs, then passed to
 * processAnnotations for each type.
 */
public static MapValue $annotation_data;
public static final BLock $lock$annotation_data = new BLock();

/**
 * Each record is created with its type and gets its default field values by running its record
 * init on a fresh Strand with no scheduler. An unknown name throws.
 */
public MapValue createRecordValue(String typeName) {
   switch (typeName) {
 case "TimerConfiguration":
 $value$TimerConfiguration  $value$TimerConfigurationVal = new $value$TimerConfiguration($type$TimerConfiguration);
  $value$TimerConfiguration.$init(new Strand(null), $value$TimerConfigurationVal); 
 return  $value$TimerConfigurationVal; 
 case "AppointmentConfiguration":
 $value$AppointmentConfiguration  $value$AppointmentConfigurationVal = new $value$AppointmentConfiguration($type$AppointmentConfiguration);
  $value$AppointmentConfiguration.$init(new Strand(null), $value$AppointmentConfigurationVal); 
 return  $value$AppointmentConfigurationVal; 
 case "AppointmentData":
 $value$AppointmentData  $value$AppointmentDataVal = new $value$AppointmentData($type$AppointmentData);
  $value$AppointmentData.$init(new Strand(null), $value$AppointmentDataVal); 
 return  $value$AppointmentDataVal; 
 case "Detail":
 $value$Detail  $value$DetailVal = new $value$Detail($type$Detail);
  $value$Detail.$init(new Strand(null), $value$DetailVal); 
 return  $value$DetailVal; 
 }
 throw new BLangRuntimeException("No such field or method: " + typeName);
}

/**
 * Builds a Scheduler or a Listener and passes args to its __init. An error returned by __init is
 * thrown; otherwise the object is returned.
 */
public ObjectValue createObjectValue(String typeName, Scheduler scheduler, Strand $tempStrand, Map namedArgs, Object[] args) {
   switch (typeName) {
 case "Scheduler":
 $value$Scheduler  $value$SchedulerVal = new $value$Scheduler((BObjectType) $type$Scheduler);
  // The Strand carries the scheduler, the caller's strand and the named arguments. args go to
  // __init unchanged, so they must already be laid out as call expects, with each value followed
  // by its supplied flag.
  Object $value$SchedulerObjVal = $value$SchedulerVal.call(new Strand(scheduler, $tempStrand, namedArgs), "__init", args);
  // A returned ErrorValue is thrown, so a failed __init never hands back the object.
  if($value$SchedulerObjVal instanceof ErrorValue) { throw (ErrorValue) $value$SchedulerObjVal; } return  $value$SchedulerVal; 
 case "Listener":
 $value$Listener  $value$ListenerVal = new $value$Listener((BObjectType) $type$Listener);
  Object $value$ListenerObjVal = $value$ListenerVal.call(new Strand(scheduler, $tempStrand, namedArgs), "__init", args);
  if($value$ListenerObjVal instanceof ErrorValue) { throw (ErrorValue) $value$ListenerObjVal; } return  $value$ListenerVal; 
 }
 throw new BLangRuntimeException("No such field or method: " + typeName);
}

/**
 * Runs module init, then module start, each to completion before the next begins.
 */
public static void main(String[] args) {
        LaunchUtils.initConfigurations(args);
        LaunchUtils.startListeners(false);
        // The hook runs $moduleStop in its own thread when the JVM shuts down, whether or not
        // start finished.
        Runtime.getRuntime().addShutdownHook(new ___init$SignalListener());
        Scheduler scheduler = new Scheduler(false);
        // The one-element params array carries the strand, since the lambda reads params[0] as a
        // Strand.
        FutureValue $moduleInitFutureValue = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        // Room for at most 100 saved frames on this strand at once. Each nested state machine that
        // a yield passes through pushes one.
        $moduleInitFutureValue.strand.frames = new Object[100]; 
        $moduleInitFutureValue.strand.scheduler.start();
        // A panic is reported and main returns, so module start never runs.
        if ($moduleInitFutureValue.panic != null) {
                RuntimeUtils.handleRuntimeErrors($moduleInitFutureValue.panic);
                return;
        }
        // The init result, error or not, is handed to the runtime's return-value handling.
        RuntimeUtils.handleRuntimeReturnValues($moduleInitFutureValue.result);

        // invoke module start function
        FutureValue $moduleStartFutureValue = scheduler.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(___init::$lambda$$moduleStart$, null), null, BTypes.typeAny);
        $moduleStartFutureValue.strand.frames = new Object[100]; 
        $moduleStartFutureValue.strand.scheduler.start();
        if ($moduleStartFutureValue.panic != null) {
                RuntimeUtils.handleRuntimeErrors($moduleStartFutureValue.panic);
                return;
        }
        RuntimeUtils.handleRuntimeReturnValues($moduleStartFutureValue.result);
        // Reached only when neither phase panicked, because a panic in either one returns before
        // this line.
        LaunchUtils.stopListeners(false);
}

/**
 * Adapts the scheduler's Object[] calling form to the typed function; each lambda below has the
 * same shape.
 */
public static Object $lambda$$moduleInit$(Object[] params) {
   return $moduleInit((Strand) params[0]);
}

public static Object $lambda$$moduleStart$(Object[] params) {
   return $moduleStart((Strand) params[0]);
}

public static Object $lambda$ballerina_task__stop_(Object[] params) {
   return ballerina_task__stop_((Strand) params[0]);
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

public static Object $lambda$ballerinax_java_0_0_0__stop_(Object[] params) {
   return ballerinax.java.___init.ballerinax_java_0_0_0__stop_((Strand) params[0]);
}

/**
 * Creates every type as an empty shell first; the $populate methods add fields and functions.
 */
public static void $createTypeInstances() {
 // The int arguments are flags passed as they stand. The records differ only in name, except
 // Detail, which takes false where the other three take true.
 $type$TimerConfiguration = new BRecordType("TimerConfiguration", new BPackage("ballerina", "task", ""), (int)1L, true, (int)6L);
 $type$AppointmentConfiguration = new BRecordType("AppointmentConfiguration", new BPackage("ballerina", "task", ""), (int)1L, true, (int)6L);
 $type$AppointmentData = new BRecordType("AppointmentData", new BPackage("ballerina", "task", ""), (int)1L, true, (int)6L);
 $type$Detail = new BRecordType("Detail", new BPackage("ballerina", "task", ""), (int)1L, false, (int)6L);
 $type$Scheduler = new BObjectType("Scheduler", new BPackage("ballerina", "task", ""), (int)1L);
 $type$Listener = new BObjectType("Listener", new BPackage("ballerina", "task", ""), (int)1L);
 BPackage $bpkg$$type$0 = new BPackage("ballerina", "task", ""); 
//`Error` type         
 Set<String> err$0$type$1 = new LinkedHashSet<String>(); 
 err$0$type$1.add("{ballerina/task}Error"); 
 // The finite type's only member is the reason string that prepareError in the Scheduler uses.
 $type$Error = new BErrorType("Error", $bpkg$$type$0, new BFiniteType("$anonType$0", err$0$type$1, (int)6L));
}

public static void $populate$type$TimerConfiguration() {
 Map<String, BField> $TimerConfigurationfields=new LinkedHashMap<String, BField>();
 // The LinkedHashMap keeps fields in insertion order. intervalInMillis has a different flag value
 // from the two other fields.
 $TimerConfigurationfields.put("intervalInMillis", new  BField(BTypes.typeInt, "intervalInMillis", (int)257L));
 $TimerConfigurationfields.put("initialDelayInMillis", new  BField(BTypes.typeInt, "initialDelayInMillis", (int)8193L));
 $TimerConfigurationfields.put("noOfRecurrences", new  BField(BTypes.typeInt, "noOfRecurrences", (int)8193L));
 ((BRecordType) $type$TimerConfiguration).setFields($TimerConfigurationfields);
 ((BRecordType) $type$TimerConfiguration).restFieldType = null ;
}

public static void $populate$type$AppointmentConfiguration() {
 Map<String, BField> $AppointmentConfigurationfields=new LinkedHashMap<String, BField>();
 // The union refers to $type$AppointmentData. This works because $createTypeInstances made that
 // type before any populate method runs, even though AppointmentData is populated after this.
 $AppointmentConfigurationfields.put("appointmentDetails", new  BField(new BUnionType( new BType[]{ BTypes.typeString, $type$AppointmentData}, (int)1L), "appointmentDetails", (int)257L));
 $AppointmentConfigurationfields.put("noOfRecurrences", new  BField(BTypes.typeInt, "noOfRecurrences", (int)8193L));
 ((BRecordType) $type$AppointmentConfiguration).setFields($AppointmentConfigurationfields);
 ((BRecordType) $type$AppointmentConfiguration).restFieldType = null ;
}

/**
 * Each field is one part of a cron expression.
 */
public static void $populate$type$AppointmentData() {
 Map<String, BField> $AppointmentDatafields=new LinkedHashMap<String, BField>();
 // All seven parts are strings with the same flag value, inserted in this order.
 for (String $part : new String[]{"seconds", "minutes", "hours", "daysOfMonth", "month", "daysOfWeek", "year"}) {
  $AppointmentDatafields.put($part, new  BField(BTypes.typeString, $part, (int)8193L));
 }
 ((BRecordType) $type$AppointmentData).setFields($AppointmentDatafields);
 ((BRecordType) $type$AppointmentData).restFieldType = null ;
}

public static void $populate$type$Detail() {
 Map<String, BField> $Detailfields=new LinkedHashMap<String, BField>();
 // Detail alone gets a rest field type, anydata; the other three records set restFieldType to
 // null.
 $Detailfields.put("message", new  BField(BTypes.typeString, "message", (int)257L));
 $Detailfields.put("cause", new  BField(BTypes.typeError, "cause", (int)8193L));
 ((BRecordType) $type$Detail).setFields($Detailfields);
 ((BRecordType) $type$Detail).restFieldType = BTypes.typeAnydata ;
}

/**
 * Needs only the $type$Detail shell, which $createTypeInstances has already made.
 */
public static void $populate$type$Error() {
 ((BErrorType) ($type$Error )).setDetailType($type$Detail);
}

/**
 * The Scheduler keeps its Listener in the private field taskListener.
 */
public static void $populate$type$Scheduler() {
 BObjectType _type$Scheduler = (BObjectType) $type$Scheduler;
 // The same config union is built again for the Listener, so both initializers accept either
 // configuration record.
 BType $config = new BUnionType( new BType[]{ $type$TimerConfiguration, $type$AppointmentConfiguration}, (int)1L);
 BType $errorOrNil = new BUnionType( new BType[]{ BTypes.typeError, BTypes.typeNull}, (int)5L);
 Map<String, BField> $Schedulerfields=new LinkedHashMap<String, BField>();
 // The field type uses the $type$Listener shell, which need not be populated yet.
 $Schedulerfields.put("taskListener", new  BField($type$Listener, "taskListener", (int)1024L));
 _type$Scheduler.setFields($Schedulerfields);
 _type$Scheduler.setInitializer(new AttachedFunction("__init", _type$Scheduler, new BFunctionType(new BType[] { $config }, $errorOrNil), (int) 9L));
 // These six names match the cases of the Scheduler's call dispatch. attach's second parameter is
 // the rest array of any.
 _type$Scheduler.setAttachedFunctions(new AttachedFunction[] {
  new AttachedFunction("attach", _type$Scheduler, new BFunctionType(new BType[] { BTypes.typeAnyService, new BArrayType(BTypes.typeAny, (int)4294967295L) }, $errorOrNil), (int)9L),
  new AttachedFunction("detach", _type$Scheduler, new BFunctionType(new BType[] { BTypes.typeAnyService }, $errorOrNil), (int)9L),
  new AttachedFunction("start", _type$Scheduler, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("stop", _type$Scheduler, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("pause", _type$Scheduler, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("resume", _type$Scheduler, new BFunctionType(new BType[0], $errorOrNil), (int)9L)});
}

/**
 * The Listener keeps its configuration in the private field listenerConfiguration, where the
 * natives read it.
 */
public static void $populate$type$Listener() {
 BObjectType _type$Listener = (BObjectType) $type$Listener;
 BType $config = new BUnionType( new BType[]{ $type$TimerConfiguration, $type$AppointmentConfiguration}, (int)1L);
 BType $errorOrNil = new BUnionType( new BType[]{ BTypes.typeError, BTypes.typeNull}, (int)5L);
 Map<String, BField> $Listenerfields=new LinkedHashMap<String, BField>();
 // Holds either configuration record, the same union the Listener's __init takes.
 $Listenerfields.put("listenerConfiguration", new  BField($config, "listenerConfiguration", (int)1024L));
 _type$Listener.setFields($Listenerfields);
 _type$Listener.setInitializer(new AttachedFunction("__init", _type$Listener, new BFunctionType(new BType[] { $config }, $errorOrNil), (int) 9L));
 _type$Listener.setAttachedFunctions(new AttachedFunction[] {
  new AttachedFunction("__attach", _type$Listener, new BFunctionType(new BType[] { BTypes.typeAnyService, new BUnionType( new BType[]{ new BMapType(BTypes.typeAny), BTypes.typeNull}, (int)1L) }, $errorOrNil), (int)9L),
  new AttachedFunction("__detach", _type$Listener, new BFunctionType(new BType[] { BTypes.typeAnyService }, $errorOrNil), (int)9L),
  new AttachedFunction("__start", _type$Listener, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("__gracefulStop", _type$Listener, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("__immediateStop", _type$Listener, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("pause", _type$Listener, new BFunctionType(new BType[0], $errorOrNil), (int)9L),
  new AttachedFunction("resume", _type$Listener, new BFunctionType(new BType[0], $errorOrNil), (int)9L)});
}

public static BType $type$TimerConfiguration;
public static BType $type$AppointmentConfiguration;
public static BType $type$AppointmentData;
public static BType $type$Detail;
public static BType $type$Error;
public static BType $type$Scheduler;
public static BType $type$Listener;

public static void $createTypes() {
 // All shells are made before any populate call, because the populate methods refer to other types
 // through these static fields.
 $createTypeInstances();
 $populate$type$TimerConfiguration();
 $populate$type$AppointmentConfiguration();
 $populate$type$AppointmentData();
 $populate$type$Detail();
 $populate$type$Error();
 $populate$type$Scheduler();
 $populate$type$Listener();
}

/**
 * Types are built before the value creator is registered. Running it again (each module that
 * imports this one calls its init) builds equal types and registers a new creator.
 */
public static Object $currentModuleInit(Strand $tempStrand) {
   $createTypes();
   // Registered under org ballerina, module task and an empty version. createRecordValue and
   // createObjectValue then read the static types filled in just before.
   ValueCreator.addValueCreator("ballerina", "task", "", new ___init());
   return null;
}

/**
 * Stops modules in the reverse of the init order. A panic is logged and ends the chain.
 */
public static void $moduleStop() {
   Scheduler $scheduler = new Scheduler(1, false);
   FPValue[] $stops = {
    new FPValue<Object[], Object>(___init::$lambda$ballerina_task__stop_, null),
    new FPValue<Object[], Object>(___init::$lambda$ballerinax_java_0_0_0__stop_, null),
    new FPValue<Object[], Object>(___init::$lambda$ballerina_utils__stop_, null),
    new FPValue<Object[], Object>(___init::$lambda$ballerina_lang___internal__stop_, null),
    new FPValue<Object[], Object>(___init::$lambda$ballerina_lang_annotations__stop_, null)};
   // Each stop runs to completion on the shared scheduler before the next is scheduled. For
   // example, a panic in utils leaves task and java already stopped, but internal and annotations
   // never stop.
   for (FPValue $stop : $stops) {
    FutureValue $result$0 = $scheduler.scheduleFunction(new Object[1], $stop, null, BTypes.typeNull);
    $result$0.strand.frames = new Object[100];
    $result$0.strand.scheduler.start();
    if ($result$0.panic != null) {
                    RuntimeUtils.silentlyLogBadSad($result$0.panic);
    return;
    }
   }
}

/**
 * This module's init body: builds the types, registers the value creator and processes the
 * annotations of each type.
 */
public static Object ballerina_task__init_(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   // State 0 runs the module's current init, 1 creates the annotation map, and 2 and 3 process
   // annotations. A fresh call starts at 0.
   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           // Pops this function's own frame, which sits beneath the frame of its caller; the
           // caller popped its own frame first.
           ballerina_task__init_Frame $frame = (ballerina_task__init_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   suspend: {
     switch (state) {
 case 0:
  state = 0;
  $currentModuleInit($tempStrand);
  // A yield leaves state at 0, so the resumed call repeats $currentModuleInit.
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 1:
 // A new empty map replaces any map from a previous init.
 $annotation_data = new MapValueImpl(new BMapType(BTypes.typeAny)) ; 
 $result$0 = null;
 case 2:
 case 3:
    // Every type made in $createTypeInstances is passed here, in the same order.
    AnnotationUtils.processAnnotations($annotation_data, $type$TimerConfiguration);
    AnnotationUtils.processAnnotations($annotation_data, $type$AppointmentConfiguration);
    AnnotationUtils.processAnnotations($annotation_data, $type$AppointmentData);
    AnnotationUtils.processAnnotations($annotation_data, $type$Detail);
    AnnotationUtils.processAnnotations($annotation_data, $type$Error);
    AnnotationUtils.processAnnotations($annotation_data, $type$Scheduler);
    AnnotationUtils.processAnnotations($annotation_data, $type$Listener);
    return $result$0;
 default:
  break suspend;
     }
   }
   // Only the state and the result are saved, as this function keeps no other locals.
   ballerina_task__init_Frame $frame = new ballerina_task__init_Frame();
   $frame._0 = $result$0;
   $frame.state = state;
   $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
   return $result$0;
}

/**
 * This module has no start logic.
 */
public static Object ballerina_task__start_(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           ballerina_task__start_Frame $frame = (ballerina_task__start_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   // States 0 and 1 return nil at once, so only a restored frame holding another state reaches the
   // frame-saving default. Both paths return nil.
   switch (state) {
     case 0:
     case 1:
       return $result$0;
     default:
       ballerina_task__start_Frame $frame = new ballerina_task__start_Frame();
       $frame._0 = $result$0;
       $frame.state = state;
       $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
       return $result$0;
   }
}

/**
 * No stop logic either; same shape as ballerina_task__start_.
 */
public static Object ballerina_task__stop_(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   int state = 0;
   if ($tempStrand.resumeIndex > 0) {
           ballerina_task__stop_Frame $frame = (ballerina_task__stop_Frame) $tempStrand.frames[--$tempStrand.resumeIndex];
           state = $frame.state;
   }
   Object $result$0 = null;
   switch (state) {
     case 0:
     case 1:
       return $result$0;
     default:
       ballerina_task__stop_Frame $frame = new ballerina_task__stop_Frame();
       $frame._0 = $result$0;
       $frame.state = state;
       $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
       return $result$0;
   }
}

/**
 * Initialises the imported modules in order, then this one. Each call sits at state 4k+1 and its
 * error check at the next state; the first error result is returned.
 */
public static Object $moduleInit(Strand $tempStrand) {
   $tempStrand.updateChannelDetails(new ChannelDetails[0]);
   if ($tempStrand.cancel) throw BallerinaErrors.createCancelledFutureError();

   boolean $error$1 = false ;
   int state = 0;
   // Only $error$1 and the state come back from the frame. $result$0 starts as null and is
   // refilled by the step the state points to.
   if ($tempStrand.resumeIndex > 0) {
           $moduleInitFrame $frame = ($moduleInitFrame) $tempStrand.frames[--$tempStrand.resumeIndex];
            $error$1  = $frame._0;
            state = $frame.state;
   }
   Object $result$0 = null;
   suspend: {
     switch (state) {
 case 0:
  state = 0;
  // The annotations module's init result is neither kept nor checked, so the chain goes on
  // whatever it returns.
  ballerina.lang_annotations.___init.ballerina_lang_annotations__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 1:
  // State is set before each call, so a yield saves that call's label. The resumed run then calls
  // that module's init again, letting it pop its own frame.
  state = 1;
  $result$0 = ballerina.lang___internal.___init.ballerina_lang___internal__init_($tempStrand);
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
  $result$0 = ballerina.utils.___init.ballerina_utils__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
  // For example, if utils init returns an error, $error$1 is true at case 6 and that error is
  // returned, so java and task are never initialised.
  $error$1 = TypeChecker.checkIsType($result$0, BTypes.typeError);
 case 6:
  if ($error$1) {
   return $result$0;
  }
 case 9:
  state = 9;
  $result$0 = ballerinax.java.___init.ballerinax_java_0_0_0__init_($tempStrand);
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
  // Task's own init result is returned at case 14 without an error check, so whatever it returns
  // becomes the result.
  $result$0 = ballerina_task__init_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 14:
  return $result$0;
 // states after a finished step
 case 3: case 4: case 7: case 8: case 11: case 12: case 15: case 16: case 17:
  return $result$0;
 default:
  break suspend;
     }
   }

   // Reached only by a yield or an unknown state. The frame keeps the result, the error flag and
   // the label to resume at.
   $moduleInitFrame $frame = new $moduleInitFrame();
   $frame._ret = $result$0;
   $frame._0 = $error$1;
   $frame.state = state;
   $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
   return $result$0;
}

/**
 * Same ordering, state numbering and error rule as $moduleInit, calling each start function.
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
   suspend: {
     switch (state) {
 case 0:
  state = 0;
  // Start runs the same five modules in the same order as init, and the annotations start result
  // is likewise not checked.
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
  $result$0 = ballerinax.java.___init.ballerinax_java_0_0_0__start_($tempStrand);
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
  // ballerina_task__start_ returns nil on every path, so a run that gets this far returns nil.
  $result$0 = ballerina_task__start_($tempStrand);
  if ($tempStrand.isYielded()) {
   break suspend;
  }
 case 14:
  return $result$0;
 // states after a finished step
 case 3: case 4: case 7: case 8: case 11: case 12: case 15: case 16: case 17:
  return $result$0;
 default:
  break suspend;
     }
   }

   // Same frame layout as in $moduleInit: the result in _ret, the error flag in _0, and the state.
   $moduleStartFrame $frame = new $moduleStartFrame();
   $frame._ret = $result$0;
   $frame._0 = $error$1;
   $frame.state = state;
   $tempStrand.frames[$tempStrand.resumeIndex++] = $frame;
   return $result$0;
}

}

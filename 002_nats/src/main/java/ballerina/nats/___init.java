/*
 * Defines the runtime types of the ballerina/nats module and drives its start-up and shutdown on
 * the Ballerina JVM scheduler. $createTypes builds every record, object and error type in two
 * passes, first allocating each type object and then filling in fields, initializers and attached
 * functions, so types can refer to one another in any order. $currentModuleInit then registers
 * this class as the value creator that builds records and objects by type name. main schedules
 * $moduleInit and then $moduleStart, and each of them calls the dependency modules in a fixed
 * order before this module's own step. Every resumable method saves its locals in a frame on the
 * strand when a callee yields, and restores them when it is called again.
 */
package ballerina.nats;

import ballerina.nats.basic.producer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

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
import org.ballerinalang.jvm.types.BTupleType;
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
 * Serves as the ValueCreator for the package: the runtime asks it for record and object values by
 * type name. Its static members hold the package types, the annotation map and the module-level
 * variables that every method here shares. All type fields stay null until $createTypeInstances
 * runs, so neither factory method can produce a correctly typed value before $currentModuleInit
 * has run.
 */
public class ___init extends ValueCreator {

    /**
     * Each static type field is assigned once in $createTypeInstances and then completed by its
     * matching $populate method; every factory case and signature in this class reads these
     * fields, so they must be set before any of those run.
     */
    public static BType $type$SubscriptionConfigData;
    public static BType $type$PendingLimits;
    public static BType $type$Message;
    public static BType $type$Producer;
    public static BType $type$Listener;
    /**
     * Both anonymous record types are open records with no named fields and anydata as rest type;
     * $type$$anonType$0 is the record member of the payload union accepted by both publish methods
     * and by Producer.request.
     */
    public static BType $type$$anonType$0;
    public static BType $type$$anonType$1;
    public static BType $type$ConnectionConfig;
    public static BType $type$SecureSocket;
    public static BType $type$Connection;
    public static BType $type$Detail;
    /**
     * Error is built as a BErrorType rather than a record, so createRecordValue has no case for
     * it; its detail type is attached in $populate$type$Error.
     */
    public static BType $type$Error;
    public static BType $type$StreamingSubscriptionConfigData;
    public static BType $type$StreamingConfig;
    public static BType $type$StreamingListener;
    public static BType $type$StreamingMessage;
    public static BType $type$StreamingProducer;

    /**
     * Builds a record value by exact type name: the value is constructed over its static type,
     * then the value class's static $init receives it together with a Strand created with a null
     * scheduler. Each of the nine record types allocated in $createTypeInstances has a case here;
     * object names, the Error name or any other string reach the default branch. For example
     * createRecordValue("PendingLimits") returns a $value$PendingLimits whose type is
     * $type$PendingLimits.
     */
    public MapValue createRecordValue(String name) {
        switch (name) {
            case "$anonType$0":
                // $init takes the already constructed value as its target and works on it in
                // place, so construction must come first; every case below repeats this
                // construct-then-init pair before returning the same instance.
                $value$_anonType_0 $value$$anonType$0 = new $value$_anonType_0($type$$anonType$0);
                $value$_anonType_0.$init(new Strand(null), $value$$anonType$0);
                return $value$$anonType$0;
            case "$anonType$1":
                $value$_anonType_1 $value$$anonType$1 = new $value$_anonType_1($type$$anonType$1);
                $value$_anonType_1.$init(new Strand(null), $value$$anonType$1);
                return $value$$anonType$1;
            case "StreamingSubscriptionConfigData":
                $value$StreamingSubscriptionConfigData $value$StreamingSubscriptionConfigData = new
                        $value$StreamingSubscriptionConfigData($type$StreamingSubscriptionConfigData);
                $value$StreamingSubscriptionConfigData.$init(new Strand(null), $value$StreamingSubscriptionConfigData);
                return $value$StreamingSubscriptionConfigData;
            case "ConnectionConfig":
                $value$ConnectionConfig $value$ConnectionConfig = new $value$ConnectionConfig($type$ConnectionConfig);
                $value$ConnectionConfig.$init(new Strand(null), $value$ConnectionConfig);
                return $value$ConnectionConfig;
            case "SecureSocket":
                $value$SecureSocket $value$SecureSocket = new $value$SecureSocket($type$SecureSocket);
                $value$SecureSocket.$init(new Strand(null), $value$SecureSocket);
                return $value$SecureSocket;
            case "PendingLimits":
                $value$PendingLimits $value$PendingLimits = new $value$PendingLimits($type$PendingLimits);
                $value$PendingLimits.$init(new Strand(null), $value$PendingLimits);
                return $value$PendingLimits;
            case "SubscriptionConfigData":
                $value$SubscriptionConfigData $value$SubscriptionConfigData = new $value$SubscriptionConfigData
                        ($type$SubscriptionConfigData);
                $value$SubscriptionConfigData.$init(new Strand(null), $value$SubscriptionConfigData);
                return $value$SubscriptionConfigData;
            case "StreamingConfig":
                $value$StreamingConfig $value$StreamingConfig = new $value$StreamingConfig($type$StreamingConfig);
                $value$StreamingConfig.$init(new Strand(null), $value$StreamingConfig);
                return $value$StreamingConfig;
            case "Detail":
                $value$Detail $value$Detail = new $value$Detail($type$Detail);
                $value$Detail.$init(new Strand(null), $value$Detail);
                return $value$Detail;
            // Matching is exact and case-sensitive; a null name never gets here, because a Java
            // switch on a null String throws NullPointerException before any case is tested.
            default:
                throw new BLangRuntimeException("No such field or method: " + name);
        }
    }

    /**
     * Builds an object value by type name and runs its __init method on a new Strand bound to the
     * given scheduler, parent strand and global properties, passing $args through unchanged. Each
     * of the seven object types allocated in $createTypeInstances has a case; record names, the
     * Error name or unknown names throw BLangRuntimeException. The object is returned only after
     * __init has finished without returning an error.
     */
    public ObjectValue createObjectValue(String name, Scheduler $scheduler, Strand $parentStrand,
                                         Map $globalProps, Object[] $args) {
        switch (name) {
            case "Message":
                // The cast is needed because the field is declared as BType; it holds a
                // BObjectType from $createTypeInstances onward.
                $value$Message $value$Message = new $value$Message((BObjectType) $type$Message);
                // $args is handed to __init as given, so its order has to follow the initializer
                // declared for Message: a string, then the byte array, then a string-or-nil.
                Object $res$Message = $value$Message.call(new Strand($scheduler, $parentStrand, $globalProps),
                        "__init", $args);
                // __init reports failure by returning an ErrorValue rather than throwing it; this
                // check rethrows that value, so a caller never receives an object whose __init
                // failed. The same check follows every __init call below.
                if ($res$Message instanceof ErrorValue) {
                    throw ((ErrorValue) $res$Message);
                }
                return $value$Message;
            case "StreamingProducer":
                $value$StreamingProducer $value$StreamingProducer = new $value$StreamingProducer((BObjectType)
                        $type$StreamingProducer);
                Object $res$StreamingProducer =
                        $value$StreamingProducer.call(new Strand($scheduler, $parentStrand,
                                $globalProps), "__init", $args);
                if ($res$StreamingProducer instanceof ErrorValue) {
                    throw ((ErrorValue) $res$StreamingProducer);
                }
                return $value$StreamingProducer;
            case "Producer":
                $value$Producer $value$Producer = new $value$Producer((BObjectType) $type$Producer);
                Object $res$Producer = $value$Producer.call(new Strand($scheduler, $parentStrand,
                        $globalProps), "__init", $args);
                if ($res$Producer instanceof ErrorValue) {
                    throw ((ErrorValue) $res$Producer);
                }
                return $value$Producer;
            case "StreamingMessage":
                $value$StreamingMessage $value$StreamingMessage = new $value$StreamingMessage((BObjectType)
                        $type$StreamingMessage);
                Object $res$StreamingMessage =
                        $value$StreamingMessage.call(new Strand($scheduler, $parentStrand, $globalProps),
                                "__init", $args);
                if ($res$StreamingMessage instanceof ErrorValue) {
                    throw ((ErrorValue) $res$StreamingMessage);
                }
                return $value$StreamingMessage;
            case "StreamingListener":
                $value$StreamingListener $value$StreamingListener = new $value$StreamingListener
                        ((BObjectType) $type$StreamingListener);
                Object $res$StreamingListener =
                        $value$StreamingListener.call(new Strand($scheduler, $parentStrand, $globalProps),
                                "__init", $args);
                if ($res$StreamingListener instanceof ErrorValue) {
                    throw ((ErrorValue) $res$StreamingListener);
                }
                return $value$StreamingListener;
            case "Connection":
                $value$Connection $value$Connection = new $value$Connection((BObjectType) $type$Connection);
                Object $res$Connection = $value$Connection.call(new Strand($scheduler, $parentStrand,
                        $globalProps), "__init", $args);
                if ($res$Connection instanceof ErrorValue) {
                    throw ((ErrorValue) $res$Connection);
                }
                return $value$Connection;
            case "Listener":
                $value$Listener $value$Listener = new $value$Listener((BObjectType) $type$Listener);
                Object $res$Listener = $value$Listener.call(new Strand($scheduler, $parentStrand,
                        $globalProps), "__init", $args);
                if ($res$Listener instanceof ErrorValue) {
                    throw ((ErrorValue) $res$Listener);
                }
                return $value$Listener;
            default:
                // Unknown names end here with the same exception type and message format used by
                // createRecordValue.
                throw new BLangRuntimeException("No such field or method: " + name);
        }
    }

    /**
     * Entry point that runs the package in two scheduled phases, init then start, each on its own
     * strand from one Scheduler. Configuration is loaded from the arguments and listeners are
     * started before anything is scheduled, and the shutdown hook is registered before the init
     * phase runs. main itself returns early only when a phase records a panic; a returned value,
     * error or not, is handed to handleRuntimeReturnValues and main moves on.
     */
    public static void main(String[] args) {
        // Configuration must be loaded from the command-line arguments first, since everything
        // scheduled afterwards runs with it already in place.
        LaunchUtils.initConfigurations(args);
        LaunchUtils.startListeners(false);
        // The hook is registered before any package code is scheduled, so it is already attached
        // when the init phase starts.
        Runtime.getRuntime().addShutdownHook(new ___init$SignalListener());

        // Invoke package init method
        Scheduler $scheduler = new Scheduler(false);
        // scheduleFunction gets a one-slot parameter array; the lambda reads slot 0 as the Strand,
        // so the running strand has to be placed there. typeAny is the declared return type of
        // this scheduled call.
        FutureValue $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        // This array is the stack on which resumable methods save a frame when they yield; each
        // yielded call pushes one frame, so more than 100 frames saved at once would overrun it
        // with an ArrayIndexOutOfBoundsException.
        $future.strand.frames = new Object[100];
        // The future is read right after start() returns, so this code expects the scheduled init
        // function to have completed by then.
        $future.strand.scheduler.start();
        // A panic is recorded on the future instead of being thrown here; when one is present it
        // is reported through handleRuntimeErrors and the start phase is never scheduled.
        if ($future.panic != null) {
            RuntimeUtils.handleRuntimeErrors($future.panic);
            return;
        }
        // Reached when init finished without a panic, even if it returned an error value such as
        // one produced by a failing dependency in $moduleInit.
        RuntimeUtils.handleRuntimeReturnValues($future.result);

        // Invoke package start method
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$$moduleStart$, null), null, BTypes.typeAny);
        // The start phase reuses the same Scheduler, but its future has a new strand, so a fresh
        // frame array is needed here as well.
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.handleRuntimeErrors($future.panic);
            return;
        }
        RuntimeUtils.handleRuntimeReturnValues($future.result);
        // Listeners are stopped only when neither phase recorded a panic, because both panic
        // branches return before this call.
        LaunchUtils.stopListeners(false);
    }

    /**
     * Adapts the scheduler's Object[] calling convention to $moduleInit: slot 0 carries the
     * Strand. Wrapping the method this way lets it be held in an FPValue, which takes a function
     * from Object[] to Object.
     */
    public static Object $lambda$$moduleInit$(Object[] params) {
        return $moduleInit((Strand) params[0]);
    }

    /**
     * Same adapter for $moduleStart; main schedules it only after the init phase has finished
     * without a panic.
     */
    public static Object $lambda$$moduleStart$(Object[] params) {
        return $moduleStart((Strand) params[0]);
    }

    /**
     * Stop adapters: this one targets this module's stop function, and each following one forwards
     * to the stop function of one dependency module; $moduleStop wraps them in FPValues and
     * schedules them one after another.
     */
    public static Object $lambda$ballerina_nats__stop_(Object[] params) {
        return ballerina_nats__stop_((Strand) params[0]);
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

    public static Object $lambda$ballerina_log__stop_(Object[] params) {
        return ballerina.log.___init.ballerina_log__stop_((Strand) params[0]);
    }

    /**
     * The java interop module's stop function carries the version suffix 0_0_0 in its name, so the
     * adapter calls it by that exact name.
     */
    public static Object $lambda$ballerinax_java_0_0_0__stop_(Object[] params) {
        return ballerinax.java.___init.ballerinax_java_0_0_0__stop_((Strand) params[0]);
    }

    public static Object $lambda$ballerina_time__stop_(Object[] params) {
        return ballerina.time.___init.ballerina_time__stop_((Strand) params[0]);
    }

    public static Object $lambda$ballerina_crypto__stop_(Object[] params) {
        return ballerina.crypto.___init.ballerina_crypto__stop_((Strand) params[0]);
    }

    /**
     * Allocates every package type with its name and the ballerina/nats package but with no
     * members yet, so the $populate methods can refer to any type, including ones populated later.
     * The numeric arguments are flag values passed to the runtime constructors exactly as written.
     */
    public static void $createTypeInstances() {
        // Record types take an extra boolean and a second flag argument that object types do not;
        // SubscriptionConfigData passes true, while the two anonymous records and Detail pass
        // false.
        $type$SubscriptionConfigData = new BRecordType("SubscriptionConfigData", new BPackage
                ("ballerina", "nats", ""), 1, true, 0x6);
        $type$PendingLimits = new BRecordType("PendingLimits", new BPackage("ballerina", "nats",
                ""), 1, true, 0x6);
        $type$Message = new BObjectType("Message", new BPackage("ballerina", "nats", ""), 1);
        $type$Producer = new BObjectType("Producer", new BPackage("ballerina", "nats", ""), 0x20001);
        $type$Listener = new BObjectType("Listener", new BPackage("ballerina", "nats", ""), 1);
        $type$$anonType$0 = new BRecordType("$anonType$0", new BPackage("ballerina", "nats", ""),
                0x801, false, 0x6);
        $type$$anonType$1 = new BRecordType("$anonType$1", new BPackage("ballerina", "nats", ""),
                0x801, false, 0x6);
        $type$ConnectionConfig = new BRecordType("ConnectionConfig", new BPackage("ballerina",
                "nats", ""), 1, true, 0x6);
        $type$SecureSocket = new BRecordType("SecureSocket", new BPackage("ballerina", "nats",
                ""), 1, true, 0x6);
        $type$Connection = new BObjectType("Connection", new BPackage("ballerina", "nats", ""),
                1);
        $type$Detail = new BRecordType("Detail", new BPackage("ballerina", "nats", ""), 1, false,
                0x6);
        // The reason type is a finite type whose only member is the string {ballerina/nats}Error,
        // so an error of this type can carry only that reason.
        $type$Error = new BErrorType("Error", new BPackage("ballerina", "nats", ""),
                new BFiniteType("$anonType$2", new LinkedHashSet<Object>() {
                    {
                        add("{ballerina/nats}Error");
                    }
                }, 0x6));
        $type$StreamingSubscriptionConfigData = new BRecordType("StreamingSubscriptionConfigData",
                new BPackage("ballerina", "nats", ""), 1, true, 0x6);
        $type$StreamingConfig = new BRecordType("StreamingConfig", new BPackage(
                "ballerina", "nats", ""), 1, true, 0x6);
        $type$StreamingListener = new BObjectType("StreamingListener", new BPackage("ballerina",
                "nats", ""), 1);
        $type$StreamingMessage = new BObjectType("StreamingMessage", new BPackage("ballerina",
                "nats", ""), 0x20001);
        $type$StreamingProducer = new BObjectType("StreamingProducer", new BPackage("ballerina",
                "nats", ""), 0x20001);
    }

    /**
     * Declares subject, queueName and pendingLimits; the LinkedHashMap keeps them in declaration
     * order. pendingLimits refers to the PendingLimits type object, which already exists even
     * though it is populated only by the next method. A null restFieldType leaves the record with
     * no rest field type.
     */
    public static void $populate$type$SubscriptionConfigData() {
        ((BRecordType) $type$SubscriptionConfigData).setFields(new LinkedHashMap<String, BField>() {
            {
                put("subject", new BField(BTypes.typeString, "subject", 0x101));
                put("queueName", new BField(BTypes.typeString, "queueName", 0x2001));
                put("pendingLimits", new BField($type$PendingLimits, "pendingLimits", 0x2001));
            }
        });
        ((BRecordType) $type$SubscriptionConfigData).restFieldType = null;
    }

    /**
     * Two int fields, maxMessages and maxBytes, with no rest field type; SubscriptionConfigData
     * refers to this type through its pendingLimits field.
     */
    public static void $populate$type$PendingLimits() {
        ((BRecordType) $type$PendingLimits).setFields(new LinkedHashMap<String, BField>() {
            {
                put("maxMessages", new BField(BTypes.typeInt, "maxMessages", 0x101));
                put("maxBytes", new BField(BTypes.typeInt, "maxBytes", 0x101));
            }
        });
        ((BRecordType) $type$PendingLimits).restFieldType = null;
    }

    /**
     * Message holds content as a byte array, replyTo as string-or-nil and subject as a string. Its
     * initializer takes a string, a byte array and a string-or-nil, in that order, which is not
     * the field order. getData, getReplyTo and getSubject take no arguments, and each returns the
     * type of one field: bytes, string-or-nil and string.
     */
    public static void $populate$type$Message() {
        ((BObjectType) $type$Message).setFields(new LinkedHashMap<String, BField>() {
            {
                put("content", new BField(new BArrayType(BTypes.typeByte,
                        0xFFFFFFFF), "content", 0x0));
                put("replyTo", new BField(new BUnionType(new BType[]{BTypes.typeString,
                        BTypes.typeNull}, 0x7), "replyTo", 0x0));
                put("subject", new BField(BTypes.typeString, "subject", 0x0));
            }
        });
        ((BObjectType) $type$Message).setInitializer(new AttachedFunction("__init", (BObjectType)
                $type$Message, new BFunctionType(new BType[]{BTypes.typeString, new
                BArrayType(BTypes.typeByte, 0xFFFFFFFF), new BUnionType(new
                BType[]{BTypes.typeString, BTypes.typeNull}, 0x7)}, BTypes.typeNull), 0x8));
        ((BObjectType) $type$Message).setAttachedFunctions(new AttachedFunction[]{new
                AttachedFunction("getData", (BObjectType) $type$Message, new BFunctionType
                (new BType[]{}, new BArrayType(BTypes.typeByte, 0xFFFFFFFF)), 0x9
                | 0x0), new AttachedFunction("getReplyTo", (BObjectType) $type$Message, new
                BFunctionType(new BType[]{}, new BUnionType(new BType[]{BTypes.typeString,
                BTypes.typeNull}, 0x7)), 0x9 | 0x0), new AttachedFunction
                ("getSubject", (BObjectType) $type$Message, new BFunctionType(new BType[]{},
                        BTypes.typeString), 0x9 | 0x0)});
    }

    /**
     * Producer keeps one conn field typed Connection-or-nil and is initialized from a Connection.
     * publish takes a string and a payload that may be bytes, boolean, string, int, float,
     * decimal, xml, json or the open anydata record, and returns Error or nil. request takes the
     * same two arguments plus an int-or-nil and returns a Message or an Error. close takes nothing
     * and returns Error or nil.
     */
    public static void $populate$type$Producer() {
        ((BObjectType) $type$Producer).setFields(new LinkedHashMap<String, BField>() {
            {
                put("conn", new BField(new BUnionType(new BType[]{$type$Connection,
                        BTypes.typeNull}, 0x1), "conn", 0x400));
            }
        });
        ((BObjectType) $type$Producer).setInitializer(new AttachedFunction("__init", (BObjectType)
                $type$Producer, new BFunctionType(new BType[]{$type$Connection}, BTypes.typeNull),
                0x9 | 0x0));
        ((BObjectType) $type$Producer).setAttachedFunctions(new AttachedFunction[]{new
                AttachedFunction("publish", (BObjectType) $type$Producer, new
                BFunctionType(new BType[]{BTypes.typeString, new BUnionType(new
                BType[]{new BArrayType(BTypes.typeByte, 0xFFFFFFFF),
                BTypes.typeBoolean, BTypes.typeString, BTypes.typeInt, BTypes.typeFloat,
                BTypes.typeDecimal, BTypes.typeXML, BTypes.typeJSON, $type$$anonType$0},
                0x7)}, new BUnionType(new BType[]{$type$Error, BTypes.typeNull},
                0x5)), 0x10000 | 0x9 | 0x0), new AttachedFunction("request", (BObjectType)
                $type$Producer, new BFunctionType(new BType[]{BTypes.typeString, new
                BUnionType(new BType[]{new BArrayType(BTypes.typeByte, 0xFFFFFFFF),
                BTypes.typeBoolean, BTypes.typeString, BTypes.typeInt, BTypes.typeFloat,
                BTypes.typeDecimal, BTypes.typeXML, BTypes.typeJSON, $type$$anonType$0},
                0x7), new BUnionType(new BType[]{BTypes.typeInt, BTypes.typeNull},
                0x7)}, new BUnionType(new BType[]{$type$Message, $type$Error}, 0x0)),
                0x10000 | 0x9 | 0x0), new AttachedFunction("close", (BObjectType)
                $type$Producer, new BFunctionType(new BType[]{}, new BUnionType(new
                BType[]{$type$Error, BTypes.typeNull}, 0x5)), 0x9 | 0x0)});
    }

    /**
     * Listener's conn field is a plain Connection, unlike Producer's conn, which may be nil. It
     * declares five lifecycle methods: __attach takes a service and a string-or-nil, __detach
     * takes a service, and __start, __gracefulStop and __immediateStop take nothing. All five
     * return the generic error type or nil rather than this module's Error.
     */
    public static void $populate$type$Listener() {
        ((BObjectType) $type$Listener).setFields(new LinkedHashMap<String, BField>() {
            {
                put("conn", new BField($type$Connection, "conn", 0x400));
            }
        });
        ((BObjectType) $type$Listener).setInitializer(new AttachedFunction("__init", (BObjectType)
                $type$Listener, new BFunctionType(new BType[]{$type$Connection}, BTypes.typeNull),
                0x9 | 0x0));
        ((BObjectType) $type$Listener).setAttachedFunctions(new AttachedFunction[]{new
                AttachedFunction("__attach", (BObjectType) $type$Listener, new
                BFunctionType(new BType[]{BTypes.typeAnyService, new BUnionType(new
                BType[]{BTypes.typeString, BTypes.typeNull}, 0x7)}, new BUnionType
                (new BType[]{BTypes.typeError, BTypes.typeNull}, 0x5)), 0x9 | 0x0),
                new AttachedFunction("__detach", (BObjectType) $type$Listener, new
                        BFunctionType(new BType[]{BTypes.typeAnyService}, new
                        BUnionType(new BType[]{BTypes.typeError, BTypes.typeNull},
                                0x5)), 0x9 | 0x0), new AttachedFunction("__start",
                        (BObjectType) $type$Listener, new BFunctionType(new BType[]{}, new
                        BUnionType(new BType[]{BTypes.typeError, BTypes.typeNull},
                                0x5)), 0x9 | 0x0), new AttachedFunction("__gracefulStop",
                        (BObjectType) $type$Listener, new BFunctionType(new BType[]{}, new
                        BUnionType(new BType[]{BTypes.typeError, BTypes.typeNull},
                                0x5)), 0x9 | 0x0), new AttachedFunction
                                ("__immediateStop", (BObjectType) $type$Listener, new BFunctionType
                                        (new BType[]{}, new BUnionType(new BType[]{BTypes
                                        .typeError, BTypes.typeNull}, 0x5)), 0x9 | 0x0)});
    }

    /**
     * An empty field map with anydata as rest type means a value of this record may hold any
     * number of anydata-valued fields; this is the record member of the publish payload union.
     */
    public static void $populate$type$$anonType$0() {
        ((BRecordType) $type$$anonType$0).setFields(new LinkedHashMap<String, BField>() {
        });
        ((BRecordType) $type$$anonType$0).restFieldType = BTypes.typeAnydata;
    }

    /**
     * Same shape as $type$$anonType$0 but a separate type object; none of the method signatures in
     * this class refers to it.
     */
    public static void $populate$type$$anonType$1() {
        ((BRecordType) $type$$anonType$1).setFields(new LinkedHashMap<String, BField>() {
        });
        ((BRecordType) $type$$anonType$1).restFieldType = BTypes.typeAnydata;
    }

    /**
     * Thirteen fields describing a connection: connectionName and inboxPrefix as strings, the
     * reconnect, timeout and ping settings as ints, noEcho and enableErrorListener as booleans,
     * and secureSocket as SecureSocket-or-nil. username, password and token are strings declared
     * with a different flag value from the other fields.
     */
    public static void $populate$type$ConnectionConfig() {
        ((BRecordType) $type$ConnectionConfig).setFields(new LinkedHashMap<String, BField>() {
            {
                put("connectionName", new BField(BTypes.typeString, "connectionName", 0x1));
                put("maxReconnect", new BField(BTypes.typeInt, "maxReconnect", 0x1));
                put("reconnectWaitInSeconds", new BField(BTypes.typeInt, "reconnectWaitInSeconds",
                        0x1));
                put("connectionTimeoutInSeconds", new BField(BTypes.typeInt, "connectionTimeoutInSeconds"
                        , 0x1));
                put("pingIntervalInMinutes", new BField(BTypes.typeInt, "pingIntervalInMinutes",
                        0x1));
                put("maxPingsOut", new BField(BTypes.typeInt, "maxPingsOut", 0x1));
                put("username", new BField(BTypes.typeString, "username", 0x2001));
                put("password", new BField(BTypes.typeString, "password", 0x2001));
                put("token", new BField(BTypes.typeString, "token", 0x2001));
                put("inboxPrefix", new BField(BTypes.typeString, "inboxPrefix", 0x1));
                put("noEcho", new BField(BTypes.typeBoolean, "noEcho", 0x1));
                put("enableErrorListener", new BField(BTypes.typeBoolean, "enableErrorListener",
                        0x1));
                put("secureSocket", new BField(new BUnionType(new
                        BType[]{$type$SecureSocket, BTypes.typeNull}, 0x7), "secureSocket",
                        0x1));
            }
        });
        ((BRecordType) $type$ConnectionConfig).restFieldType = null;
    }

    /**
     * trustStore and keyStore use the TrustStore and KeyStore types held by the ballerina/crypto
     * module, so that module's type fields must already be set when this runs. $moduleInit
     * arranges this by initializing crypto just before this module.
     */
    public static void $populate$type$SecureSocket() {
        ((BRecordType) $type$SecureSocket).setFields(new LinkedHashMap<String, BField>() {
            {
                put("trustStore", new BField(new BUnionType(new
                        BType[]{ballerina.crypto.___init.$type$TrustStore, BTypes.typeNull},
                        0x7), "trustStore", 0x1));
                put("keyStore", new BField(new BUnionType(new
                        BType[]{ballerina.crypto.___init.$type$KeyStore, BTypes.typeNull},
                        0x7), "keyStore", 0x1));
                put("protocol", new BField(BTypes.typeString, "protocol", 0x1));
            }
        });
        ((BRecordType) $type$SecureSocket).restFieldType = null;
    }

    /**
     * Connection stores a ConnectionConfig in config and a string in url. Its initializer takes a
     * string and a ConnectionConfig-or-nil, and its only attached function, close, takes a
     * boolean-or-nil and returns Error or nil.
     */
    public static void $populate$type$Connection() {
        ((BObjectType) $type$Connection).setFields(new LinkedHashMap<String, BField>() {
            {
                put("config", new BField($type$ConnectionConfig, "config", 0x400));
                put("url", new BField(BTypes.typeString, "url", 0x400));
            }
        });
        ((BObjectType) $type$Connection).setInitializer(new AttachedFunction("__init", (BObjectType)
                $type$Connection, new BFunctionType(new BType[]{BTypes.typeString, new
                BUnionType(new BType[]{$type$ConnectionConfig, BTypes.typeNull}, 0x7)},
                BTypes.typeNull), 0x9 | 0x0));
        ((BObjectType) $type$Connection).setAttachedFunctions(new AttachedFunction[]{new
                AttachedFunction("close", (BObjectType) $type$Connection, new BFunctionType
                (new BType[]{new BUnionType(new BType[]{BTypes.typeBoolean,
                BTypes.typeNull}, 0x7)}, new BUnionType(new BType[]{$type$Error,
                BTypes.typeNull}, 0x5)), 0x9 | 0x0)});
    }

    /**
     * The message string and the cause error are declared, and anydata is the rest type, so a
     * detail value may hold extra anydata entries beyond these two.
     */
    public static void $populate$type$Detail() {
        ((BRecordType) $type$Detail).setFields(new LinkedHashMap<String, BField>() {
            {
                put("message", new BField(BTypes.typeString, "message", 0x101));
                put("cause", new BField(BTypes.typeError, "cause", 0x2001));
            }
        });
        ((BRecordType) $type$Detail).restFieldType = BTypes.typeAnydata;
    }

    /**
     * Links Error to Detail. Both type objects were allocated in $createTypeInstances, so this
     * call does not depend on $populate$type$Detail having run first.
     */
    public static void $populate$type$Error() {
        ((BErrorType) $type$Error).setDetailType($type$Detail);
    }

    /**
     * Besides subject, queue, durable-name and acknowledgement settings, startPosition is a union
     * of five shapes: the bare strings NEW_ONLY, LAST_RECEIVED and FIRST, or a two-element tuple
     * pairing TIME_DELTA_START or SEQUENCE_NUMBER with an int. For example ["SEQUENCE_NUMBER", 42]
     * matches the fourth member, while ["FIRST", 1] matches no member because FIRST appears only
     * as a bare string.
     */
    public static void $populate$type$StreamingSubscriptionConfigData() {
        ((BRecordType) $type$StreamingSubscriptionConfigData).setFields(
                new LinkedHashMap<String, BField>() {
                    {
                        put("subject", new BField(BTypes.typeString,
                                "subject", 0x101));
                        put("queueName", new BField(BTypes.typeString, "queueName", 0x2001));
                        put("durableName", new BField(BTypes.typeString, "durableName",
                                0x2001));
                        put("maxInFlight", new BField(BTypes.typeInt, "maxInFlight",
                                0x1));
                        put("ackWaitInSeconds", new BField(BTypes.typeInt, "ackWaitInSeconds",
                                0x1));
                        put("subscriptionTimeoutInSeconds", new BField(BTypes.typeInt,
                                "subscriptionTimeoutInSeconds", 0x1));
                        put("manualAck", new BField(BTypes.typeBoolean, "manualAck",
                                0x1));
                        // The union members appear in the order NEW_ONLY, LAST_RECEIVED, the
                        // TIME_DELTA_START tuple, the SEQUENCE_NUMBER tuple and FIRST; each string
                        // tag is a separate one-member finite type.
                        put("startPosition", new BField(new BUnionType(new BType[]{
                                new BFiniteType("$anonType$3",
                                        new LinkedHashSet<Object>() {
                                            {
                                                add("NEW_ONLY");
                                            }
                                        }, 0x6), new BFiniteType("$anonType$4",
                                new LinkedHashSet<Object>() {
                                    {
                                        add("LAST_RECEIVED");
                                    }
                                }, 0x6), new BTupleType(
                                new ArrayList<BType>() {
                                    {
                                        // Each tuple is built from a list of exactly two member
                                        // types, a one-string finite type followed by int, and is
                                        // passed a null rest type.
                                        add(new BFiniteType("$anonType$6",
                                                new LinkedHashSet<Object>() {
                                                    {
                                                        add("TIME_DELTA_START");
                                                    }
                                                }, 0x6));
                                        add(BTypes.typeInt);
                                    }
                                }, null, 0x6),
                                new BTupleType(new ArrayList<BType>() {
                                    {
                                        add(new BFiniteType("$anonType$7",
                                                new LinkedHashSet<Object>() {
                                                    {
                                                        add("SEQUENCE_NUMBER");
                                                    }
                                                }, 0x6));
                                        add(BTypes.typeInt);
                                    }
                                }, null, 0x6), new BFiniteType("$anonType$5",
                                new LinkedHashSet<Object>() {
                                    {
                                        add("FIRST");
                                    }
                                }, 0x6)}, 0x6), "startPosition", 0x1));
                    }
                });
        ((BRecordType) $type$StreamingSubscriptionConfigData).restFieldType = null;
    }

    /**
     * Three int settings and the discoverPrefix string, with no rest field type; StreamingListener
     * and StreamingProducer accept a StreamingConfig-or-nil as the last argument of their
     * initializers.
     */
    public static void $populate$type$StreamingConfig() {
        ((BRecordType) $type$StreamingConfig).setFields(new LinkedHashMap<String, BField>() {
            {
                put("ackTimeoutInSeconds", new BField(BTypes.typeInt, "ackTimeoutInSeconds", 0x1));
                put("connectionTimeoutInSeconds", new BField(BTypes.typeInt,
                        "connectionTimeoutInSeconds", 0x1));
                put("maxPubAcksInFlight", new BField(BTypes.typeInt, "maxPubAcksInFlight",
                        0x1));
                put("discoverPrefix", new BField(BTypes.typeString, "discoverPrefix", 0x1));
            }
        });
        ((BRecordType) $type$StreamingConfig).restFieldType = null;
    }

    /**
     * The initializer takes a Connection, a string-or-nil, a string and a StreamingConfig-or-nil.
     * The fields are connection, clusterId as a plain string, clientId as string-or-nil and
     * streamingConfig, so the two string parameters come in the opposite order from their matching
     * fields. Besides the five lifecycle methods that Listener also declares, close is attached
     * with a flag value different from the others.
     */
    public static void $populate$type$StreamingListener() {
        ((BObjectType) $type$StreamingListener).setFields(new LinkedHashMap<String, BField>() {
            {
                put("connection", new BField(new BUnionType(new BType[]{$type$Connection,
                        BTypes.typeNull}, 0x1), "connection", 0x400));
                put("clusterId", new BField(BTypes.typeString, "clusterId", 0x400));
                put("clientId", new BField(new BUnionType(new BType[]{BTypes.typeString,
                        BTypes.typeNull}, 0x7), "clientId", 0x400));
                put("streamingConfig", new BField(new BUnionType(new
                        BType[]{$type$StreamingConfig, BTypes.typeNull}, 0x7),
                        "streamingConfig", 0x400));
            }
        });
        ((BObjectType) $type$StreamingListener).setInitializer(new AttachedFunction("__init",
                (BObjectType) $type$StreamingListener, new BFunctionType(new BType[] {
                $type$Connection, new BUnionType(new BType[]{
                BTypes.typeString, BTypes.typeNull}, 0x7), BTypes
                .typeString, new BUnionType(new BType[]{$type$StreamingConfig,
                BTypes.typeNull}, 0x7)}, BTypes.typeNull), 0x9 | 0x0));
        ((BObjectType) $type$StreamingListener).setAttachedFunctions(new AttachedFunction[]{
                new AttachedFunction("__attach", (BObjectType) $type$StreamingListener,
                        new BFunctionType(new BType[]{BTypes.typeAnyService,
                                new BUnionType(new BType[]{BTypes.typeString,
                                        BTypes.typeNull}, 0x7)}, new BUnionType(
                                new BType[]{BTypes.typeError, BTypes.typeNull}, 0x5)
                        ), 0x9 | 0x0), new AttachedFunction("__detach",
                (BObjectType) $type$StreamingListener, new BFunctionType(new BType[] {
                BTypes.typeAnyService}, new BUnionType(new BType[]{BTypes.typeError,
                BTypes.typeNull}, 0x5)), 0x9 | 0x0), new AttachedFunction("__start",
                (BObjectType) $type$StreamingListener, new BFunctionType(new BType[]{},
                        new BUnionType(new BType[]{BTypes.typeError, BTypes
                                .typeNull}, 0x5)), 0x9 | 0x0), new AttachedFunction
                        ("__gracefulStop", (BObjectType) $type$StreamingListener, new
                                BFunctionType(new BType[]{}, new BUnionType(new
                                BType[]{BTypes.typeError, BTypes.typeNull},
                                0x5)), 0x9 | 0x0), new AttachedFunction("__immediateStop",
                        (BObjectType) $type$StreamingListener, new BFunctionType(new
                                BType[]{}, new BUnionType(new BType[]{BTypes.typeError,
                                BTypes.typeNull}, 0x5)), 0x9 | 0x0), new AttachedFunction
                ("close", (BObjectType) $type$StreamingListener, new BFunctionType(new
                        BType[]{}, new BUnionType(new BType[]{BTypes.typeError,
                        BTypes.typeNull}, 0x5)), 0x8 | 0x0)});
    }

    /**
     * StreamingMessage holds the content bytes and the subject string; its initializer takes the
     * subject string first and the byte array second. getData and getSubject return those two
     * values, while ack takes nothing and returns Error or nil. ack's flags include the 0x10000
     * term also found on both publish methods and on request.
     */
    public static void $populate$type$StreamingMessage() {
        ((BObjectType) $type$StreamingMessage).setFields(new LinkedHashMap<String, BField>() {
            {
                put("content", new BField(new BArrayType(BTypes.typeByte,
                        0xFFFFFFFF), "content", 0x400));
                put("subject", new BField(BTypes.typeString, "subject", 0x400));
            }
        });
        ((BObjectType) $type$StreamingMessage).setInitializer(new AttachedFunction("__init",
                (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{BTypes.typeString,
                new BArrayType(BTypes.typeByte, 0xFFFFFFFF)}, BTypes.typeNull), 0x8 | 0x0));
        ((BObjectType) $type$StreamingMessage).setAttachedFunctions(new AttachedFunction[]{new AttachedFunction(
                "getData", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{},
                new BArrayType(BTypes.typeByte, 0xFFFFFFFF)), 0x9 | 0x0), new AttachedFunction(
                "getSubject", (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{},
                BTypes.typeString), 0x9 | 0x0), new AttachedFunction("ack",
                (BObjectType) $type$StreamingMessage, new BFunctionType(new BType[]{}, new BUnionType(
                new BType[]{$type$Error, BTypes.typeNull}, 0x5)), 0x10000 | 0x9 | 0x0)});
    }

    /**
     * Initializer shape matches StreamingListener's. publish accepts the same payload union as
     * Producer.publish but returns string-or-Error instead of Error-or-nil, and close returns the
     * generic error type or nil.
     */
    public static void $populate$type$StreamingProducer() {
        ((BObjectType) $type$StreamingProducer).setFields(new LinkedHashMap<String, BField>() {
            {
                put("conn", new BField(new BUnionType(new BType[]{$type$Connection,
                        BTypes.typeNull}, 0x1), "conn", 0x400));
            }
        });
        ((BObjectType) $type$StreamingProducer).setInitializer(new AttachedFunction("__init",
                (BObjectType) $type$StreamingProducer, new BFunctionType(new BType[] {$type$Connection,
                new BUnionType(new BType[]{BTypes
                .typeString, BTypes.typeNull}, 0x7), BTypes
                .typeString, new BUnionType(new BType[]{$type$StreamingConfig,
                BTypes.typeNull}, 0x7)}, BTypes.typeNull), 0x9 | 0x0));
        ((BObjectType) $type$StreamingProducer).setAttachedFunctions(new AttachedFunction[]{
                new AttachedFunction("publish", (BObjectType) $type$StreamingProducer,
                        new BFunctionType(new BType[]{BTypes.typeString,
                                new BUnionType(new BType[]{
                                        new BArrayType(BTypes.typeByte, 0xFFFFFFFF),
                                        BTypes.typeBoolean, BTypes.typeString, BTypes.typeInt,
                                        BTypes.typeFloat, BTypes.typeDecimal, BTypes.typeXML,
                                        BTypes.typeJSON, $type$$anonType$0}, 0x7)}, new
                                        BUnionType(new BType[]{BTypes.typeString,
                                                        $type$Error}, 0x4)), 0x10000 | 0x9 | 0x0),
                new AttachedFunction("close", (BObjectType) $type$StreamingProducer,
                        new BFunctionType(new BType[]{}, new BUnionType(new BType[]{
                        BTypes.typeError, BTypes.typeNull}, 0x5)), 0x9 | 0x0)});
    }

    /**
     * Allocation has to come first: every $populate method casts and uses the static type fields,
     * and a field that is still null would make the first setFields call throw
     * NullPointerException. After allocation the populate order is free, because each populate
     * method changes only its own type and merely refers to the others.
     */
    public static void $createTypes() {
        $createTypeInstances();
        $populate$type$SubscriptionConfigData();
        $populate$type$PendingLimits();
        $populate$type$Message();
        $populate$type$Producer();
        $populate$type$Listener();
        $populate$type$$anonType$0();
        $populate$type$$anonType$1();
        $populate$type$ConnectionConfig();
        $populate$type$SecureSocket();
        $populate$type$Connection();
        $populate$type$Detail();
        $populate$type$Error();
        $populate$type$StreamingSubscriptionConfigData();
        $populate$type$StreamingConfig();
        $populate$type$StreamingListener();
        $populate$type$StreamingMessage();
        $populate$type$StreamingProducer();
    }

    /**
     * Builds the package types and only then registers a new instance of this class as the value
     * creator for ballerina/nats, so the factory methods cannot be reached through the registry
     * before the type fields they read are set. The strand argument is not used, and the method
     * always returns null.
     */
    public static Object $currentModuleInit(Strand strand) {
        ___init.$createTypes();
        ValueCreator.addValueCreator("ballerina", "nats", "", new ___init());
        return null;
    }

    /**
     * Runs stop functions in exactly the reverse of the init order: this module first, then crypto
     * and the rest, with lang_annotations last. Each runs as its own scheduled call on one
     * Scheduler with a fresh 100-slot frame array. The first panic is logged through
     * silentlyLogBadSad and ends the method, so the modules after it in the sequence are not
     * stopped; results that are not panics are ignored.
     */
    public static void $moduleStop() {
        // Unlike main, this builds its own Scheduler, so the stop sequence does not depend on the
        // scheduler used for init and start.
        Scheduler $scheduler = new Scheduler(1, false);
        // package ballerina/nats:
        FutureValue $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_nats__stop_, null), null, BTypes.typeNull);
        // Each stop call gets a new strand from scheduleFunction and therefore needs its own frame
        // array before the scheduler starts.
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        // A stop panic is only logged, not rethrown, and this method simply returns.
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/crypto:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_crypto__stop_, null), null,
                BTypes.typeNull);
        // crypto stops second, right after this module, matching its place just before this module
        // in $moduleInit.
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/time:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_time__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerinax/java:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerinax_java_0_0_0__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/log:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_log__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_typedesc:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_typedesc__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_xml:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_xml__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_value:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_value__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_table:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_table__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_string:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_string__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_stream:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_stream__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_object:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_object__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_map:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_map__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_int:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_int__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_future:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_future__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_float:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_float__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_error:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_error__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_decimal:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_decimal__stop_, null),
                null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_array:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_array__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/utils:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_utils__stop_, null), null,
                BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang___internal:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang___internal__stop_,
                null), null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
        // package ballerina/lang_annotations:
        $future = $scheduler.scheduleFunction(new Object[1], new FPValue<Object[], Object>(
                ___init::$lambda$ballerina_lang_annotations__stop_,
                null), null, BTypes.typeNull);
        $future.strand.frames = new Object[100];
        $future.strand.scheduler.start();
        // lang_annotations stops last, as it was initialized first; after this check nothing more
        // is scheduled.
        if ($future.panic != null) {
            RuntimeUtils.silentlyLogBadSad($future.panic);
            return;
        }
    }

    /**
     * Maps an annotated member key, such as Producer.publish, to the value returned by that
     * member's annotation function. ballerina_nats__init_ creates the map and hands it to
     * processAnnotations for each type. Like every $lock field that follows, the BLock beside it
     * pairs one lock with one module-level variable.
     */
    public static MapValue $annotation_data;
    public static final BLock $lock$annotation_data = new BLock();
    /**
     * Module-level values, each paired with its own BLock; the names NEW_ONLY, LAST_RECEIVED,
     * FIRST, TIME_DELTA_START and SEQUENCE_NUMBER match the string tags used in the startPosition
     * union.
     */
    public static Object NATS_ERROR;
    public static final BLock $lockNATS_ERROR = new BLock();
    public static Object NEW_ONLY;
    public static final BLock $lockNEW_ONLY = new BLock();
    public static Object LAST_RECEIVED;
    public static final BLock $lockLAST_RECEIVED = new BLock();
    public static Object FIRST;
    public static final BLock $lockFIRST = new BLock();
    public static Object TIME_DELTA_START;
    public static final BLock $lockTIME_DELTA_START = new BLock();
    public static Object SEQUENCE_NUMBER;
    public static final BLock $lockSEQUENCE_NUMBER = new BLock();
    public static boolean serviceEPAvailable = false;

    /**
     * Initializes this module: it builds and registers the types, fills $annotation_data from
     * three annotation functions, and then applies the annotations to every type. It can be
     * resumed: when a call yields, control leaves the suspend block with state naming the step to
     * repeat, the locals are saved in a ballerina_nats__init_Frame pushed on strand.frames, and
     * the next call pops that frame and jumps to the same case. Cases have no break, so a fresh
     * call starting at state 0 runs every step in order.
     */
    public static Object ballerina_nats__init_(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);

        // A cancelled strand is stopped on entry, before any frame is popped, by throwing the
        // cancelled-future error.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        Object publishAnnot = null;
        FPValue<Object[], Object> publishAnnotFunc = null;
        MapValue<String, Object> publishAnnotResult = null;
        MapValue<String, Object> publishAnnotMap = null;
        String publishKey = null;

        Object requestAnnot = null;
        FPValue<Object[], Object> requestAnnotFunc = null;
        MapValue<String, Object> requestAnnotResult = null;
        MapValue<String, Object> requestAnnotMap = null;
        String requestKey = null;

        Object streamingAnnot = null;
        FPValue<Object[], Object> streamingAnnotFunc = null;
        MapValue<String, Object> streamingAnnotResult = null;
        MapValue<String, Object> streamingAnnotMap = null;
        String streamingKey = null;
        // state stays 0 on a fresh call; only a restored frame can make the switch below enter
        // part-way through.
        int state = 0;
        // A positive resumeIndex means frames are saved, and this call is a resumption. The
        // pre-decrement pops the top frame, which belongs to this method because a caller pushes
        // its own frame only after its yielding callee has returned. If another frame type were on
        // top, the cast would throw ClassCastException.
        if (strand.resumeIndex > 0) {
            ballerina_nats__init_Frame frame = (ballerina_nats__init_Frame) strand.frames[--strand.resumeIndex];
            publishAnnot = frame._2;
            publishAnnotFunc = frame._3;
            publishAnnotResult = frame._4;
            publishAnnotMap = frame._5;
            publishKey = frame._6;
            requestAnnot = frame._7;
            requestAnnotFunc = frame._8;
            requestAnnotResult = frame._9;
            requestAnnotMap = frame._10;
            requestKey = frame._11;
            streamingAnnot = frame._12;
            streamingAnnotFunc = frame._13;
            streamingAnnotResult = frame._14;
            streamingAnnotMap = frame._15;
            streamingKey = frame._16;
            state = frame.state;
        }
        // ret is assigned only null in this method, so both the finished return and the suspended
        // return give back null.
        Object ret = null;

        // Leaving this block saves the current state so the function can resume after a yield.
        suspend:
        {
            // Cases with no statements of their own (1, 2, 4, 6, 8 to 13) share the code of the
            // next case, so entering at any state runs every later step.
            switch (state) {
                case 0:
                    state = 0;
                    // The types are built here, before any annotation is processed against them.
                    // If this step yields, state 0 is saved, and on resume this same call runs
                    // again and rebuilds the types.
                    $currentModuleInit(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                case 1:
                    // A fresh map of any-typed values replaces whatever $annotation_data held
                    // before; the first annotation function is then wrapped in an FPValue whose
                    // signature takes no arguments and returns a map.
                    $annotation_data = new MapValueImpl<String, Object>(new BMapType(BTypes.typeAny));
                    publishAnnotFunc = new FPValue<Object[], Object>(___init::$annot_func$1$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                case 2:
                case 3:
                    // state is set to 3 before the call, so a yield inside the annotation function
                    // resumes here with publishAnnotFunc restored from the frame; the resumed call
                    // invokes it again instead of rebuilding the map.
                    state = 3;
                    // The result is cast to a map without a check, so a non-map return from the
                    // annotation function would throw ClassCastException here.
                    publishAnnotResult = (MapValue<String, Object>) publishAnnotFunc.call(new Object[]{strand});
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    publishAnnot = publishAnnotResult;
                    publishAnnotMap = $annotation_data;
                    // Keys take the form TypeName.method; this entry holds the annotation value
                    // for Producer.publish.
                    publishKey = "Producer.publish";
                    // handleMapStore writes the value into the map through the runtime's map-store
                    // routine instead of a plain put.
                    MapUtils.handleMapStore(publishAnnotMap, publishKey, publishAnnot);
                    requestAnnotFunc = new FPValue<Object[], Object>(___init::$annot_func$3$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                case 4:
                case 5:
                    // Same save point as for publish: state 5 makes a resumed call invoke
                    // requestAnnotFunc again, and its result is stored under Producer.request.
                    state = 5;
                    requestAnnotResult = (MapValue<String, Object>) requestAnnotFunc.call(new Object[]{strand});
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    requestAnnot = requestAnnotResult;
                    requestAnnotMap = $annotation_data;
                    requestKey = "Producer.request";
                    MapUtils.handleMapStore(requestAnnotMap, requestKey, requestAnnot);
                    streamingAnnotFunc = new FPValue<Object[], Object>(___init::$annot_func$5$lambda$,
                            new BFunctionType(new BType[0], new BMapType(BTypes.typeAny)));
                case 6:
                case 7:
                    // State 7 marks the streaming annotation call; its result is stored directly
                    // into $annotation_data under StreamingProducer.publish, without the
                    // intermediate locals used for the two Producer keys.
                    state = 7;
                    streamingAnnotResult = (MapValue<String, Object>) streamingAnnotFunc.call(new Object[]{strand});
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    MapUtils.handleMapStore($annotation_data, "StreamingProducer.publish", streamingAnnotResult);
                    ret = null;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    // Every type is handed to processAnnotations with the same map, and so are the
                    // inline payload union, the two start-position tuples and the start-position
                    // union. No yield check sits between these calls, so once reached they all run
                    // and the method returns null.
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$SubscriptionConfigData);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$PendingLimits);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$Message);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$Producer);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$Listener);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$$anonType$0);
                    // The publish payload union is rebuilt here as a new BUnionType with the same
                    // nine members as in the publish and request signatures, not taken from those
                    // signatures.
                    AnnotationUtils.processAnnotations(___init.$annotation_data, new BUnionType(new BType[]{new
                            BArrayType(BTypes.typeByte, 0xFFFFFFFF), BTypes
                            .typeBoolean, BTypes.typeString, BTypes.typeInt,
                            BTypes.typeFloat, BTypes.typeDecimal, BTypes.typeXML,
                            BTypes.typeJSON, $type$$anonType$0}, 0x7));
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$$anonType$1);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$ConnectionConfig);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$SecureSocket);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$Connection);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$Detail);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$Error);
                    AnnotationUtils.processAnnotations(___init.$annotation_data,
                            $type$StreamingSubscriptionConfigData);
                    // The tuples and the union below are built anew instead of reusing the objects
                    // from $populate$type$StreamingSubscriptionConfigData, so processAnnotations
                    // receives type instances with the same structure but separate identity.
                    AnnotationUtils.processAnnotations(___init.$annotation_data, new BTupleType(
                            new ArrayList<BType>() {
                        {
                            add(new BFiniteType("$anonType$6",
                                    new LinkedHashSet<Object>() {
                                        {
                                            add("TIME_DELTA_START");
                                        }
                                    }, 0x6));
                            add(BTypes.typeInt);
                        }
                    }, null, 0x6));
                    AnnotationUtils.processAnnotations(___init.$annotation_data, new BTupleType(
                            new ArrayList<BType>() {
                        {
                            add(new BFiniteType("$anonType$7",
                                    new LinkedHashSet<Object>() {
                                        {
                                            add("SEQUENCE_NUMBER");
                                        }
                                    }, 0x6));
                            add(BTypes.typeInt);
                        }
                    }, null, 0x6));
                    AnnotationUtils.processAnnotations(___init.$annotation_data, new BUnionType(new BType[]{new
                            BFiniteType("$anonType$3", new LinkedHashSet<Object>() {
                        {
                            add("NEW_ONLY");
                        }
                    }, 0x6), new BFiniteType("$anonType$4",
                            new LinkedHashSet<Object>() {
                                {
                                    add("LAST_RECEIVED");
                                }
                            }, 0x6), new BTupleType(new ArrayList<BType>() {
                        {
                            add(new BFiniteType("$anonType$6",
                                    new LinkedHashSet<Object>() {
                                        {
                                            add("TIME_DELTA_START");
                                        }
                                    }, 0x6));
                            add(BTypes.typeInt);
                        }
                    }, null, 0x6), new BTupleType(new ArrayList<BType>() {
                        {
                            add(new BFiniteType("$anonType$7",
                                    new LinkedHashSet<Object>() {
                                        {
                                            add("SEQUENCE_NUMBER");
                                        }
                                    }, 0x6));
                            add(BTypes.typeInt);
                        }
                    }, null, 0x6), new BFiniteType("$anonType$5",
                            new LinkedHashSet<Object>() {
                                {
                                    add("FIRST");
                                }
                            }, 0x6)}, 0x6));
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$StreamingConfig);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$StreamingListener);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$StreamingMessage);
                    AnnotationUtils.processAnnotations(___init.$annotation_data, $type$StreamingProducer);
                    // The normal completion path; it returns without pushing a frame, so the
                    // strand's frame stack is left as it was on entry.
                    return ret;
                // Any state with no case saves a frame carrying that same state and returns, so
                // the state is kept on the strand.
                default:
                    break suspend;
            }
        }
        // Reached only by leaving the suspend block: ret goes in _0, the fifteen locals in _2 to
        // _16, plus the state; then the frame is pushed and resumeIndex advanced, so the caller's
        // frame, if it yields too, goes on top of this one.
        ballerina_nats__init_Frame frame = new ballerina_nats__init_Frame();
        frame._0 = ret;
        frame._2 = publishAnnot;
        frame._3 = publishAnnotFunc;
        frame._4 = publishAnnotResult;
        frame._5 = publishAnnotMap;
        frame._6 = publishKey;
        frame._7 = requestAnnot;
        frame._8 = requestAnnotFunc;
        frame._9 = requestAnnotResult;
        frame._10 = requestAnnotMap;
        frame._11 = requestKey;
        frame._12 = streamingAnnot;
        frame._13 = streamingAnnotFunc;
        frame._14 = streamingAnnotResult;
        frame._15 = streamingAnnotMap;
        frame._16 = streamingKey;
        frame.state = state;
        // The post-increment both stores the frame and moves the top index, matching the
        // pre-decrement used when popping on resume.
        strand.frames[strand.resumeIndex++] = frame;
        return ret;
    }

    /**
     * Does no work: a fresh call, or a resumed one whose frame holds a state from 0 to 5, returns
     * null at once. Only a restored state outside that range takes the default branch, which
     * pushes a new frame with the same state and returns null.
     */
    public static Object ballerina_nats__start_(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        int state = 0;
        if (strand.resumeIndex > 0) {
            ballerina_nats__start_Frame frame = (ballerina_nats__start_Frame) strand.frames[--strand.resumeIndex];
            state = frame.state;
        }
        Object ret = null;
        // Six states lead straight to the return, so both a fresh call and most restored frames do
        // no further work.
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return ret;
            // The re-pushed frame keeps the unexpected state, so a later call pops it again and
            // reaches this same branch.
            default: {
                ballerina_nats__start_Frame frame = new ballerina_nats__start_Frame();
                frame._0 = ret;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return ret;
            }
        }
    }

    /**
     * Same shape as ballerina_nats__start_: any state from 0 to 5 returns null at once.
     * $moduleStop schedules it first, ahead of every dependency's stop function.
     */
    public static Object ballerina_nats__stop_(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        int state = 0;
        if (strand.resumeIndex > 0) {
            ballerina_nats__stop_Frame frame = (ballerina_nats__stop_Frame) strand.frames[--strand.resumeIndex];
            state = frame.state;
        }
        Object ret = null;
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return ret;
            default: {
                ballerina_nats__stop_Frame frame = new ballerina_nats__stop_Frame();
                frame._0 = ret;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return ret;
            }
        }
    }

    /**
     * Initializes the dependencies and then this module, in a fixed order from lang_annotations
     * through crypto, ending with ballerina_nats__init_. After every dependency except
     * lang_annotations, the result is tested against the generic error type; an error ends the
     * method and is returned, so later modules are not initialized. Each step sets state to its
     * own case before calling, so a yield saves that state and the resumed call repeats the call
     * that yielded.
     */
    public static Object $moduleInit(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        boolean hasError = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $moduleInitFrame frame = ($moduleInitFrame) strand.frames[--strand.resumeIndex];
            hasError = frame._0;
            state = frame.state;
        }
        Object ret = null;

        // Leaving this block saves the current state so the function can resume after a yield.
        suspend:
        {
            switch (state) {
                // None of the steps below assigns these values to state, so only a restored frame
                // carrying one of them lands here, and it returns null without initializing any
                // module.
                case 3: case 4: case 7: case 8: case 11: case 12: case 15: case 16: case 19: case 20:
                case 23: case 24: case 27: case 28: case 31: case 32: case 35: case 36: case 39: case 40:
                case 43: case 44: case 47: case 48: case 51: case 52: case 55: case 56: case 59: case 60:
                case 63: case 64: case 67: case 68: case 71: case 72: case 75: case 76: case 79: case 80:
                case 83: case 84: case 85:
                    return ret;
                case 0:
                    state = 0;
                    // lang_annotations runs first, and its result is not kept, so no error test
                    // follows it; if it yields, state 0 makes the resumed call repeat it.
                    ballerina.lang_annotations.___init.ballerina_lang_annotations__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                case 1:
                    state = 1;
                    ret = ballerina.lang___internal.___init.ballerina_lang___internal__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    // The test turns a returned error into an early exit at the next case. For
                    // example, if lang___internal's init returns an error value, hasError becomes
                    // true, case 2 returns that error, and utils and every module after it are
                    // skipped.
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 2:
                    if (hasError) {
                        return ret;
                    }
                case 5:
                    state = 5;
                    ret = ballerina.utils.___init.ballerina_utils__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    // Each non-error result overwrites ret and is then overwritten by the next
                    // module's result, so only the last value assigned reaches the final return.
                    // The state numbers step by four, and the two numbers between each check case
                    // and the next call case belong to the return-only list at the top.
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 6:
                    if (hasError) {
                        return ret;
                    }
                case 9:
                    state = 9;
                    ret = ballerina.lang_array.___init.ballerina_lang_array__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 10:
                    if (hasError) {
                        return ret;
                    }
                case 13:
                    state = 13;
                    ret = ballerina.lang_decimal.___init.ballerina_lang_decimal__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 14:
                    if (hasError) {
                        return ret;
                    }
                case 17:
                    state = 17;
                    ret = ballerina.lang_error.___init.ballerina_lang_error__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 18:
                    if (hasError) {
                        return ret;
                    }
                case 21:
                    state = 21;
                    ret = ballerina.lang_float.___init.ballerina_lang_float__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 22:
                    if (hasError) {
                        return ret;
                    }
                case 25:
                    state = 25;
                    ret = ballerina.lang_future.___init.ballerina_lang_future__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 26:
                    if (hasError) {
                        return ret;
                    }
                case 29:
                    state = 29;
                    ret = ballerina.lang_int.___init.ballerina_lang_int__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 30:
                    if (hasError) {
                        return ret;
                    }
                case 33:
                    state = 33;
                    ret = ballerina.lang_map.___init.ballerina_lang_map__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 34:
                    if (hasError) {
                        return ret;
                    }
                case 37:
                    state = 37;
                    ret = ballerina.lang_object.___init.ballerina_lang_object__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 38:
                    if (hasError) {
                        return ret;
                    }
                case 41:
                    state = 41;
                    ret = ballerina.lang_stream.___init.ballerina_lang_stream__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 42:
                    if (hasError) {
                        return ret;
                    }
                case 45:
                    state = 45;
                    ret = ballerina.lang_string.___init.ballerina_lang_string__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 46:
                    if (hasError) {
                        return ret;
                    }
                case 49:
                    state = 49;
                    ret = ballerina.lang_table.___init.ballerina_lang_table__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 50:
                    if (hasError) {
                        return ret;
                    }
                case 53:
                    state = 53;
                    ret = ballerina.lang_value.___init.ballerina_lang_value__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 54:
                    if (hasError) {
                        return ret;
                    }
                case 57:
                    state = 57;
                    ret = ballerina.lang_xml.___init.ballerina_lang_xml__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 58:
                    if (hasError) {
                        return ret;
                    }
                case 61:
                    state = 61;
                    ret = ballerina.lang_typedesc.___init.ballerina_lang_typedesc__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 62:
                    if (hasError) {
                        return ret;
                    }
                case 65:
                    state = 65;
                    ret = ballerina.log.___init.ballerina_log__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 66:
                    if (hasError) {
                        return ret;
                    }
                case 69:
                    state = 69;
                    ret = ballerinax.java.___init.ballerinax_java_0_0_0__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 70:
                    if (hasError) {
                        return ret;
                    }
                case 73:
                    state = 73;
                    ret = ballerina.time.___init.ballerina_time__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 74:
                    if (hasError) {
                        return ret;
                    }
                case 77:
                    state = 77;
                    // crypto has to be initialized before ballerina_nats__init_, because building
                    // SecureSocket in this module's type setup reads crypto's TrustStore and
                    // KeyStore type fields.
                    ret = ballerina.crypto.___init.ballerina_crypto__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 78:
                    if (hasError) {
                        return ret;
                    }
                case 81:
                    state = 81;
                    // This module's init runs last, and its result is returned without the error
                    // test, so anything it returns reaches main's future as an ordinary result.
                    ret = ___init.ballerina_nats__init_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                case 82:
                    return ret;
                // A state with no case saves a frame with that state unchanged and returns the
                // current ret.
                default:
                    break suspend;
            }
        }
        // Reached only after a yield: ret, hasError and the state of the step that yielded are
        // pushed, so the next call resumes that same step with the error flag it had.
        $moduleInitFrame frame = new $moduleInitFrame();
        frame._ret = ret;
        frame._0 = hasError;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return ret;
    }

    /**
     * Runs each module's start function in the same dependency order as $moduleInit, ending with
     * ballerina_nats__start_. An error returned by any dependency stops the sequence and is
     * returned, and a yield saves the current step for resumption, exactly as in $moduleInit.
     */
    public static Object $moduleStart(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);

        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        boolean hasError = false;
        int state = 0;
        if (strand.resumeIndex > 0) {
            $moduleStartFrame frame = ($moduleStartFrame) strand.frames[--strand.resumeIndex];
            hasError = frame._0;
            state = frame.state;
        }
        Object ret = null;

        // Leaving this block saves the current state so the function can resume after a yield.
        suspend:
        {
            switch (state) {
                case 3: case 4: case 7: case 8: case 11: case 12: case 15: case 16: case 19: case 20:
                case 23: case 24: case 27: case 28: case 31: case 32: case 35: case 36: case 39: case 40:
                case 43: case 44: case 47: case 48: case 51: case 52: case 55: case 56: case 59: case 60:
                case 63: case 64: case 67: case 68: case 71: case 72: case 75: case 76: case 79: case 80:
                case 83: case 84: case 85:
                    return ret;
                case 0:
                    state = 0;
                    // As in $moduleInit, the lang_annotations result is neither kept nor tested.
                    ballerina.lang_annotations.___init.ballerina_lang_annotations__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                case 1:
                    state = 1;
                    ret = ballerina.lang___internal.___init.ballerina_lang___internal__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    // The same early-exit test as in init: an error returned by lang___internal's
                    // start is returned at case 2, before utils starts.
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 2:
                    if (hasError) {
                        return ret;
                    }
                case 5:
                    state = 5;
                    ret = ballerina.utils.___init.ballerina_utils__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 6:
                    if (hasError) {
                        return ret;
                    }
                case 9:
                    state = 9;
                    ret = ballerina.lang_array.___init.ballerina_lang_array__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 10:
                    if (hasError) {
                        return ret;
                    }
                case 13:
                    state = 13;
                    ret = ballerina.lang_decimal.___init.ballerina_lang_decimal__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 14:
                    if (hasError) {
                        return ret;
                    }
                case 17:
                    state = 17;
                    ret = ballerina.lang_error.___init.ballerina_lang_error__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 18:
                    if (hasError) {
                        return ret;
                    }
                case 21:
                    state = 21;
                    ret = ballerina.lang_float.___init.ballerina_lang_float__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 22:
                    if (hasError) {
                        return ret;
                    }
                case 25:
                    state = 25;
                    ret = ballerina.lang_future.___init.ballerina_lang_future__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 26:
                    if (hasError) {
                        return ret;
                    }
                case 29:
                    state = 29;
                    ret = ballerina.lang_int.___init.ballerina_lang_int__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 30:
                    if (hasError) {
                        return ret;
                    }
                case 33:
                    state = 33;
                    ret = ballerina.lang_map.___init.ballerina_lang_map__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 34:
                    if (hasError) {
                        return ret;
                    }
                case 37:
                    state = 37;
                    ret = ballerina.lang_object.___init.ballerina_lang_object__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 38:
                    if (hasError) {
                        return ret;
                    }
                case 41:
                    state = 41;
                    ret = ballerina.lang_stream.___init.ballerina_lang_stream__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 42:
                    if (hasError) {
                        return ret;
                    }
                case 45:
                    state = 45;
                    ret = ballerina.lang_string.___init.ballerina_lang_string__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 46:
                    if (hasError) {
                        return ret;
                    }
                case 49:
                    state = 49;
                    ret = ballerina.lang_table.___init.ballerina_lang_table__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 50:
                    if (hasError) {
                        return ret;
                    }
                case 53:
                    state = 53;
                    ret = ballerina.lang_value.___init.ballerina_lang_value__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 54:
                    if (hasError) {
                        return ret;
                    }
                case 57:
                    state = 57;
                    ret = ballerina.lang_xml.___init.ballerina_lang_xml__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 58:
                    if (hasError) {
                        return ret;
                    }
                case 61:
                    state = 61;
                    ret = ballerina.lang_typedesc.___init.ballerina_lang_typedesc__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 62:
                    if (hasError) {
                        return ret;
                    }
                case 65:
                    state = 65;
                    ret = ballerina.log.___init.ballerina_log__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 66:
                    if (hasError) {
                        return ret;
                    }
                case 69:
                    state = 69;
                    ret = ballerinax.java.___init.ballerinax_java_0_0_0__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 70:
                    if (hasError) {
                        return ret;
                    }
                case 73:
                    state = 73;
                    ret = ballerina.time.___init.ballerina_time__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 74:
                    if (hasError) {
                        return ret;
                    }
                case 77:
                    state = 77;
                    ret = ballerina.crypto.___init.ballerina_crypto__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                    hasError = TypeChecker.checkIsType(ret, BTypes.typeError);
                case 78:
                    if (hasError) {
                        return ret;
                    }
                case 81:
                    state = 81;
                    // This module's start function returns null for a fresh call, so whether the
                    // start phase ends with an error comes from the dependencies tested above.
                    ret = ___init.ballerina_nats__start_(strand);
                    if (strand.isYielded()) {
                        break suspend;
                    }
                case 82:
                    return ret;
                default:
                    break suspend;
            }
        }
        // Same frame layout as $moduleStartFrame expects on resume: ret, hasError in _0, then the
        // state.
        $moduleStartFrame frame = new $moduleStartFrame();
        frame._ret = ret;
        frame._0 = hasError;
        frame.state = state;
        strand.frames[strand.resumeIndex++] = frame;
        return ret;
    }

    /**
     * Wraps producer.$annot_func$1 so it can be called through an FPValue with the strand in slot
     * 0; its returned map becomes the Producer.publish entry of $annotation_data.
     */
    public static Object $annot_func$1$lambda$(Object[] params) {
        return producer.$annot_func$1((Strand) params[0]);
    }

    /**
     * Same adapter for $annot_func$3, whose result is stored under Producer.request.
     */
    public static Object $annot_func$3$lambda$(Object[] params) {
        return producer.$annot_func$3((Strand) params[0]);
    }

    /**
     * Calls the producer class of the streaming package by its full name, because the imported
     * producer class has the same simple name; its result is stored under
     * StreamingProducer.publish.
     */
    public static Object $annot_func$5$lambda$(Object[] params) {
        return ballerina.nats.streaming.producer.$annot_func$5((Strand) params[0]);
    }
}

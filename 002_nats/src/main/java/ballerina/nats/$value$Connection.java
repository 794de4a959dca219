/*
 * Backs a Ballerina object that holds a connection's url and config record and hands the real work
 * to externInit and externClose in the connection class. __init first fills config with a default
 * ConnectionConfig. It then stores the caller's record, or a fresh default one when config is nil,
 * together with url. It turns the stored url into a Java handle and passes it with the config to
 * externInit. Both methods can be suspended: each saves its locals and a state number in a frame
 * on strand.frames, and when rerun on the same strand it pops that frame and jumps back to the
 * saved step. call, get and set reach the two methods and two fields by name.
 */
package ballerina.nats;

import ballerina.nats.connection.connection;

import ballerinax.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class $value$Connection extends AbstractObjectValue implements ObjectValue {

    /**
     * One lock per field, created with the object and paired by name with config.
     */
    public final BLock $lockconfig = new BLock();
    /**
     * Holds the resolved ConnectionConfig record; __init writes it twice, first with a default
     * record and then with the record it keeps.
     */
    MapValue config;
    public final BLock $lockurl = new BLock();
    /**
     * Holds the server url as passed to __init; __init reads it back through get before converting
     * it to a Java handle.
     */
    String url;

    /**
     * Closes the connection by passing self and force to connection.externClose and returns that
     * call's result, or null while suspended. When forcePresent is false, force becomes nil. If
     * externClose yields, the locals are saved in a Connection_closeFrame with state 5. On the
     * next run the frame is popped and the switch skips straight to the extern step; because the
     * strand is then blocked on extern, the value left in strand.returnValue is used instead of
     * calling externClose again.
     */
    public Object close(Strand strand, Object force, boolean forcePresent) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        // Cancellation is checked before any frame is popped, so a cancelled strand throws instead
        // of resuming.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object defaultForce = null;
        Object nilValue = null;
        ObjectValue $_$self = null;
        Object $paramValue = null;
        Object closeResult = null;
        int $ret_state = 0;
        // Frames are pushed innermost first when a call yields, so on a rerun the outermost method
        // pops first. For example, if this frame sits at index 1 above a callee's frame at 0,
        // resumeIndex falls from 2 to 1 here and the callee later takes index 0.
        if (strand.resumeIndex > 0) {
            Connection_closeFrame $frame = (Connection_closeFrame) strand.frames[--strand.resumeIndex];
            force = $frame._2;
            forcePresent = $frame._syn0;
            defaultForce = $frame._3;
            nilValue = $frame._4;
            $_$self = $frame._5;
            $paramValue = $frame._6;
            closeResult = $frame._7;
            $ret_state = $frame.state;
        }
        Object $result = null;
        suspend: {
            switch ($ret_state) {
                case 0:
                    // from here on the flag tells whether the default value applies
                    forcePresent = !forcePresent;
                    if (forcePresent) {
                        nilValue = null;
                        defaultForce = nilValue;
                        force = defaultForce;
                    }
                    // fall through
                case 1:
                case 2:
                case 3:
                    $_$self = this;
                    $paramValue = force;
                    // fall through
                case 4:
                // States 4 and 5 go straight to the extern step and rely on self and force
                // restored from the frame, not on the setup above.
                case 5:
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    // States 6 to 11 return null at once, without calling externClose.
                    return $result;
                default:
                    // Any other state is saved back unchanged in a new frame.
                    break suspend;
            }
            // State 5 is recorded before the call, so a yield saves the point to resume at.
            $ret_state = 5;
            // On a rerun after the extern call blocked, its result is already in
            // strand.returnValue; clearing the flag keeps the next extern call on this strand from
            // being skipped.
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
                closeResult = strand.returnValue;
            } else {
                // Each argument is followed by true, the same value-and-flag pairing that call
                // uses when it unpacks close and __init.
                closeResult = connection.externClose(strand, $_$self, true, $paramValue, true);
            }
            if (strand.isYielded()) {
                break suspend;
            }
            $result = closeResult;
            return $result;
        }

        Connection_closeFrame $currentFrame = new Connection_closeFrame();
        $currentFrame._2 = force;
        // forcePresent is saved after it was inverted; resumed states skip case 0, so it is never
        // flipped twice.
        $currentFrame._syn0 = forcePresent;
        $currentFrame._3 = defaultForce;
        $currentFrame._4 = nilValue;
        $currentFrame._5 = $_$self;
        $currentFrame._6 = $paramValue;
        $currentFrame._7 = closeResult;
        $currentFrame.state = $ret_state;
        // The frame is pushed at the current top, which is where the next run of this method on
        // the strand pops it from.
        strand.frames[strand.resumeIndex++] = $currentFrame;
        return $result;
    }

    /**
     * Sets up the object and opens the connection through externInit, always returning null. The
     * labeled blocks nest so that a resumed state can break out to the step it was saved at:
     * states 4 and 5 go to the nil test, 8 and 9 to the record test, 6, 7 and 10 to 13 to storing
     * the fields, 14 and 15 to the url conversion, and 18 and 19 to the extern call. States 16, 17
     * and 20 to 23 return null. A config argument that is absent or nil yields a fresh default
     * ConnectionConfig.
     */
    public Object __init(Strand strand, String url, boolean urlPresent, Object config, boolean configPresent) {

        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object defaultConfig = null;
        Object nilValue = null;
        MapValue initialConfig = null;
        ObjectValue initialConfigTarget = null;
        String initialConfigKey = null;
        MapValue resolvedConfig = null;
        Object $paramValue$0 = null;
        Object configCopy = null;
        Object nilCheckValue = null;
        Object nilConstant = null;
        boolean configIsNil = false;
        MapValue emptyConfig = null;
        boolean configIsRecord = false;
        Object typeCheckValue = null;
        MapValue castConfig = null;
        MapValue castResult = null;
        Object castSource = null;
        MapValue castCopy = null;
        MapValue configToStore = null;
        ObjectValue configTarget = null;
        String configKey = null;
        String $paramValue = null;
        ObjectValue urlTarget = null;
        String urlKey = null;
        ObjectValue $_$self = null;
        String storedUrl = null;
        ObjectValue urlSource = null;
        String urlReadKey = null;
        HandleValue urlHandle = null;
        MapValue storedConfig = null;
        ObjectValue configSource = null;
        String configReadKey = null;
        Object externResult = null;
        Object unusedSlot = null;
        int $ret_state = 0;
        if (strand.resumeIndex > 0) {
            // Restores every local and both presence flags, so the jump target finds the values it
            // had when the strand yielded.
            Connection___initFrame $frame = (Connection___initFrame) strand.frames[--strand.resumeIndex];
            url = $frame._2;
            urlPresent = $frame._syn0;
            config = $frame._3;
            configPresent = $frame._syn1;
            defaultConfig = $frame._4;
            nilValue = $frame._5;
            initialConfig = $frame._6;
            initialConfigTarget = $frame._7;
            initialConfigKey = $frame._8;
            resolvedConfig = $frame._9;
            $paramValue$0 = $frame._10;
            configCopy = $frame._11;
            nilCheckValue = $frame._12;
            nilConstant = $frame._13;
            configIsNil = $frame._14;
            emptyConfig = $frame._15;
            configIsRecord = $frame._16;
            typeCheckValue = $frame._17;
            castConfig = $frame._18;
            castResult = $frame._19;
            castSource = $frame._20;
            castCopy = $frame._21;
            configToStore = $frame._22;
            configTarget = $frame._23;
            configKey = $frame._24;
            $paramValue = $frame._25;
            urlTarget = $frame._26;
            urlKey = $frame._27;
            $_$self = $frame._28;
            storedUrl = $frame._29;
            urlSource = $frame._30;
            urlReadKey = $frame._31;
            urlHandle = $frame._32;
            storedConfig = $frame._33;
            configSource = $frame._34;
            configReadKey = $frame._35;
            externResult = $frame._36;
            unusedSlot = $frame._37;
            $ret_state = $frame.state;
        }

        Object $result = null;
        suspend: {
            callInit: {
                convertUrl: {
                    storeFields: {
                        checkRecord: {
                            resolveConfig: {
                                switch ($ret_state) {
                                    case 0:
                                        // from here on the flag tells whether the default value applies
                                        configPresent = !configPresent;
                                        if (configPresent) {
                                            nilValue = null;
                                            defaultConfig = nilValue;
                                            config = defaultConfig;
                                        }
                                        // fall through
                                    case 1:
                                    case 2:
                                    case 3:
                                        break;
                                    case 4:
                                    case 5:
                                        break resolveConfig;
                                    case 8:
                                    case 9:
                                        break checkRecord;
                                    case 6:
                                    case 7:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                        break storeFields;
                                    case 14:
                                    case 15:
                                        break convertUrl;
                                    case 18:
                                    case 19:
                                        break callInit;
                                    case 16:
                                    case 17:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                        return $result;
                                    default:
                                        break suspend;
                                }
                                // config is set to a default record first, so the field holds a
                                // record rather than null while the argument is examined.
                                $value$ConnectionConfig $libRecTypeVar0 = new $value$ConnectionConfig(___init.$type$ConnectionConfig);
                                $value$ConnectionConfig.$init(strand, $libRecTypeVar0);
                                initialConfig = $libRecTypeVar0;
                                initialConfigTarget = this;
                                initialConfigKey = "config";
                                initialConfigTarget.set(initialConfigKey, initialConfig);
                                configCopy = config;
                                $paramValue$0 = configCopy;
                                nilCheckValue = $paramValue$0;
                                nilConstant = null;
                                // TypeChecker.isEqual against null tests whether the argument is
                                // nil, which includes the nil default applied when configPresent
                                // was false.
                                configIsNil = TypeChecker.isEqual(nilCheckValue, nilConstant);
                            }
                            // a nil config is replaced by a record with the default values
                            if (configIsNil) {
                                $value$ConnectionConfig $libRecTypeVar1 = new $value$ConnectionConfig(___init.$type$ConnectionConfig);
                                $value$ConnectionConfig.$init(strand, $libRecTypeVar1);
                                emptyConfig = $libRecTypeVar1;
                                resolvedConfig = emptyConfig;
                                break storeFields;
                            }
                            // A non-nil argument is stored only when it checks as a
                            // ConnectionConfig; the MapValue cast below relies on this test.
                            typeCheckValue = $paramValue$0;
                            configIsRecord = TypeChecker.checkIsType(typeCheckValue, ___init.$type$ConnectionConfig);
                        }
                        if (configIsRecord) {
                            castSource = $paramValue$0;
                            castResult = (MapValue) castSource;
                            castConfig = castResult;
                            castCopy = castConfig;
                            resolvedConfig = castCopy;
                        }
                    }
                    // Both fields are written through set, so checkFieldUpdate runs on each write;
                    // for example, a caller's record ends up in config and the url string in url.
                    configToStore = resolvedConfig;
                    configTarget = this;
                    configKey = "config";
                    configTarget.set(configKey, configToStore);
                    $paramValue = url;
                    urlTarget = this;
                    urlKey = "url";
                    urlTarget.set(urlKey, $paramValue);
                    // $_$self is set here rather than on entry, so a resume at state 15 or 19
                    // skips this line and uses the restored value.
                    $_$self = this;
                    urlSource = this;
                    urlReadKey = "url";
                    // url is read back from the field rather than taken from the parameter, so the
                    // handle reflects what set stored.
                    storedUrl = (String) urlSource.get(urlReadKey);
                }
                // State 15 is recorded first; if fromString yields, the rerun breaks out to just
                // above this line and converts the stored url again.
                $ret_state = 15;
                urlHandle = ballerina_values_to_Java.fromString(strand, storedUrl, true);
                if (strand.isYielded()) {
                    break suspend;
                }
                configSource = this;
                configReadKey = "config";
                // config is likewise read back from the field and passed as a MapValue alongside
                // the url handle.
                storedConfig = (MapValue) configSource.get(configReadKey);
                externResult = null;
            }
            // State 19 marks the extern step; a rerun with state 18 or 19 lands here and, if the
            // strand was blocked on extern, skips calling externInit a second time.
            $ret_state = 19;
            if (strand.isBlockedOnExtern()) {
                strand.blockedOnExtern = false;
            } else {
                // The return value is not kept, so any result from externInit is dropped and
                // __init ends with null.
                connection.externInit(strand, $_$self, true, urlHandle, true, storedConfig, true);
            }
            if (strand.isYielded()) {
                break suspend;
            }
            $result = null;
            return $result;
        }

        // Saves all locals in the same slots the restore block reads them from; a missing or
        // swapped slot would feed a wrong value to the resumed step.
        Connection___initFrame $currentFrame = new Connection___initFrame();
        $currentFrame._2 = url;
        $currentFrame._syn0 = urlPresent;
        $currentFrame._3 = config;
        $currentFrame._syn1 = configPresent;
        $currentFrame._4 = defaultConfig;
        $currentFrame._5 = nilValue;
        $currentFrame._6 = initialConfig;
        $currentFrame._7 = initialConfigTarget;
        $currentFrame._8 = initialConfigKey;
        $currentFrame._9 = resolvedConfig;
        $currentFrame._10 = $paramValue$0;
        $currentFrame._11 = configCopy;
        $currentFrame._12 = nilCheckValue;
        $currentFrame._13 = nilConstant;
        $currentFrame._14 = configIsNil;
        $currentFrame._15 = emptyConfig;
        $currentFrame._16 = configIsRecord;
        $currentFrame._17 = typeCheckValue;
        $currentFrame._18 = castConfig;
        $currentFrame._19 = castResult;
        $currentFrame._20 = castSource;
        $currentFrame._21 = castCopy;
        $currentFrame._22 = configToStore;
        $currentFrame._23 = configTarget;
        $currentFrame._24 = configKey;
        $currentFrame._25 = $paramValue;
        $currentFrame._26 = urlTarget;
        $currentFrame._27 = urlKey;
        $currentFrame._28 = $_$self;
        $currentFrame._29 = storedUrl;
        $currentFrame._30 = urlSource;
        $currentFrame._31 = urlReadKey;
        $currentFrame._32 = urlHandle;
        $currentFrame._33 = storedConfig;
        $currentFrame._34 = configSource;
        $currentFrame._35 = configReadKey;
        $currentFrame._36 = externResult;
        $currentFrame._37 = unusedSlot;
        $currentFrame.state = $ret_state;
        strand.frames[strand.resumeIndex++] = $currentFrame;
        return $result;
    }

    @Override
    public Object call(Strand strand, String methodName, Object... args) {
        switch (methodName) {
            case "close":
                return close(strand, args[0], (Boolean) args[1]);
            case "__init":
                // __init's own result is dropped, and the call through this method yields null.
                __init(strand, (String) args[0], (Boolean) args[1], args[2], (Boolean) args[3]);
                return null;
            default:
                // Unknown names fail with a runtime exception that names the requested method.
                throw new BLangRuntimeException("No such field or method: " + methodName);
        }
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "config":
                return config;
            case "url":
                return url;
            default:
                throw new BLangRuntimeException("No such field or method: " + fieldName);
        }
    }

    @Override
    public void set(String fieldName, Object value) {
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "config":
                config = (MapValue) value;
                break;
            case "url":
                url = (String) value;
                break;
            default:
                throw new BLangRuntimeException("No such field or method: " + fieldName);
        }
    }

    /**
     * Both fields start null until __init stores config and url.
     */
    public $value$Connection(BObjectType type) {
        super(type);
    }
}

package ballerina.task;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.stdlib.task.actions.TaskActions;

/**
 * Bridges to TaskActions. Each call returns null, whatever the action produced, and any throwable
 * is turned into an interop error.
 */
public class listener {

    /**
     * The Strand and the Present flag are never read; only listenerObj is passed on.
     */
    public static Object pauseExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.pause(listenerObj);
        // Errors, numbers, booleans, bytes and reference values are all dropped, so a failing
        // pause does not reach the caller as its result.
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return null;
        } else {
            // Non-Ballerina results are wrapped as a handle; the result itself is not returned
            new HandleValue(result);
            return null;
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Same rules as pauseExternal: it always returns null and wraps anything thrown.
     */
    public static Object resumeExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.resume(listenerObj);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return null;
        } else {
            // Non-Ballerina results are wrapped as a handle; the result itself is not returned
            new HandleValue(result);
            return null;
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Same rules as pauseExternal: an error returned by stop is discarded, and only a thrown one
     * reaches the caller.
     */
    public static Object stopExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.stop(listenerObj);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return null;
        } else {
            // Non-Ballerina results are wrapped as a handle; the result itself is not returned
            new HandleValue(result);
            return null;
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Same rules as pauseExternal: a failing start shows up only when it throws.
     */
    public static Object startExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.start(listenerObj);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return null;
        } else {
            // Non-Ballerina results are wrapped as a handle; the result itself is not returned
            new HandleValue(result);
            return null;
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Init's result is never examined; the method returns null unless init throws.
     */
    public static Object initExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        TaskActions.init(listenerObj);
        return null;
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * The service is passed as it is, and both Present flags are ignored.
     */
    public static Object detachExternal(Strand strand, ObjectValue listenerObj,
                                        boolean listenerObjPresent, ObjectValue service, boolean servicePresent) {
        try {
        Object result = TaskActions.detach(listenerObj, service);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return null;
        } else {
            // Non-Ballerina results are wrapped as a handle; the result itself is not returned
            new HandleValue(result);
            return null;
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Passes listener, service and attachment to attach in that order; the Present flags are never
     * checked, so what attach gets for a missing value depends on the caller.
     */
    public static Object attachExternal(Strand strand, ObjectValue listenerObj,
                                        boolean listenerObjPresent, ObjectValue service, boolean servicePresent,
                                        MapValue attachment, boolean attachmentPresent) {
        try {
        // Even an error value returned by attach ends up as null.
        Object result = TaskActions.attach(listenerObj, service, attachment);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return null;
        } else {
            // Non-Ballerina results are wrapped as a handle; the result itself is not returned
            new HandleValue(result);
            return null;
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }
}

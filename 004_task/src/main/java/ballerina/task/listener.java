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
 * Bridges to TaskActions. Each call returns what the action produced (nil, an error, or a handle
 * for a plain Java object), and any throwable is turned into an interop error.
 */
public class listener {

    /**
     * The Strand and the Present flag are never read; only listenerObj is passed on.
     */
    public static Object pauseExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.pause(listenerObj);
        // Errors, numbers, booleans, bytes and reference values are returned as they are, so a
        // failing pause reaches the caller as its result.
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return result;
        } else {
            // Non-Ballerina results are returned wrapped as a handle; nil stays nil
            return result == null ? null : new HandleValue(result);
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Same rules as pauseExternal: it returns the result and wraps anything thrown.
     */
    public static Object resumeExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.resume(listenerObj);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return result;
        } else {
            // Non-Ballerina results are returned wrapped as a handle; nil stays nil
            return result == null ? null : new HandleValue(result);
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Same rules as pauseExternal: an error returned by stop is returned, and a thrown one is
     * wrapped.
     */
    public static Object stopExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.stop(listenerObj);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return result;
        } else {
            // Non-Ballerina results are returned wrapped as a handle; nil stays nil
            return result == null ? null : new HandleValue(result);
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Same rules as pauseExternal: a failing start returns its error.
     */
    public static Object startExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        Object result = TaskActions.start(listenerObj);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return result;
        } else {
            // Non-Ballerina results are returned wrapped as a handle; nil stays nil
            return result == null ? null : new HandleValue(result);
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }

    /**
     * Init's result (nil or an error) is returned; a throwable is wrapped.
     */
    public static Object initExternal(Strand strand, ObjectValue listenerObj, boolean listenerObjPresent) {
        try {
        return TaskActions.init(listenerObj);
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
            return result;
        } else {
            // Non-Ballerina results are returned wrapped as a handle; nil stays nil
            return result == null ? null : new HandleValue(result);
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
        Object result = TaskActions.attach(listenerObj, service, attachment);
        if (result instanceof ErrorValue ||
                result instanceof Number ||
                result instanceof Boolean ||
                result instanceof RefValue ||
                result instanceof Byte) {
            return result;
        } else {
            // Non-Ballerina results are returned wrapped as a handle; nil stays nil
            return result == null ? null : new HandleValue(result);
        }
        } catch (Throwable e) {
        throw BallerinaErrors.createInteropError(e);
        }
    }
}

/*
 * Bridges Ballerina NATS basic listener calls to Java static methods in
 * org.ballerinalang.nats.basic.consumer, passing the caller object and, where present, the
 * service, name or connection. Register and detach results that are not null, errors, numbers,
 * booleans, reference values or bytes are wrapped in a HandleValue. The start, stop and init calls
 * return nil, and every Throwable is rethrown as a Ballerina interop error.
 */
package ballerina.nats.basic;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Declares no fields; each method works only on the objects it receives.
 */
public class subscriber {

    /**
     * Registers service with the caller object, passing name on exactly as received.
     */
    public static java.lang.Object basicRegister(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet, org.ballerinalang.jvm.values.ObjectValue service, boolean serviceSet, java.lang.Object name, boolean nameSet) {
        try {
            Object val = org.ballerinalang.nats.basic.consumer.Register.basicRegister(($caller), service, name);
            // Register's result (nil or an error) is handed back; any other Java object is
            // wrapped in a HandleValue.
            if (val != null && !(val instanceof org.ballerinalang.jvm.values.ErrorValue) && !(val instanceof java.lang.Number)
                    && !(val instanceof java.lang.Boolean) && !(val instanceof org.ballerinalang.jvm.values.RefValue)
                    && !(val instanceof java.lang.Byte)) {
                return new HandleValue(val);
            }
            return val;
        } catch (java.lang.Throwable e) {
            // Every Throwable, checked or not, becomes a Ballerina interop error, so Java failures
            // reach the listener's Ballerina code as errors.
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Detaches service from the caller object through Detach.basicDetach.
     */
    public static java.lang.Object basicDetach(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet, org.ballerinalang.jvm.values.ObjectValue service, boolean serviceSet) {
        try {
            Object val = org.ballerinalang.nats.basic.consumer.Detach.basicDetach(($caller), service);
            // Detach is handled the same way as register: its result is handed back.
            if (val != null && !(val instanceof org.ballerinalang.jvm.values.ErrorValue) && !(val instanceof java.lang.Number)
                    && !(val instanceof java.lang.Boolean) && !(val instanceof org.ballerinalang.jvm.values.RefValue)
                    && !(val instanceof java.lang.Byte)) {
                return new HandleValue(val);
            }
            return val;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Starts consumption on the caller object through Start.basicStart and returns nil once that
     * call returns normally.
     */
    public static java.lang.Object basicStart(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet) {
        try {
            org.ballerinalang.nats.basic.consumer.Start.basicStart(($caller));
            return null;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Asks GracefulStop.basicGracefulStop to stop the caller object and returns nil when it
     * returns. Errors surface as interop errors.
     */
    public static java.lang.Object basicGracefulStop(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet) {
        try {
            org.ballerinalang.nats.basic.consumer.GracefulStop.basicGracefulStop(($caller));
            return null;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Stops the caller object through ImmediateStop.basicImmediateStop, the counterpart to the
     * graceful stop above, and returns nil when it returns.
     */
    public static java.lang.Object basicImmediateStop(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet) {
        try {
            org.ballerinalang.nats.basic.consumer.ImmediateStop.basicImmediateStop(($caller));
            return null;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }

    /**
     * Initialises the caller object with the connection object, which is handed to
     * Init.consumerInit as received.
     */
    public static java.lang.Object consumerInit(org.ballerinalang.jvm.scheduling.Strand $strand, org.ballerinalang.jvm.values.ObjectValue $caller, boolean callerSet, org.ballerinalang.jvm.values.ObjectValue connection, boolean connectionSet) {
        try {
            org.ballerinalang.nats.basic.consumer.Init.consumerInit(($caller), connection);
            return null;
        } catch (java.lang.Throwable e) {
            throw org.ballerinalang.jvm.BallerinaErrors.createInteropError(e);
        }
        
    }
}

package ballerina.nats.connection;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.nats.connection.Close;
import org.ballerinalang.nats.connection.Init;

/**
 * Each method adapts a Ballerina extern call to Init or Close, taking the strand and a "set" flag
 * after every argument, and rethrowing any failure as a Ballerina interop error.
 */
public class connection {
    public static Object externInit(Strand strand, ObjectValue connectionObj, boolean connectionSet, HandleValue handle,
                                    boolean handleSet, MapValue options, boolean optionsSet) {
        try {
            // The handle is cast to String, so a handle wrapping any other type fails here and
            // surfaces as an interop error.
            Init.externInit(connectionObj, (String) handle.getValue(), options);
            return null;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }

    public static Object externClose(Strand strand, ObjectValue connectionObj, boolean connectionSet, Object force,
                                     boolean forceSet) {
        try {
            // An unset force is passed on as null rather than whatever default the caller
            // placed in the slot.
            if (!forceSet) {
                force = null;
            }

            Object value = Close.externClose(connectionObj, force);
            // The result (nil or an error) is handed back; any other Java object as a handle
            if (value != null && !(value instanceof ErrorValue) && !(value instanceof Number) && !(value instanceof Boolean)
                    && !(value instanceof RefValue) && !(value instanceof Byte)) {
                return new HandleValue(value);
            }

            return value;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
    }
}

// Stand-in for the language runtime's error factory (org.ballerinalang.jvm).
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.types.BMapType;

/**
 * Builds error values whose detail map holds the message under "message", left out when it is
 * null.
 */
public class BallerinaErrors {
    public static ErrorValue createError(String reason, String message) {
        MapValueImpl<String, Object> detail = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
        if (message != null) {
            detail.put("message", message);
        }
        return new ErrorValue(reason, detail);
    }

    public static ErrorValue createCancelledFutureError() {
        return createError("{ballerina}FutureAlreadyCancelled", "future is already cancelled");
    }

    public static ErrorValue createInteropError(Throwable e) {
        return e instanceof ErrorValue ? (ErrorValue) e
                : createError("{ballerina/java}Error", e.getClass().getName() + (e.getMessage() == null ? "" : ": " + e.getMessage()));
    }
}

// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

/** An error value; thrown when it panics. */
public class ErrorValue extends RuntimeException implements RefValue {
    private final BType type;
    private final String reason;
    private final Object details;

    public ErrorValue(BType type, String reason, Object details) {
        super(reason + (details instanceof MapValue && ((MapValue) details).get("message") != null
                ? " " + ((MapValue) details).get("message") : ""), null, false, false);
        this.type = type;
        this.reason = reason;
        this.details = details;
    }

    public ErrorValue(String reason, Object details) {
        this(BTypes.typeError, reason, details);
    }

    public String getReason() {
        return reason;
    }

    public Object getDetails() {
        return details;
    }

    @Override
    public BType getType() {
        return type;
    }
}

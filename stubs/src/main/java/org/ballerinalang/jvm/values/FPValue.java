// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BType;

/** A function value; call runs it at once on the caller's thread. */
public class FPValue<T, R> implements RefValue {
    /** The function: args[0] is the caller's Strand, then (value, supplied) pairs. */
    public interface Function {
        Object apply(Object[] args);
    }

    private final Function function;
    private final BFunctionType type;

    public FPValue(Function function, BFunctionType type) {
        this.function = function;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public R call(T args) {
        return (R) function.apply((Object[]) args);
    }

    @Override
    public BType getType() {
        return type;
    }
}

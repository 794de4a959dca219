// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

public class BFunctionType extends BType {
    public final BType[] paramTypes;

    public BFunctionType(BType[] paramTypes, BType retType) {
        super("function", null);
        this.paramTypes = paramTypes;
    }
}

// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

import java.util.Set;

public class BFiniteType extends BType {
    public final Set valueSpace;

    public BFiniteType(String typeName, Set valueSpace, int typeFlags) {
        super(typeName, null);
        this.valueSpace = valueSpace;
    }
}

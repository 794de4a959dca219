// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

import java.util.List;

public class BTupleType extends BType {
    private final List<BType> tupleTypes;

    public BTupleType(List<BType> tupleTypes, BType restType, int typeFlags) {
        super("tuple", null);
        this.tupleTypes = tupleTypes;
    }

    public List<BType> getTupleTypes() {
        return tupleTypes;
    }
}

// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

import java.util.Arrays;
import java.util.List;

/**
 * typeFlags is ignored here, unlike the runtime's union type, which keeps it.
 */
public class BUnionType extends BType {
    private final List<BType> memberTypes;

    public BUnionType(BType[] memberTypes, int typeFlags) {
        super("union", null);
        this.memberTypes = Arrays.asList(memberTypes);
    }

    public List<BType> getMemberTypes() {
        return memberTypes;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        for (BType t : memberTypes) {
            b.append(b.length() == 0 ? "" : "|").append(t);
        }
        return b.toString();
    }
}

// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;

public class TypedescValue {
    public final BType describingType;

    public TypedescValue(BType describingType) {
        this.describingType = describingType;
    }
}

// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;

/** A value of a reference type: maps, arrays, objects, errors, functions, handles. */
public interface RefValue {
    BType getType();
}

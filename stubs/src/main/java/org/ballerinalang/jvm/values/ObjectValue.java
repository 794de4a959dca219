// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;

/** An object value; its methods are reached by name, each argument followed by a "supplied" flag. */
public interface ObjectValue extends RefValue {
    Object call(Strand strand, String funcName, Object... args);

    Object get(String fieldName);

    void set(String fieldName, Object value);

    @Override
    BObjectType getType();

    void addNativeData(String key, Object data);

    Object getNativeData(String key);
}

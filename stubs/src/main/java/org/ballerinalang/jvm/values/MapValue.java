// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import java.util.Map;

/** A map or record value; records are maps whose type is a BRecordType. */
public interface MapValue<K, V> extends Map<K, V>, RefValue {
}

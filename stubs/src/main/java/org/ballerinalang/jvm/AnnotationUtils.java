// Stand-in for the language runtime's annotation processing (org.ballerinalang.jvm).
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;

public class AnnotationUtils {
    /** Attaches the module's annotation map to the type, so its entry can be read from the type. */
    public static void processAnnotations(MapValue globalAnnotMap, BType bType) {
        bType.setAnnotations(globalAnnotMap);
    }
}

// Stand-in for the language runtime's observability (org.ballerinalang.jvm.observability): observation is off.
package org.ballerinalang.jvm.observability;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;

/**
 * Every method here has an empty body, so nothing is observed or reported.
 */
public class ObserveUtils {
    public static void startResourceObservation(Strand strand, String serviceName, String resourceName) {
    }

    public static void startCallableObservation(Strand strand, String typeName, String functionName) {
    }

    public static void stopObservation(Strand strand) {
    }

    public static void reportError(Strand strand, ErrorValue error) {
    }
}

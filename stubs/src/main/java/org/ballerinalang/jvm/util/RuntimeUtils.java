// Stand-in for the language runtime's runtime helpers (org.ballerinalang.jvm.util).
package org.ballerinalang.jvm.util;

import org.ballerinalang.jvm.values.ErrorValue;

public class RuntimeUtils {
    /** A panic ends the program with exit code 1 after printing it. */
    public static void handleRuntimeErrors(Object panic) {
        System.err.println("error: " + (panic instanceof ErrorValue ? ((ErrorValue) panic).getMessage() : panic));
        Runtime.getRuntime().exit(1);
    }

    /** An error returned by main is printed and ends the program with exit code 1. */
    public static void handleRuntimeReturnValues(Object returnValue) {
        if (returnValue instanceof ErrorValue) {
            handleRuntimeErrors(returnValue);
        }
    }

    public static void silentlyLogBadSad(Object panic) {
        System.err.println("error: " + panic);
    }
}

// Stand-in for the language runtime's launcher helpers (org.ballerinalang.jvm.launch).
package org.ballerinalang.jvm.launch;

public class LaunchUtils {
    public static void initConfigurations(String[] args) {
    }

    public static void startListeners(boolean isService) {
    }

    public static void stopListeners(boolean isService) {
    }
}

// Stand-in for the imported module ballerina.system: its init, start and stop do nothing and may run more than once.
package ballerina.system;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {

    public static Object ballerina_system__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_system__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_system__stop_(Strand strand) {
        return null;
    }
}

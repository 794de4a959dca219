// Stand-in for the imported module ballerina.io: its init, start and stop do nothing and may run more than once.
package ballerina.io;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {

    public static Object ballerina_io__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_io__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_io__stop_(Strand strand) {
        return null;
    }
}

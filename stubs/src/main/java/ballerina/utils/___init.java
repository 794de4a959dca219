// Stand-in for the imported module ballerina.utils: its init, start and stop do nothing and may run more than once.
package ballerina.utils;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {

    public static Object ballerina_utils__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_utils__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_utils__stop_(Strand strand) {
        return null;
    }
}

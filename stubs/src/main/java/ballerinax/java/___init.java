// Stand-in for the imported module ballerinax.java: its init, start and stop do nothing and may run more than once.
package ballerinax.java;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {

    public static Object ballerinax_java_0_0_0__init_(Strand strand) {
        return null;
    }

    public static Object ballerinax_java_0_0_0__start_(Strand strand) {
        return null;
    }

    public static Object ballerinax_java_0_0_0__stop_(Strand strand) {
        return null;
    }
}

// Stand-in for the imported module ballerina.lang_int: its init, start and stop do nothing and may run more than once.
package ballerina.lang_int;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {

    public static Object ballerina_lang_int__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_int__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_int__stop_(Strand strand) {
        return null;
    }
}

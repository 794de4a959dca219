// Stand-in for the imported module ballerina.lang_string: its init, start and stop do nothing and may run more than once.
package ballerina.lang_string;

import org.ballerinalang.jvm.scheduling.Strand;

public class ___init {

    public static Object ballerina_lang_string__init_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_string__start_(Strand strand) {
        return null;
    }

    public static Object ballerina_lang_string__stop_(Strand strand) {
        return null;
    }
}

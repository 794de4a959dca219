// Stand-in for the language runtime's runtime exception (org.ballerinalang.jvm.util.exceptions).
package org.ballerinalang.jvm.util.exceptions;

public class BLangRuntimeException extends RuntimeException {
    public BLangRuntimeException(String message) {
        super(message);
    }
}

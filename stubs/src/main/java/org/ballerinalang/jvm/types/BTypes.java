// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

/**
 * Every built-in type here is a BSimpleType known only by its name, unlike the runtime's separate
 * class for each type.
 */
public class BTypes {
    public static final BType typeInt = new BSimpleType("int");
    public static final BType typeByte = new BSimpleType("byte");
    public static final BType typeFloat = new BSimpleType("float");
    public static final BType typeDecimal = new BSimpleType("decimal");
    public static final BType typeString = new BSimpleType("string");
    public static final BType typeBoolean = new BSimpleType("boolean");
    public static final BType typeNull = new BSimpleType("()");
    public static final BType typeAny = new BSimpleType("any");
    public static final BType typeAnydata = new BSimpleType("anydata");
    public static final BType typeJSON = new BSimpleType("json");
    public static final BType typeXML = new BSimpleType("xml");
    public static final BType typeHandle = new BSimpleType("handle");
    public static final BType typeError = new BErrorType("error", null, typeString);
    public static final BType typeAnyService = new BObjectType("service", null, 0);

    /** A built-in type known by its name alone. */
    public static class BSimpleType extends BType {
        BSimpleType(String name) {
            super(name, null);
        }
    }
}

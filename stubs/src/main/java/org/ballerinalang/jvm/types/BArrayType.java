// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

public class BArrayType extends BType {
    private final BType elementType;

    public BArrayType(BType elementType, int size) {
        super(elementType + "[]", null);
        this.elementType = elementType;
    }

    public BArrayType(BType elementType) {
        this(elementType, -1);
    }

    public BType getElementType() {
        return elementType;
    }
}

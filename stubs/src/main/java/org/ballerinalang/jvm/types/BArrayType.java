// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

public class BArrayType extends BType {
    private final BType elementType;
    private final int size;

    public BArrayType(BType elementType, int size) {
        super(elementType + "[]", null);
        this.elementType = elementType;
        this.size = size;
    }

    public BArrayType(BType elementType) {
        this(elementType, -1);
    }

    public BType getElementType() {
        return elementType;
    }

    public int getSize() {
        return size;
    }
}

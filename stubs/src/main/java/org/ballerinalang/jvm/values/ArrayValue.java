// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

/** A list value (array or tuple); a byte array holds Byte elements. */
public class ArrayValue implements RefValue {
    private final BType type;
    private final List<Object> values;

    public ArrayValue(BType type, long length) {
        this.type = type;
        this.values = new ArrayList<>(Collections.nCopies((int) Math.max(0, length), null));
    }

    public ArrayValue(byte[] bytes) {
        this(new BArrayType(BTypes.typeByte, -1), 0);
        for (byte b : bytes) {
            values.add(b);
        }
    }

    public ArrayValue(BType elementType, Object... elements) {
        this(new BArrayType(elementType, -1), 0);
        Collections.addAll(values, elements);
    }

    @Override
    public BType getType() {
        return type;
    }

    public int size() {
        return values.size();
    }

    public Object getRefValue(long index) {
        return values.get((int) index);
    }

    /** Stores at index, growing the array (with nil) when index is at or past its end. */
    public void add(long index, Object value) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set((int) index, value);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = ((Number) values.get(i)).byteValue();
        }
        return bytes;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

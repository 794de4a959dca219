// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;

/** Base of the generated object classes; also keeps native data for natives. */
public abstract class AbstractObjectValue implements ObjectValue {
    private final BObjectType type;
    private final Map<String, Object> nativeData = new ConcurrentHashMap<>();

    public AbstractObjectValue(BObjectType type) {
        this.type = type;
    }

    @Override
    public abstract Object call(Strand strand, String funcName, Object... args);

    @Override
    public abstract Object get(String fieldName);

    @Override
    public abstract void set(String fieldName, Object value);

    @Override
    public BObjectType getType() {
        return type;
    }

    @Override
    public void addNativeData(String key, Object data) {
        if (data == null) {
            nativeData.remove(key);
        } else {
            nativeData.put(key, data);
        }
    }

    @Override
    public Object getNativeData(String key) {
        return nativeData.get(key);
    }

    /** Objects here are never frozen, so every field update is allowed. */
    protected void checkFieldUpdate(String fieldName, Object value) {
    }

    @Override
    public String toString() {
        return "object " + type.getName();
    }
}

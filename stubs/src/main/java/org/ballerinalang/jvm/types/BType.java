// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.MapValue;

public abstract class BType {
    protected final String typeName;
    protected final BPackage pkg;
    private MapValue annotations;

    protected BType(String typeName, BPackage pkg) {
        this.typeName = typeName;
        this.pkg = pkg;
    }

    public String getName() {
        return typeName;
    }

    public BPackage getPackage() {
        return pkg;
    }

    /** Keeps the module's annotation map; an entry under this type's name holds its annotations. */
    public void setAnnotations(MapValue annotations) {
        this.annotations = annotations;
    }

    /** The value of annotation key (e.g. "ballerina/nats:SubscriptionConfig") on this type, or null. */
    public Object getAnnotation(String key) {
        Object own = annotations == null ? null : annotations.get(typeName);
        return own instanceof MapValue ? ((MapValue) own).get(key) : null;
    }

    @Override
    public String toString() {
        return typeName;
    }
}

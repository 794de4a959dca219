// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

import java.util.Map;

public class BRecordType extends BType {
    private Map<String, BField> fields;
    public BType restFieldType;

    public BRecordType(String typeName, BPackage pkg, int flags, boolean sealed, int typeFlags) {
        super(typeName, pkg);
    }

    public void setFields(Map<String, BField> fields) {
        this.fields = fields;
    }

    public Map<String, BField> getFields() {
        return fields;
    }
}

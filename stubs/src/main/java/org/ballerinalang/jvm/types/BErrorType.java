// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

public class BErrorType extends BType {
    public BErrorType(String typeName, BPackage pkg, BType reasonType) {
        super(typeName, pkg);
    }

    public void setDetailType(BType detailType) {
    }
}

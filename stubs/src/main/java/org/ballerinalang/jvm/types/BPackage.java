// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

public class BPackage {
    public final String org;
    public final String name;

    public BPackage(String org, String name, String version) {
        this.org = org;
        this.name = name;
    }

    @Override
    public String toString() {
        return org + "/" + name;
    }
}

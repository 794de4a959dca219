// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

/** An xml value kept as its text. */
public class XMLValue {
    private final String text;

    public XMLValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}

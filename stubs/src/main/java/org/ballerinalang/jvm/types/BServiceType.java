// Stand-in for the language runtime's type model (org.ballerinalang.jvm.types): only what the parts call.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.AnnotationUtils;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.MapValue;

public class BServiceType extends BObjectType {

    public BServiceType(String typeName, BPackage pkg, int flags) {
        super(typeName, pkg, flags);
    }

    /** Takes the resources and the annotations that the module's map holds for serviceType's name. */
    public void setAttachedFuncsAndProcessAnnots(MapValue globalAnnotationMap, Strand strand, BServiceType serviceType,
                                                 AttachedFunction[] attachedFunctions) {
        setAttachedFunctions(attachedFunctions);
        AnnotationUtils.processAnnotations(globalAnnotationMap, serviceType);
        AnnotationUtils.processAnnotations(globalAnnotationMap, this);
    }
}

// Stand-in for the error-detail record of the imported module ballerina/lang.annotations.
package ballerina.lang_annotations;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$_anonType_builtin_0 extends MapValueImpl<String, Object> implements MapValue<String, Object> {

    public $value$_anonType_builtin_0(BType type) {
        super(type);
    }

    /** The record has no defaults to set. */
    public static void $init(Strand strand, MapValue self) {
    }
}

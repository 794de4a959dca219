// Stand-in for the object FileInfo of the imported module ballerina.system: getName() gives the entry's name.
package ballerina.system;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;

public class $value$FileInfo extends AbstractObjectValue {
    private final String name;

    public $value$FileInfo(BObjectType type, String name) {
        super(type);
        this.name = name;
    }

    @Override
    public Object call(Strand strand, String funcName, Object... args) {
        // Only getName works in this stub; the real FileInfo's getSize, getLastModifiedTime and
        // isDir throw here instead.
        if (funcName.equals("getName")) {
            return name;
        }
        throw new BLangRuntimeException("No such field or method: " + funcName);
    }

    @Override
    public Object get(String fieldName) {
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}

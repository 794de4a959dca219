// Stand-in for the object WritableByteChannel of the imported module ballerina.io: the bytes of a local file,
// written through a WritableCharacterChannel.
package ballerina.io;

import java.io.OutputStream;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;

public class $value$WritableByteChannel extends AbstractObjectValue {
    final OutputStream out;

    public $value$WritableByteChannel(BObjectType type, OutputStream out) {
        super(type);
        this.out = out;
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String name) {
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}

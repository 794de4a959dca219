// Stand-in for the object ReadableByteChannel of the imported module ballerina.io: the bytes of a local file,
// read through a ReadableCharacterChannel.
package ballerina.io;

import java.io.InputStream;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;

public class $value$ReadableByteChannel extends AbstractObjectValue {
    final InputStream in;

    public $value$ReadableByteChannel(BObjectType type, InputStream in) {
        super(type);
        this.in = in;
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

// Stand-in for the object ReadableCharacterChannel of the imported module ballerina.io: __init(byteChannel,
// charset), read(n) (up to n characters; an EOF error at the end) and close().
package ballerina.io;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;

public class $value$ReadableCharacterChannel extends AbstractObjectValue {
    private Reader reader;

    public $value$ReadableCharacterChannel(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        try {
            switch (name) {
                case "__init":
                    reader = new InputStreamReader((($value$ReadableByteChannel) args[0]).in, Charset.forName((String) args[2]));
                    return null;
                case "read":
                    char[] buffer = new char[(int) (long) (Long) args[0]];
                    int count = reader.read(buffer);
                    return count < 0 ? BallerinaErrors.createError("{ballerina/io}EOF", "end of file") : new String(buffer, 0, count);
                case "close":
                    reader.close();
                    return null;
            }
        } catch (IOException e) {
            return io.error(e);
        }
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

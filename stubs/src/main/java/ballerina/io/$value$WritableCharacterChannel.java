// Stand-in for the object WritableCharacterChannel of the imported module ballerina.io: __init(byteChannel,
// charset), write(content, startOffset) (gives the number of characters written) and close().
package ballerina.io;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;

public class $value$WritableCharacterChannel extends AbstractObjectValue {
    private Writer writer;

    public $value$WritableCharacterChannel(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object... args) {
        try {
            switch (name) {
                case "__init":
                    writer = new OutputStreamWriter((($value$WritableByteChannel) args[0]).out, Charset.forName((String) args[2]));
                    return null;
                case "write":
                    String content = ((String) args[0]).substring((int) (long) (Long) args[2]);
                    writer.write(content);
                    writer.flush();
                    return (long) content.length();
                case "close":
                    writer.close();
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

// Stand-in for the imported module ballerina.io: openReadableFile and openWritableFile (byte channels over local
// files) and the types of the byte and character channel objects.
package ballerina.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.values.ErrorValue;

public class io {
    public static final BObjectType $type$ReadableByteChannel = type("ReadableByteChannel");
    public static final BObjectType $type$WritableByteChannel = type("WritableByteChannel");
    public static final BObjectType $type$ReadableCharacterChannel = type("ReadableCharacterChannel");
    public static final BObjectType $type$WritableCharacterChannel = type("WritableCharacterChannel");

    private static BObjectType type(String name) {
        return new BObjectType(name, new BPackage("ballerina", "io", ""), 1);
    }

    /** A ReadableByteChannel over the file, or an error when it cannot be opened. */
    public static Object openReadableFile(Strand strand, String path, boolean pathPresent) {
        try {
            return new $value$ReadableByteChannel($type$ReadableByteChannel, new FileInputStream(path));
        } catch (IOException e) {
            return error(e);
        }
    }

    /** A WritableByteChannel over the file (emptied first unless append), or an error when it cannot be opened. */
    public static Object openWritableFile(Strand strand, String path, boolean pathPresent, boolean append, boolean appendPresent) {
        try {
            return new $value$WritableByteChannel($type$WritableByteChannel, new FileOutputStream(path, append));
        } catch (IOException e) {
            return error(e);
        }
    }

    static ErrorValue error(IOException e) {
        return BallerinaErrors.createError("{ballerina/io}GenericError", e.getMessage());
    }
}

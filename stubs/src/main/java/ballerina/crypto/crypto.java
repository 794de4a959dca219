// Stand-in for the imported module ballerina/crypto: crc32b.
package ballerina.crypto;

import java.util.zip.CRC32;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ArrayValue;

public class crypto {

    /** The CRC-32 checksum of the bytes, as lower-case hex. */
    public static String crc32b(Strand strand, ArrayValue input, boolean inputPresent) {
        CRC32 crc = new CRC32();
        crc.update(input.getBytes());
        return Long.toHexString(crc.getValue());
    }
}

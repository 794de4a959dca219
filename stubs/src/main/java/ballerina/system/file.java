// Stand-in for the file functions of the imported module ballerina.system: readDir, exists, createDir and remove
// on the local file system, and the type of the FileInfo objects that readDir gives.
package ballerina.system;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.values.ArrayValue;

public class file {
    public static final BObjectType $type$FileInfo = new BObjectType("FileInfo", new BPackage("ballerina", "system", ""), 1);

    /** The entries of the directory as FileInfo[], or an error when it cannot be listed. */
    public static Object readDir(Strand strand, String path, boolean pathPresent) {
        File[] entries = new File(path).listFiles();
        if (entries == null) {
            return BallerinaErrors.createError("{ballerina/system}FileSystemError", "cannot read the directory " + path);
        }
        ArrayValue infos = new ArrayValue(new BArrayType($type$FileInfo), 0);
        for (File entry : entries) {
            infos.add(infos.size(), new $value$FileInfo($type$FileInfo, entry.getName()));
        }
        return infos;
    }

    public static boolean exists(Strand strand, String path, boolean pathPresent) {
        return new File(path).exists();
    }

    /** Creates the directory with its missing parents; gives its absolute path, or an error. */
    public static Object createDir(Strand strand, String path, boolean pathPresent, boolean parentDirs, boolean parentDirsPresent) {
        try {
            return Files.createDirectories(Paths.get(path)).toAbsolutePath().toString();
        } catch (IOException e) {
            return BallerinaErrors.createError("{ballerina/system}FileSystemError", "cannot create the directory " + path + ": " + e);
        }
    }

    /** Removes the file or empty directory; nil, or an error. */
    public static Object remove(Strand strand, String path, boolean pathPresent, boolean recursive, boolean recursivePresent) {
        try {
            Files.delete(Paths.get(path));
            return null;
        } catch (IOException e) {
            return BallerinaErrors.createError("{ballerina/system}FileSystemError", "cannot remove " + path + ": " + e);
        }
    }
}

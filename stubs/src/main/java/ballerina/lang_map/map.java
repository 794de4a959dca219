// Stand-in for the imported module ballerina/lang.map: length, remove and removeAll.
package ballerina.lang_map;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.MapValue;

public class map {

    public static long length(Strand strand, MapValue m, boolean mPresent) {
        return m.size();
    }

    /** Removes the key and returns its value; a missing key panics. */
    public static Object remove(Strand strand, MapValue m, boolean mPresent, String k, boolean kPresent) {
        if (!m.containsKey(k)) {
            throw BallerinaErrors.createError("{ballerina/lang.map}KeyNotFound", "cannot find key '" + k + "'");
        }
        return m.remove(k);
    }

    public static Object removeAll(Strand strand, MapValue m, boolean mPresent) {
        m.clear();
        return null;
    }
}

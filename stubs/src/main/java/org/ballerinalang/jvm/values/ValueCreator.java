// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;

/** Each module registers one; natives create the module's records and objects through it. */
public abstract class ValueCreator {
    private static final Map<String, ValueCreator> CREATORS = new ConcurrentHashMap<>();

    public static void addValueCreator(String orgName, String moduleName, String moduleVersion, ValueCreator creator) {
        CREATORS.put(orgName + "/" + moduleName, creator);
    }

    public static ValueCreator getValueCreator(String orgAndModule) {
        return CREATORS.get(orgAndModule);
    }

    public abstract MapValue createRecordValue(String typeName);

    public abstract ObjectValue createObjectValue(String typeName, Scheduler scheduler, Strand parent, Map namedArgs,
                                                  Object[] args);
}

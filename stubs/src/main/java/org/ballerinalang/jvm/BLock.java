// Stand-in for the language runtime's locks (org.ballerinalang.jvm): strands never yield, so a lock holds nothing.
package org.ballerinalang.jvm;

public class BLock {
}

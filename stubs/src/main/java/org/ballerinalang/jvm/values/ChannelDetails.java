// Stand-in for the language runtime's values (org.ballerinalang.jvm.values): only what the parts and natives call.
package org.ballerinalang.jvm.values;

/** Worker channel details; strands here have no worker channels. */
public class ChannelDetails {
}

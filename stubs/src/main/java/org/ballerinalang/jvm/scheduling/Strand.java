// Stand-in for the language runtime's strands (org.ballerinalang.jvm.scheduling): a strand here never yields.
package org.ballerinalang.jvm.scheduling;

import java.util.Map;

import org.ballerinalang.jvm.values.ChannelDetails;

public class Strand {
    public Object[] frames = new Object[100];
    public int resumeIndex;
    public boolean cancel;
    public Scheduler scheduler;
    public boolean blockedOnExtern;
    public Object returnValue;

    public Strand(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Strand(Scheduler scheduler, Strand parent, Map namedArgs) {
        this(scheduler);
    }

    public void updateChannelDetails(ChannelDetails[] channels) {
    }

    /** Natives return synchronously, so a strand never yields. */
    public boolean isYielded() {
        return false;
    }

    public boolean isBlockedOnExtern() {
        return blockedOnExtern;
    }
}

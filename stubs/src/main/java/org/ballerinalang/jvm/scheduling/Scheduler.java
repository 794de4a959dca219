// Stand-in for the language runtime's scheduler (org.ballerinalang.jvm.scheduling): runs queued
// calls on the thread that calls start().
package org.ballerinalang.jvm.scheduling;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;

public class Scheduler {
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    /** When set, start() keeps serving scheduled calls until the JVM exits. */
    public volatile boolean immortal;

    public Scheduler(boolean immortal) {
        this.immortal = immortal;
    }

    public Scheduler(int numThreads, boolean immortal) {
        this(immortal);
    }

    /** Queues fp on a new strand, which is put in params[0]; the call runs in start(). */
    public FutureValue scheduleFunction(Object[] params, FPValue<Object[], Object> fp, Strand parent, BType returnType) {
        FutureValue future = new FutureValue();
        future.strand = new Strand(this, parent, null);
        params[0] = future.strand;
        queue.add(() -> {
            try {
                future.result = fp.call(params);
            } catch (Throwable t) {
                future.panic = t;
            }
        });
        return future;
    }

    public void start() {
        try {
            for (Runnable next = queue.poll(); next != null || immortal; next = queue.poll()) {
                (next == null ? queue.take() : next).run();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

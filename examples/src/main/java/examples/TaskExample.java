/*
 * Initialises the task module and builds a Scheduler object from a TimerConfiguration holding the
 * interval and the recurrence count. It then attaches a Java service whose every call prints the
 * called function's name, a running trigger number and the attachment if one was passed. The main
 * thread waits on a latch set to the recurrence count, which each call counts down, and then stops
 * the scheduler.
 */
package examples;

import java.util.concurrent.CountDownLatch;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BServiceType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Schedules a service on a task Scheduler: args intervalInMillis and noOfRecurrences, and an
 * optional attachment passed to each onTrigger. Prints each trigger and each call's result.
 */
public class TaskExample {

    public static void main(String[] args) throws Exception {
        long interval = Long.parseLong(args[0]);
        long count = Long.parseLong(args[1]);
        Scheduler runtime = new Scheduler(false);
        FutureValue init = runtime.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(p -> ballerina.task.___init.$moduleInit((Strand) p[0]), null), null, BTypes.typeAny);
        runtime.start();
        if (init.panic != null || init.result != null) {
            System.out.println("module init failed: " + (init.panic != null ? init.panic : init.result));
            return;
        }
        ValueCreator task = ValueCreator.getValueCreator("ballerina/task");
        MapValue<String, Object> config = task.createRecordValue("TimerConfiguration");
        config.put("intervalInMillis", interval);
        config.put("noOfRecurrences", count);
        Strand strand = new Strand(runtime);
        ObjectValue scheduler = task.createObjectValue("Scheduler", runtime, strand, null, new Object[]{config, true});

        // The count is cast to int; with 0 recurrences the latch starts open, so the scheduler is
        // stopped straight after starting.
        CountDownLatch done = new CountDownLatch((int) count);
        ObjectValue service = new AbstractObjectValue(new BServiceType("TriggerService", new BPackage("examples", "task", ""), 524288)) {
            public Object call(Strand s, String name, Object... a) {
                // The trigger number is the recurrence count minus the calls still awaited, plus
                // one: with 3 recurrences the first call sees 3 left and prints #1, and the last
                // sees 1 left and prints #3.
                System.out.println(name + " #" + (count - done.getCount() + 1) + (a.length > 0 ? " attachment " + a[0] : ""));
                done.countDown();
                return null;
            }

            public Object get(String field) {
                return null;
            }

            public void set(String field, Object value) {
            }
        };
        // The attachment, when given, follows the service as a second argument with its own true
        // flag; otherwise only the service is passed.
        Object attached = args.length > 2 ? scheduler.call(strand, "attach", service, true, args[2], true)
                : scheduler.call(strand, "attach", service, true);
        System.out.println("attach: " + attached);
        System.out.println("start: " + scheduler.call(strand, "start"));
        done.await();
        System.out.println("stop: " + scheduler.call(strand, "stop"));
    }
}

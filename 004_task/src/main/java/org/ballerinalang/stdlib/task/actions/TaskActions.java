/*
 * Natives that keep one Task per Listener or Scheduler object, stored as native data by init and
 * read back by every other method, so init must succeed before any other call. attach and detach
 * edit the Task's service map; start makes a timer and schedules triggers that run on its thread.
 * Each trigger copies the services under the Task lock, then calls them outside it. stop, pause
 * and resume only flip state under the same lock, and each trigger reads that state before
 * running.
 */
package org.ballerinalang.stdlib.task.actions;

import ballerina.task.___init;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;
import org.quartz.CronExpression;

/**
 * Natives of the task Listener. Each Listener keeps a Task as native data: its schedule (a fixed
 * interval, or a cron expression read by Quartz), the attached services with their attachments,
 * and, while started, a timer whose single thread runs the triggers one at a time.
 */
public class TaskActions {

    /**
     * Native-data key shared by every method here.
     */
    private static final String TASK = "task";

    /** Reads the Listener's configuration; a bad one gives the module Error. */
    public static Object init(ObjectValue listener) {
        MapValue<String, Object> config = (MapValue<String, Object>) listener.get("listenerConfiguration");
        Task task = new Task();
        // An absent noOfRecurrences gives limit 0, which trigger treats as unlimited because it
        // only stops when limit > 0.
        task.limit = config.get("noOfRecurrences") == null ? 0 : (Long) config.get("noOfRecurrences");
        // Only a value that is given is checked, so 0L fails here while an absent value passes.
        if (config.get("noOfRecurrences") != null && task.limit < 1) {
            return error("noOfRecurrences should be a positive integer");
        }
        // Any configuration that is not a TimerConfiguration is read as an appointment.
        if (TypeChecker.checkIsType(config, ___init.$type$TimerConfiguration)) {
            task.interval = (Long) config.get("intervalInMillis");
            // An absent delay makes the first trigger due at once.
            task.delay = config.get("initialDelayInMillis") == null ? 0 : (Long) config.get("initialDelayInMillis");
            if (task.delay < 0) {
                return error("initialDelayInMillis should not be negative");
            }
        } else {
            Object details = config.get("appointmentDetails");
            // appointmentDetails is either a ready cron string or an AppointmentData record turned
            // into one by cronOf.
            String cron = details instanceof String ? (String) details : cronOf((MapValue<String, Object>) details);
            try {
                task.cron = new CronExpression(cron);
            } catch (ParseException e) {
                // The parser's message is appended, so callers can only rely on the prefix.
                return error("invalid cron expression '" + cron + "': " + e.getMessage());
            }
        }
        // Only reached on success, so a rejected configuration leaves no Task behind.
        listener.addNativeData(TASK, task);
        return null;
    }

    /** Absent parts: seconds 0, year left out, days "?" on the side not given, others "*". */
    private static String cronOf(MapValue<String, Object> data) {
        String daysOfWeek = (String) data.get("daysOfWeek");
        // Quartz requires "?" in one of the two day fields. For example, {seconds: "*"} gives "* *
        // * * * ?", while a daysOfWeek "MON" alone gives "0 * * ? * MON".
        String daysOfMonth = (String) data.getOrDefault("daysOfMonth", daysOfWeek == null ? "*" : "?");
        return data.getOrDefault("seconds", "0") + " " + data.getOrDefault("minutes", "*") + " "
                + data.getOrDefault("hours", "*") + " " + daysOfMonth + " " + data.getOrDefault("month", "*") + " "
                + (daysOfWeek == null ? "?" : daysOfWeek) + (data.get("year") == null ? "" : " " + data.get("year"));
    }

    public static Object attach(ObjectValue listener, ObjectValue service, MapValue attachment) {
        Task task = (Task) listener.getNativeData(TASK);
        synchronized (task) {
            // Re-attaching a service replaces its attachment and keeps its place in the
            // LinkedHashMap, whose order is the call order of each trigger.
            task.services.put(service, attachment);
        }
        return null;
    }

    public static Object detach(ObjectValue listener, ObjectValue service) {
        Task task = (Task) listener.getNativeData(TASK);
        synchronized (task) {
            // A trigger already running keeps its own copy of the services, so a removal takes
            // effect from the next trigger.
            if (!task.services.containsKey(service)) {
                return error("the service is not attached");
            }
            task.services.remove(service);
        }
        return null;
    }

    public static Object start(ObjectValue listener) {
        Task task = (Task) listener.getNativeData(TASK);
        synchronized (task) {
            // After the recurrence limit cancels the timer, task.timer stays set, so start reports
            // already started until stop is called.
            if (task.timer != null) {
                return error("the task is already started");
            }
            // A daemon thread, so an unstopped task does not keep the JVM alive.
            Timer timer = new Timer("task", true);
            task.timer = timer;
            // Reset so each start gets the full noOfRecurrences again.
            task.runs = 0;
            if (task.cron == null) {
                // Timer.schedule with a period runs with fixed delay: each run is due one interval
                // after the previous one actually started.
                timer.schedule(trigger(task, timer), task.delay, task.interval);
            } else {
                // Cron tasks are scheduled one time at a time, and each trigger schedules the
                // next.
                scheduleNext(task, timer);
            }
        }
        return null;
    }

    public static Object stop(ObjectValue listener) {
        Task task = (Task) listener.getNativeData(TASK);
        synchronized (task) {
            if (task.timer == null) {
                return error("the task is not started");
            }
            task.timer.cancel();
            // Clearing the field makes a trigger still in progress skip its rescheduling, because
            // it compares task.timer with its own timer.
            task.timer = null;
            // Cleared so a later start does not begin paused.
            task.paused = false;
        }
        return null;
    }

    /** While paused, due triggers are skipped and not counted. */
    public static Object pause(ObjectValue listener) {
        Task task = (Task) listener.getNativeData(TASK);
        synchronized (task) {
            if (task.timer == null || task.paused) {
                return error(task.timer == null ? "the task is not started" : "the task is already paused");
            }
            task.paused = true;
        }
        return null;
    }

    public static Object resume(ObjectValue listener) {
        Task task = (Task) listener.getNativeData(TASK);
        synchronized (task) {
            // A stopped task is never paused, so resume on it reports "not paused".
            if (!task.paused) {
                return error("the task is not paused");
            }
            task.paused = false;
        }
        return null;
    }

    private static void scheduleNext(Task task, Timer timer) {
        // getNextValidTimeAfter returns null when the expression has no later time; then nothing
        // is scheduled and the timer stays idle.
        Date next = task.cron.getNextValidTimeAfter(new Date());
        if (next != null) {
            timer.schedule(trigger(task, timer), next);
        }
    }

    /**
     * One trigger: each attached service's onTrigger runs on a new strand, with its attachments
     * (each followed by true). A panic or error in one is printed and the others still run. After
     * noOfRecurrences triggers the timer ends; otherwise an appointment schedules its next time.
     */
    private static TimerTask trigger(Task task, Timer timer) {
        return new TimerTask() {
            @Override
            public void run() {
                List<Map.Entry<ObjectValue, MapValue>> services;
                boolean fire;
                synchronized (task) {
                    // Ignores a trigger from a timer that was stopped or replaced.
                    if (task.timer != timer) {
                        return;
                    }
                    fire = !task.paused;
                    // Copied so services run without holding the lock, and attach or detach cannot
                    // change the map during the loop.
                    services = new ArrayList<>(task.services.entrySet());
                }
                // A paused trigger iterates nothing but still reaches the rescheduling step below,
                // so a cron schedule keeps going.
                for (Map.Entry<ObjectValue, MapValue> entry : fire ? services : List.<Map.Entry<ObjectValue, MapValue>>of()) {
                    List<Object> args = new ArrayList<>();
                    if (entry.getValue() != null) {
                        // Each attachment value, in map order, is passed followed by true; for
                        // example, values "x" and 7L give ["x", true, 7L, true].
                        for (Object attachment : entry.getValue().values()) {
                            args.add(attachment);
                            args.add(true);
                        }
                    }
                    try {
                        Object result = entry.getKey().call(new Strand(null), "onTrigger", args.toArray());
                        // An error result is handled like a panic.
                        if (result instanceof ErrorValue) {
                            throw (ErrorValue) result;
                        }
                    } catch (Throwable e) {
                        System.err.println("error: task onTrigger failed: " + e.getMessage());
                    }
                }
                synchronized (task) {
                    // Only fired triggers count. With limit 3, the third fired trigger makes runs
                    // 3 and cancels the timer.
                    if (fire && task.limit > 0 && ++task.runs >= task.limit) {
                        timer.cancel();
                    } else if (task.cron != null && task.timer == timer) {
                        scheduleNext(task, timer);
                    }
                }
            }
        };
    }

    private static ErrorValue error(String message) {
        // Builds the module Error with reason "{ballerina/task}Error" and the text in a Detail
        // record's message field.
        MapValue<String, Object> detail = ValueCreator.getValueCreator("ballerina/task").createRecordValue("Detail");
        detail.put("message", message);
        return new ErrorValue(___init.$type$Error, "{ballerina/task}Error", detail);
    }

    /** The native side of one Listener. */
    private static class Task {
        /**
         * Period in milliseconds for interval tasks.
         */
        long interval;
        long delay;
        /**
         * 0 means no limit.
         */
        long limit;
        /**
         * Fired triggers since the last start.
         */
        long runs;
        /**
         * Null for interval tasks; this field chooses between the two scheduling paths.
         */
        CronExpression cron;
        final Map<ObjectValue, MapValue> services = new LinkedHashMap<>();
        /**
         * Null exactly when the task is not started.
         */
        Timer timer;
        boolean paused;
    }
}

package com.huawei.skytone.framework.task;

import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Generic task executor helper, providing tool methods for task cancellation, scheduling, and managing parallel tasks.
 *
 */
public abstract class TaskRunner<T, U> {
    private static final String TAG = "Task";

    /**
     * Task Executor Thread Pool
     */
    protected static final TaskThreadPool executor = new TaskThreadPool();

    /**
     * Timing task timer
     */
    protected static final Timer timer = new Timer("Hiskytone_Task_executor_timer");

    /**
     * Lock object
     */
    private final Object lock = new Object();

    /**
     * Key for a null parameter; a non-null parameter whose hashCode is Integer.MIN_VALUE shares
     * its slot.
     */
    private static final Integer NULL_KEY = Integer.MIN_VALUE;

    /**
     * Inner type, representing tasks to be performed for different parameters
     */
    private class TaskSlot {
        /**
         * Is a task running
         */
        private volatile boolean running = false;

        /**
         * Asynchronous state of the mission
         */
        private AsyncTasks<T> future = null;
    }

    /**
     * Slots are keyed by parameter hashCode only, so unequal parameters with equal hash codes
     * share one slot and block each other. Guarded by lock.
     */
    private final Map<Integer, TaskSlot> slots = new HashMap<>();

    /**
     * Current parameters
     */
    private U currentArg;

    private static final class TaskThreadPool extends AbstractThreadPool {
        private TaskThreadPool() {
            // Shared by every TaskRunner instance: three core threads and six at most.
            super(3, 6, "task", 50);
        }
    }

    private Integer keyOf(U param) {
        // Example: a string parameter maps to its hash code, and null maps to NULL_KEY.
        return param == null ? NULL_KEY : param.hashCode();
    }

    /**
     * Creates the slot on demand, so even read-only queries such as isRunning leave an entry in
     * the map.
     */
    private TaskSlot slotFor(Integer p) {
        TaskSlot ts;
        synchronized (lock) {
            ts = slots.get(p);
            if (ts == null) {
                ts = new TaskSlot();
                slots.put(p, ts);
            }
        }
        return ts;
    }

    /**
     * Cancel current task
     *
     * @return the cancelled task, or null if there was none
     */
    public AsyncTasks<T> cancel() {
        // Cancel the task and drop its slot, so that a new task can be started afterwards
        synchronized (lock) {
            // Acts only on the slot of the parameter most recently started, not on tasks started
            // earlier for other parameters.
            Integer arg = keyOf(currentArg);
            TaskSlot slot = slotFor(arg);

            AsyncTasks<T> task = slot.future;
            if (task != null) {
                // The cancelled task is completed with result code 3 and a null value before its
                // slot is dropped.
                task.setResult(3, null);
            }
            // Removing the slot clears the running flag, so the next start for this parameter
            // creates a new task even if the old one is still working.
            slots.remove(arg);
            return task;
        }
    }

    /**
     * If the current task is running, sets the given result on its AsyncTasks and returns it (null if it has none);
     * otherwise returns a new AsyncTasks holding the given result
     *
     * @param result default result
     * @return Getting the current task status
     */
    protected AsyncTasks<T> obtainFuture(T result) {
        synchronized (lock) {
            Integer arg = keyOf(currentArg);
            TaskSlot slot = slotFor(arg);
            // While running, the default result is set on the running task's future, which is
            // returned even when it is null.
            if (slot.running) {
                if (slot.future != null) {
                    slot.future.setResult(0, result);
                }
                return slot.future;
            } else {
                // When nothing is running a new future is returned, already completed with code 0
                // and the given result.
                AsyncTasks<T> future = new AsyncTasks<>();
                future.setResult(0, result);
                return future;
            }
        }
    }

    /**
     * Is the current task running
     *
     * @return Is the current task running
     */
    public boolean isRunning() {
        synchronized (lock) {
            Integer arg = keyOf(currentArg);
            TaskSlot slot = slotFor(arg);

            return slot.running;
        }
    }

    /**
     * Set the timeout period of the task, then cancel it if the task exceeds the timeout
     *
     * @param future The task
     * @param timeout timeout in milliseconds; nothing is scheduled if it is not positive
     */
    protected void scheduleTimeout(final AsyncTasks future, long timeout) {
        if (future == null) {
            return;
        }
        if (timeout <= 0) {
            return;
        }
        // The shared Timer runs every timeout on one thread, so a slow timeout action delays the
        // others.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger2.info(TAG, "setTimeOut");
                // Result code 2 marks a timeout; cancel(false) does not interrupt a task that is
                // already executing.
                future.setResult(2, null);
                future.cancel(false);
            }
        }, timeout);
    }

    /**
     * The same as {@link #start(Object)}.
     *
     * @param args task parameter
     * @return task result
     */
    protected AsyncTasks<T> start4(U args) {
        return start(args);
    }

    /**
     * Start a task. If a task for the same parameter is executing, no new task is started and the executing task is
     * returned
     *
     * @param args task parameter
     * @return task result
     */
    protected AsyncTasks<T> start(U args) {
        final Integer arg = keyOf(args);
        Logger2.info(TAG, "start task:" + arg);

        synchronized (lock) {
            final TaskSlot slot = slotFor(arg);

            // A running slot without a future is treated as idle, so createTask is called again.
            if (slot.running && slot.future != null) {
                Logger2.info(TAG, "start not executed, for there is a executing task");
            } else {
                slot.running = true;
                // currentArg is updated only when a new task starts; cancel, isRunning and
                // obtainFuture then refer to this parameter.
                currentArg = args;
                AsyncTasks<T> future = createTask(args);
                if (future != null) {
                    // The running flag is cleared in the completion callback under the same lock,
                    // so a later start can create a new task.
                    future.addCallback(new ValueConsumer<AsyncTasks.TaskResult<T>>() {
                        @Override
                        public void accept(AsyncTasks.TaskResult<T> tResult) {
                            Logger2.debug(TAG, "task accept result");
                            synchronized (lock) {
                                slot.running = false;
                            }
                        }
                    });

                }
                // A null from createTask is stored as is and leaves running set to true.
                slot.future = future;
            }
            return slot.future;
        }
    }

    /**
     * Creates the task for the given parameter
     *
     * @param args task parameter
     * @return task objects
     */
    protected abstract AsyncTasks<T> createTask(U args);
}

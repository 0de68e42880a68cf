/*
 * Runs at most one asynchronous task per key. start2 gets a future from the subclass's executeTask
 * and records it, with a running flag, in that key's TaskState. While the flag is set, later
 * callers get the recorded future back. A callback on the future clears the flag when the task
 * finishes, and cancel completes the future with code 3 and drops the key's state.
 */
package com.huawei.skytone.framework.ability.concurrent;

import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 管理异步任务，同一 key 的任务正在执行时不重复启动
 **/
@Deprecated
public abstract class KeyedTask<T, U> {
    // key 为 null 时使用的哈希值
    private final static Integer EMPTY_KEY_HASH = Integer.MIN_VALUE;
    /**
     * This executor is static, so all KeyedTask instances and subclasses share it.
     */
    protected final static TaskExecutor executor = new TaskExecutor();
    private static final String TAG = "Task";
    private final Object lock = new Object();
    /**
     * States are stored by hash rather than by key, so two keys with equal hashCode share one
     * TaskState.
     */
    private final Map<Integer, TaskState> states = new HashMap<Integer, TaskState>();

    private Integer keyHash(U key) {
        return key == null ? EMPTY_KEY_HASH : key.hashCode();
    }

    /**
     * The first lookup creates and stores an idle state, so callers never get null; callers that
     * already hold the lock re-enter it here without blocking.
     */
    private TaskState stateFor(Integer keyHash) {
        synchronized (this.lock) {
            TaskState state = this.states.get(keyHash);
            if (state == null) {
                state = new TaskState();
                states.put(keyHash, state);
            }
            return state;
        }
    }

    /**
     * cancel
     *
     * @param id TaskKey
     * @return AsyncTask
     */
    public AsyncTasks<T> cancel(U id) {
        synchronized (this.lock) {
            Integer keyHash = this.keyHash(id);
            TaskState state = this.stateFor(keyHash);
            AsyncTasks<T> task = TaskState.getFuture(state);
            if (task != null) {
                task.complete(3, null);
            }
            // Removing the entry means the next isRunning or start2 call builds a fresh idle
            // state, whether or not the cancelled task's callback ever runs.
            states.remove(keyHash);
            return task;
        }
    }

    /**
     * isRunning
     *
     * @param id TaskKey
     * @return boolean
     */
    public boolean isRunning(U id) {
        synchronized (this.lock) {
            return TaskState.isRunning(this.stateFor(this.keyHash(id)));
        }
    }

    /**
     * start
     *
     * @param id TaskKey
     * @return AsyncTask
     */
    protected AsyncTasks<T> start2(final U id) {
        final Integer keyHash = this.keyHash(id);
        Logger2.info(TAG, "start task:" + keyHash);
        synchronized (this.lock) {
            final TaskState state = this.stateFor(keyHash);
            // Both checks are needed: if executeTask returned null, the flag stays set with no
            // future, so the next call runs the task again.
            if (TaskState.isRunning(state) && TaskState.getFuture(state) != null) {
                // has running and submited, will not execute
                Logger2.info(TAG, "start not executed, for there is a executing task");
            } else {
                // not running, will execute, get the async result
                TaskState.setRunning(state, true);
                final AsyncTasks<T> future = this.executeTask(id);
                if (future != null) {
                    future.addCallback(new ValueConsumer<AsyncTasks.TaskResult<T>>() {
                        @Override
                        public void accept(AsyncTasks.TaskResult<T> result) {
                            Logger2.debug(TAG, "task accept result");
                            // Taking the same lock as start2 keeps this reset from interleaving
                            // with another caller's check-then-start.
                            synchronized (KeyedTask.this.lock) {
                                TaskState.setRunning(state, false);
                            }
                        }
                    });
                }
                TaskState.setFuture(state, future);
            }
            // For a duplicate start this returns the earlier caller's future, not a new one.
            return TaskState.getFuture(state);
        }
    }

    protected abstract AsyncTasks<T> executeTask(U id);

    private static class TaskState<T> {

        private volatile boolean running = false;
        private AsyncTasks<T> future = null;

        static boolean isRunning(TaskState ins) {
            return ins.running;
        }

        static AsyncTasks getFuture(TaskState ins) {
            return ins.future;
        }

        static void setRunning(TaskState ins, boolean val) {
            ins.running = val;
        }

        static void setFuture(TaskState ins, AsyncTasks future) {
            ins.future = future;
        }
    }

    private static final class TaskExecutor extends AbstractThreadPool {

        private TaskExecutor() {
            super(3, 6, "task_Executor", 50);
        }
    }
}

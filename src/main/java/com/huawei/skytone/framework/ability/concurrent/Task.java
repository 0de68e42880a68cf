/*
 * Starts asynchronous work through a subclass's execute and merges overlapping calls for an equal
 * parameter onto one Promise. Per-key status slots, guarded by one lock, record whether a call is
 * running, its parameter and its promise; the promise's completion callback clears the running
 * flag so the next start runs again.
 */
package com.huawei.skytone.framework.ability.concurrent;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;

/** 任务类定义：每个任务，能被对应的线程池执行.
 *
 * @param <T> 返回的任务结果
 * @param <U> 执行任务的参数
 */
public abstract class Task<T, U> {
    private final Object lock = new Object();
    private final Map<Integer, TaskStatus> statusMap = new HashMap<>();
    /**
     * Key for a null parameter; a non-null parameter whose hashCode is Integer.MIN_VALUE shares
     * this slot.
     */
    private static final Integer nullKey = Integer.MIN_VALUE;
    /**
     * Static, so one executor instance is shared by every Task subclass.
     */
    protected static final TaskExecutor executor = new TaskExecutor();

    /**
     * 开启任务，并返回任务执行结果.
     *
     * @param param 任务的参数
     * @return Promise 返回的任务结果
     */
    public Promise<T> start(U param) {
        // Parameters with equal hashCode share one status slot; only an equal parameter reuses
        // the running promise.
        Integer key = keyOf(param);
        Logger.info("Task", "start task:" + key);
        synchronized (lock) {
            final TaskStatus status = getOrCreateStatus(key);
            // While a call is running for an equal parameter, its existing promise is returned
            // instead of starting again.
            if (status.executing && status.promise != null) {
                // A different parameter with a colliding hashCode is executed directly; its
                // promise is neither stored nor tracked, and the slot stays with the running call.
                if (param == null ? status.param != null : !param.equals(status.param)) {
                    return execute(param);
                }
                Logger.info("Task", "start not executed, for there is a executing task");
            } else {
                status.executing = true;
                status.param = param;
                final Promise<T> promise = execute(param);
                // If execute returns null, no callback is attached and executing stays set, yet
                // the next start still runs again because the stored promise is null.
                if (promise != null) {
                    promise.thenAccept(
                            new Consumer<Promise.Result<T>>() {
                                @Override
                                public void accept(Promise.Result<T> tResult) {
                                    handleResult(tResult);
                                }

                                public void handleResult(Promise.Result<T> tResult) {
                                    Logger.buildHeader("Task", "task accept result");
                                    // Clearing the flag under the same lock orders it with the
                                    // check in start; the stored promise and parameter remain in
                                    // the slot until replaced.
                                    synchronized (lock) {
                                        status.executing = false;
                                    }
                                }
                            });
                }
                status.promise = promise;
            }
            return status.promise;
        }
    }

    /**
     * 子类定义具体的任务实现.
     *
     * @param param 需要执行的任务
     * @return 任务执行结果
     */
    protected abstract Promise<T> execute(U param);

    private Integer keyOf(U param) {
        return param == null ? nullKey : param.hashCode();
    }

    private TaskStatus getOrCreateStatus(Integer key) {
        synchronized (lock) {
            TaskStatus status = statusMap.get(key);
            if (status == null) {
                status = new TaskStatus();
                statusMap.put(key, status);
            }
            return status;
        }
    }

    /**
     * 任务是否正在执行.
     * @param param 传入的任务
     * @return true: 当前任务正在执行
     */
    public boolean isExecuting(U param) {
        // The lookup creates an empty slot for an unseen parameter, so this answers false and
        // leaves that slot in the map.
        synchronized (lock) {
            TaskStatus status = getOrCreateStatus(keyOf(param));
            return status.executing;
        }
    }

    class TaskStatus {
        private volatile boolean executing = false;
        private Promise<T> promise = null;
        private U param = null;

        private TaskStatus() {}
    }

    /** Task任务执行器. */
    public static final class TaskExecutor extends ThreadExecutor {
        /**
         * The private constructor lets only Task build this executor; the arguments go unchanged
         * to ThreadExecutor.
         */
        private TaskExecutor() {
            super(3, 6, "task_Executor", 50);
        }
    }
}

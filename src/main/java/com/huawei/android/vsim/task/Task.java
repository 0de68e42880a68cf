/*
 * Base for asynchronous tasks that stop the same argument from being started twice at once. Each
 * argument maps to a TaskStatus, keyed by its hash code or by a fixed key for null, which holds a
 * running flag and the current promise. start2 returns the existing promise while a run is active;
 * otherwise it calls the subclass's execute and clears the flag when that promise delivers a
 * result. The last argument passed to start2 is remembered, and isExecuting, cancel2 and
 * deliverResult act only on its status. Status access is guarded by a per-instance lock, while the
 * executor and the timer are static and shared by every subclass.
 */
package com.huawei.android.vsim.task;

import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Task<T, U> {
    protected static final TaskExecutor executor = new TaskExecutor();

    static final class TaskExecutor extends ThreadExecutor {
        private TaskExecutor() {
            super(3, 6, "task", 50);
        }
    }

    protected static final Timer timer = new Timer("Hiskytone_Task_executor_timer");
    /**
     * Key used for a null argument; an argument whose hashCode is Integer.MIN_VALUE, or any two
     * arguments with equal hash codes, share one status.
     */
    private static final Integer nullKey = Integer.MIN_VALUE;

    private final Object lock = new Object();
    private final Map<Integer, TaskStatus> taskStatuses = new HashMap<>();
    private U lastParam;

    class TaskStatus {
        private volatile boolean running = false;
        private Promise<T> promise = null;

        private TaskStatus() {
        }
    }

    protected abstract Promise<T> execute(U param);

    /**
     * 启动当前任务，返回的T为该任务的promise
     *
     * 该start方法为同一个任务参数提供支持，即同一个参数在一个任务队列中，只能有一个实例在执行
     * 如果一个任务已经被start过，并且仍在执行，调用该方法无法触发任何行为
     *
     * @return promise
     */
    protected Promise<T> start2(U param) {
        Integer key = toKey(param);
        Logger.i("Task", "start task:" + key);
        synchronized (lock) {
            TaskStatus status = getStatus(key);

            // Both conditions are required: if execute returned null, the promise is null, so a
            // new start runs even though running is still true.
            if (status.running && status.promise != null) {
                Logger.i("Task", "start not executed, for there is a executing task");
                return status.promise;
            }

            status.running = true;
            // Recorded before execute, so isExecuting, cancel2 and deliverResult then refer to
            // this argument.
            lastParam = param;
            // execute runs while the lock is held, so other starts and status queries wait until
            // it returns.
            Promise<T> promise = execute(param);

            if (promise != null) {
                promise.thenAccept(new Consumer<Promise.Result<T>>() {
                    @Override
                    public void accept(Promise.Result<T> result) {
                        handleResult(result);
                    }

                    public void handleResult(Promise.Result<T> result) {
                        Logger.d("Task", "task accept result");
                        synchronized (lock) {
                            // Taken under the same lock so the flag change is ordered with start2
                            // checks on other threads.
                            status.running = false;
                        }
                    }
                });
            }
            status.promise = promise;
            return status.promise;
        }
    }

    private Integer toKey(U param) {
        return param == null ? nullKey : param.hashCode();
    }

    private TaskStatus getStatus(Integer key) {
        synchronized (lock) {
            TaskStatus status = taskStatuses.get(key);
            if (status == null) {
                status = new TaskStatus();
                taskStatuses.put(key, status);
            }
            return status;
        }
    }

    /**
     * 当前任务是否正在执行，只针对最后一次调用start方法的参数
     *
     * @return 是否正在执行
     */
    public boolean isExecuting() {
        synchronized (lock) {
            TaskStatus status = getStatus(toKey(lastParam));
            return status.running;
        }
    }

    /**
     * 取消当前任务，返回当前任务的promise，如果当前任务没有start，无法进行取消，将会返回Promise为空，
     *
     * 该方法只针对最后一次调用start方法的参数进行取消
     * @return promise
     */
    public Promise<T> cancel2() {
        synchronized (lock) {
            int key = toKey(lastParam);
            Promise<T> promise = getStatus(key).promise;
            if (promise != null) {
                // Status 3 completes the promise, and removing the entry means the next start2
                // with this argument begins with a fresh status.
                promise.complete(3, null);
            }
            taskStatuses.remove(key);
            return promise;
        }
    }

    protected Promise<T> deliverResult(T result) {
        synchronized (lock) {
            TaskStatus status = getStatus(toKey(lastParam));
            Promise<T> promise;
            // While running, the live promise itself gets the result; otherwise a new promise
            // already completed with the result is returned.
            if (status.running) {
                if (status.promise != null) {
                    status.promise.complete(0, result);
                }
                promise = status.promise;
            } else {
                promise = new Promise<>();
                promise.complete(0, result);
            }
            return promise;
        }
    }

    protected void scheduleTimeout(final Promise<T> promise, long time) {
        // A null promise or a time of zero or less schedules nothing.
        if (promise != null && time > 0) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Logger.i("Task", "setTimeOut");
                    // Runs on the shared timer thread once time milliseconds have passed.
                    promise.complete(2, null);
                    promise.cancel(false);
                }
            }, time);
        }
    }
}

/*
 * Base for asynchronous jobs that are deduplicated by the hash code of their parameter. While a
 * job with an equal-hash parameter is running, startTask hands back its promise instead of calling
 * execute again. One lock guards a map from key to TaskStatus (a running flag and a promise) and
 * also currentParam. currentParam is the last parameter that actually started a run, and
 * isRunning, cancel and completeWith all act on its entry. The running flag clears once the
 * promise from execute delivers a result.
 */
package com.huawei.skytone.framework.task;

import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * <p>
 * 异步任务，具有以下特点：
 *
 * 1、可以平滑取消；
 * 2、重入时不会重复执行；
 * 3、使用方便，只需要复用startTask()，completeWith()和cancel();
 * 4、可以设置TimeOut；
 * </p>
 *
 */
public abstract class Task<T, U> {

    final private Object lock = new Object();

    static public final class TaskExecutor extends ThreadExecutor {
        private TaskExecutor() {
            super(3, 6, "task", 50);
        }
    }

    protected static final TaskExecutor executor = new TaskExecutor();
    protected static final Timer timer = new Timer("Hiskytone_Task_" + "executor_timer");
    /**
     * A null parameter maps to this key, so it shares a slot with any parameter whose hashCode is
     * Integer.MIN_VALUE. Parameters with equal hash codes share one status even if they are not
     * equal.
     */
    private static final Integer NULL_HASH_KEY = Integer.MIN_VALUE;

    private U currentParam;
    private final Map<Integer, TaskStatus> taskStatuses = new HashMap<Integer, TaskStatus>();

    class TaskStatus {
        private volatile boolean running = false;
        private Promise<T> promise = null;
    }

    /**
     * 执行主任务，子类需要实现其逻辑
     *
     * @param param - parameter
     * @return -
     */
    protected abstract Promise<T> execute(U param);


    /**
     * 开始任务
     *
     * @param param - Task param
     * @return Promise
     */
    public Promise<T> startTask(U param) {
        Integer key = hashKeyOf(param);
        Logger.info("Task", "start task:" + key);
        synchronized (lock) {
            TaskStatus status = getStatus(key);
            // A null promise does not count as running, so a later start calls execute again.
            if (status.running && status.promise != null) {
                Logger.info("Task", "start not executed, for there is a executing task");
            } else {
                status.running = true;
                // Each run that starts overwrites this, so the single-key methods then follow the
                // newest run even while older keys are still running.
                currentParam = param;
                // execute runs while the lock is held. Because the lock is reentrant, a
                // completeWith call made on the same thread inside execute does not deadlock.
                Promise<T> promise = execute(param);
                if (promise != null) {
                    promise.thenAccept(new Consumer<Promise.Result<T>>() {

                        @Override
                        public void accept(Promise.Result<T> result) {
                            Logger.buildHeader("Task", "task accept result");

                            synchronized (lock) {
                                // This re-takes the lock on whichever thread delivers the result.
                                // It writes to the captured status object, which may already have
                                // been removed from the map by cancel.
                                status.running = false;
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
     * Return Task Param HashKey
     *
     * @param param Task param
     * @return Task Param HashKey
     */
    private Integer hashKeyOf(U param) {
        return param == null ? NULL_HASH_KEY : param.hashCode();
    }

    /**
     * Creates an empty entry for an unseen key, so queries also add entries to the map.
     */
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
     * 检查是否有任务在执行
     *
     * @return -
     */
    public boolean isRunning() {
        synchronized (lock) {
            return getStatus(hashKeyOf(currentParam)).running;
        }
    }

    /**
     * 取消正在进行的任务
     *
     * @return -
     */
    public Promise<T> cancel() {
        synchronized (lock) {
            Integer key = hashKeyOf(currentParam);
            Promise<T> promise = getStatus(key).promise;
            if (promise != null) {
                // Completes with result code 3 and a null value.
                promise.complete(3, null);
            }
            // With the entry removed, the next startTask for this key calls execute afresh.
            taskStatuses.remove(key);
            return promise;
        }
    }

    /**
     * 进行本次任务的结果回调
     *
     * @param result - Result this task
     * @return Promise
     */
    protected Promise<T> completeWith(T result) {
        synchronized (lock) {
            TaskStatus status = getStatus(hashKeyOf(currentParam));
            if (status.running) {
                if (status.promise != null) {
                    status.promise.complete(0, result);
                }
                return status.promise;
            } else {
                // When nothing is running, the result goes into a new, already-completed promise
                // that is not stored.
                Promise<T> promise = new Promise<T>();
                promise.complete(0, result);
                return promise;
            }
        }
    }

}

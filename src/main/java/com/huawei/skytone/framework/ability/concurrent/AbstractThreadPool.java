/*
 * A ThreadExecutor subtype whose three constructors pass core size, maximum size, name and queue
 * size straight through; two of them take the last two arguments in opposite order. The nested
 * callbacks add no methods to OnResultListener.
 */
package com.huawei.skytone.framework.ability.concurrent;

/**
 * 线程池，规则同 {@link ThreadExecutor}.
 */
public class AbstractThreadPool extends ThreadExecutor {
    public AbstractThreadPool(int coreSize, int maxSize, String name) {
        super(coreSize, maxSize, name);
    }

    public AbstractThreadPool(int coreSize, int maxSize, String name, int queueSize) {
        super(coreSize, maxSize, name, queueSize);
    }

    public AbstractThreadPool(int coreSize, int maxSize, int queueSize, String name) {
        super(coreSize, maxSize, queueSize, name);
    }

    /**
     * 带超时的任务结果回调：结果与超时只会通知其一.
     *
     * @param <T> 结果类型
     */
    public interface ResultCallback<T> extends OnResultListener<T> {
    }

    /**
     * 任务结果回调
     *
     * @param <T> 结果类型
     */
    public interface Callback<T> extends ResultCallback<T> {
    }
}

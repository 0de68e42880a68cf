/*
 * Adds no behaviour: both constructors pass the core size, maximum size, name and optional queue
 * size straight to the framework thread pool.
 */
package com.huawei.hicloud.base.concurrent;

/**
 * 线程池，规则同 {@link com.huawei.skytone.framework.ability.concurrent.ThreadExecutor}.
 */
public class ThreadExecutor extends com.huawei.skytone.framework.ability.concurrent.ThreadExecutor {
    public ThreadExecutor(int coreSize, int maxSize, String name) {
        super(coreSize, maxSize, name);
    }

    public ThreadExecutor(int coreSize, int maxSize, String name, int queueSize) {
        super(coreSize, maxSize, name, queueSize);
    }
}

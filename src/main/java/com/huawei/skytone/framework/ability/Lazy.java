/*
 * Builds the value on the first get() and returns that same instance afterwards, with every get()
 * holding one private lock.
 */
package com.huawei.skytone.framework.ability;

/**
 * 延迟对象
 */
public abstract class Lazy<T> {

    private final Object lock = new Object();

    private volatile T value;

    /**
     * 获取延迟对象
     *
     * @return 延迟对象
     */
    public final T get() {
        synchronized (lock) {
            // A null from create() is not cached, so create() runs again on the next call.
            if (value == null) {
                value = create();
            }

            return value;
        }
    }

    /**
     * 创建延迟对象
     *
     * @return 延迟对象
     */
    protected abstract T create();
}

/*
 * Process-wide pool named "global", created once with 15, 20 and 100; all three static accessors
 * return that one instance.
 */
package com.huawei.skytone.framework.ability.concurrent;

public abstract class GlobalExecutor extends AbstractThreadPool {
    private static final GlobalExecutor INSTANCE = new GlobalExecutor() {
    };

    private GlobalExecutor() {
        super(15, 20, 100, "global");
    }

    public static GlobalExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance().
     */
    public static GlobalExecutor getInstance4() {
        return INSTANCE;
    }

    public static GlobalExecutor getExecutor() {
        return INSTANCE;
    }
}

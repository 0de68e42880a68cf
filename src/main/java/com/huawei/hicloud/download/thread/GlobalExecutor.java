/*
 * Holds one shared ThreadExecutor named "global", created when the class loads and reached only
 * through getInstance.
 */
package com.huawei.hicloud.download.thread;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;

/**
 * 全局线程池
 *
 */
public class GlobalExecutor extends ThreadExecutor {
    private static final GlobalExecutor INSTANCE = new GlobalExecutor();

    public static GlobalExecutor getInstance() {
        return INSTANCE;
    }

    private GlobalExecutor() {
        super(15, 20, "global", 100);
    }
}

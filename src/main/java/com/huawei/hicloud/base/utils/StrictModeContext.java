/*
 * Lets disk reads through StrictMode for one scope: allowDiskReads relaxes the current thread's
 * policy and keeps the old one, and close puts the old one back. It is meant for
 * try-with-resources on the same thread.
 */
package com.huawei.hicloud.base.utils;

import android.os.StrictMode;

import java.io.Closeable;

/**
 * 在 try-with-resources 中临时放宽 StrictMode 的线程策略，关闭时恢复原策略.
 */
public final class StrictModeContext implements Closeable {
    private final StrictMode.ThreadPolicy oldPolicy;

    private StrictModeContext(StrictMode.ThreadPolicy oldPolicy) {
        this.oldPolicy = oldPolicy;
    }

    /**
     * 允许当前线程读磁盘，直到返回的对象被关闭.
     *
     * @return 关闭时恢复原策略
     */
    public static StrictModeContext allowDiskReads() {
        // allowThreadDiskReads hands back the policy that was active before, so nested scopes undo
        // their changes in reverse order.
        return new StrictModeContext(StrictMode.allowThreadDiskReads());
    }

    @Override
    public void close() {
        // Only the thread that called close is affected, so closing on another thread leaves the
        // relaxed policy in place.
        StrictMode.setThreadPolicy(oldPolicy);
    }
}

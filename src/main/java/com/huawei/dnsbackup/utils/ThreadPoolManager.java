/*
 * Singleton holder for a cached thread pool, created in the private constructor; such a pool makes
 * threads on demand and reuses idle ones.
 */
package com.huawei.dnsbackup.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {

    /**
     * constructor, creates a cached thread pool
     */
    private ThreadPoolManager() {
        executor = Executors.newCachedThreadPool();
    }

    private static ThreadPoolManager instance = null;

    private ExecutorService executor = null;
}

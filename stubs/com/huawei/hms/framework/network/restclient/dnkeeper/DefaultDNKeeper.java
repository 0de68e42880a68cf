/*
 * Stand-in for DefaultDNKeeper of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.dnkeeper), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.dnkeeper;

import android.content.Context;

/**
 * The default DN keeper, one per process.
 */
public class DefaultDNKeeper {
    private static volatile DefaultDNKeeper instance;

    private int timeoutMillis;

    private DefaultDNKeeper() {
    }

    public static DefaultDNKeeper getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultDNKeeper.class) {
                if (instance == null) {
                    instance = new DefaultDNKeeper();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the lookup timeout in milliseconds.
     */
    public DefaultDNKeeper init(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }
}

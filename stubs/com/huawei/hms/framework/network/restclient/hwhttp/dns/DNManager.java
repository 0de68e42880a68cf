/*
 * Stand-in for DNManager of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp.dns), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

import android.content.Context;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;

/**
 * The domain-name resolver manager: holds the context and the DN keeper it was set up with.
 * Names resolve through the system resolver here.
 */
public class DNManager {
    private static final DNManager INSTANCE = new DNManager();

    private Context context;

    private DefaultDNKeeper dnKeeper;

    public static DNManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, DefaultDNKeeper dnKeeper) {
        this.context = context == null ? null : context.getApplicationContext();
        this.dnKeeper = dnKeeper;
    }

    public synchronized DefaultDNKeeper getDnKeeper() {
        return dnKeeper;
    }
}

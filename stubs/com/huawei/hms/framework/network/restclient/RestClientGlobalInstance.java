/*
 * Stand-in for RestClientGlobalInstance of the HMS network kit (com.huawei.hms.framework.network.restclient),
 * outside code that no Maven registry serves: the kit's process-wide settings (context, external logger,
 * analytics tag), kept as given; the rest client is plain here.
 */
package com.huawei.hms.framework.network.restclient;

import android.content.Context;

public final class RestClientGlobalInstance {
    private static final RestClientGlobalInstance INSTANCE = new RestClientGlobalInstance();

    private Context context;
    private Object extLogger;
    private boolean logWithExtOnly;
    private String haTag;

    private RestClientGlobalInstance() {
    }

    public static RestClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public synchronized RestClientGlobalInstance init(Context context) {
        this.context = context;
        return this;
    }

    public synchronized RestClientGlobalInstance setExtLogger(Object logger, boolean extOnly) {
        this.extLogger = logger;
        this.logWithExtOnly = extOnly;
        return this;
    }

    public synchronized void setHaTag(String haTag) {
        this.haTag = haTag;
    }

    public synchronized Context getContext() {
        return context;
    }
}

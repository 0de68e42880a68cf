package com.huawei.hisurf.webview;

import android.annotation.TargetApi;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * ServiceWorkerController manages behavior of Service Workers.
 */
@TargetApi(24)
@Api
public class ServiceWorkerController {
    private static Object lock = new Object();

    @Deprecated
    public ServiceWorkerController() {
    }
}

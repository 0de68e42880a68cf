package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Manages settings state for Service Workers.
 */
@Api
public abstract class ServiceWorkerWebSettings {
}

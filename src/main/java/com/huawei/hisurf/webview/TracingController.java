package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Controls profiler tracing.
 */
@Api
public class TracingController {
    @Deprecated
    public TracingController() {
    }
}

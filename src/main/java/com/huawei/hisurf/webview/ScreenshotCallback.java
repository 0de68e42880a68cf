package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Screenshot callback.
 */
@Api
public abstract class ScreenshotCallback {
}

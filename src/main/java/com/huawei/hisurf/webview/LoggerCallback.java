package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A callback class for logging.
 */
@Api
public class LoggerCallback {

}

package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Unhandle parse exception.
 */
@Api
public class ParseException extends RuntimeException {
}

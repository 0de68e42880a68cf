package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * definition of all navigation types
 */
@Api
public final class NavigationType {

    private NavigationType() {

    }
}

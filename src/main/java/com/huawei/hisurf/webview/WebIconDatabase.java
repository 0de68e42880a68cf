/*
 * Private constructor prevents outside instantiation; holds a static lock and an empty deprecated
 * listener interface.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class WebIconDatabase {

    private static Object lock = new Object();

    private WebIconDatabase() {
    }

    @Deprecated
    @Api
    public interface IconListener {
    }
}

package com.huawei.hisurf.webview;

import android.os.Handler;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class HttpAuthHandler extends Handler {

    /**
     * Instantiates a new http auth handler.
     */
    public HttpAuthHandler() {

    }

    /**
     * Invoked if the authentication should be cancelled.
     */
    public void cancel() {
    }
}

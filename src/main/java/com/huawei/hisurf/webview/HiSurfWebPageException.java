package com.huawei.hisurf.webview;

import android.content.Context;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class HiSurfWebPageException {
    /**
     * Defaults to zero; the constructor ignores its context.
     */
    private int errorCode = 0;

    /**
     * Instantiates a new hi surf web page exception.
     *
     * @param context the context
     */
    public HiSurfWebPageException(Context context) {
    }
}

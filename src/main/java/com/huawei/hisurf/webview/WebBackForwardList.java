package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.io.Serializable;

/**
 * A class that helps to deal with data of navigation histories for a WebView.
 */
@Api
public abstract class WebBackForwardList implements Serializable, Cloneable {
    /**
     * Copying is not supported; always returns null.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return null;
    }
}

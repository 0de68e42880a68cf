package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Encapsulates the information describing the resource error that was received by the WebView.
 */
@Api
public abstract class WebResourceError {

    /**
     * Subclasses supply code and description; this class holds no state.
     */
    public WebResourceError() {

    }

    /**
     * Gets the error code of the error.
     * @return The error code of the error.
     */
    public abstract int getErrorCode();

    /**
     * Gets the string describing the error.
     * @return The description of the error.
     */
    public abstract CharSequence getDescription();
}

/*
 * Describes a request by its URL and whether it targets the main frame.
 */
package com.huawei.hisurf.webview;

import android.net.Uri;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public interface WebResourceRequest {
    boolean isForMainFrame();

    Uri getUrl();
}

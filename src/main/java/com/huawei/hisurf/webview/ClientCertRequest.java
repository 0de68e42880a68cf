/*
 * Abstract API request whose only operation, cancel, subclasses must implement.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public abstract class ClientCertRequest {

    public abstract void cancel();
}

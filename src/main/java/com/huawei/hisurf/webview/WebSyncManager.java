/*
 * Deprecated runnable base whose run does nothing and whose clone always throws
 * CloneNotSupportedException, as it does not implement Cloneable.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Deprecated
@Api
public abstract class WebSyncManager implements Runnable {
    protected WebSyncManager() {}
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }
    @Override
    public void run() {
    }
}

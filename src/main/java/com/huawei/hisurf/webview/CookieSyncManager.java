/*
 * Deprecated sync manager that only this class can construct; its run override does nothing.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Deprecated
@Api
public final class CookieSyncManager extends WebSyncManager {

    private static boolean created = false;

    private CookieSyncManager() {
    }

    @Override
    public final void run() {
    }
}

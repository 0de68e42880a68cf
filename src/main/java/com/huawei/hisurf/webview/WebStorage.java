/*
 * Private constructor makes this a non-instantiable holder for the deprecated QuotaUpdater
 * callback interface.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class WebStorage {
    @Deprecated
    @Api
    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }

    private WebStorage() {
    }
}

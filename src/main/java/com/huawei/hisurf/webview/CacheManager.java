/*
 * Deprecated API class whose only public member is an empty nested CacheResult type.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Deprecated
@Api
public final class CacheManager {

    @Deprecated
    @Api
    public static class CacheResult {

    }

    private static boolean assertionsDisabled = !CacheManager.class
            .desiredAssertionStatus();
}

package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.os.Build;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwSafeBrowsingResponse;

/**
 * Encapsulates a response to a safe browsing hit. The response is forwarded to the
 * internal response if one is set, otherwise to the platform response on API level 27
 * and above.
 */
@TargetApi(27)
@Api
public class SafeBrowsingResponse {
    private HwSafeBrowsingResponse mHwSbResponse;
    private android.webkit.SafeBrowsingResponse mPlatformSbResponse;

    public SafeBrowsingResponse(android.webkit.SafeBrowsingResponse response) {
        mPlatformSbResponse = response;
    }

    /**
     * @deprecated This method is not supported.
     */
    @Deprecated
    public SafeBrowsingResponse() {
    }

    @TargetApi(27)
    public void showInterstitial(boolean allowReporting) {
        if (mHwSbResponse != null) {
            mHwSbResponse.showInterstitial(allowReporting);
        } else if (mPlatformSbResponse != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            mPlatformSbResponse.showInterstitial(allowReporting);
        }
    }
}

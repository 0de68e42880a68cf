/*
 * Splash ad callbacks: a failure with an error code, and dismissal.
 */
package com.huawei.openalliance.ad.inter.listener;

public interface SplashListener extends AdListener {
    void onAdFailed(int errorCode);

    void onAdDismissed();
}

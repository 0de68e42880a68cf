/*
 * Carries one Intent under the bundle key splash_intent; setSplashIntent returns this so calls can
 * be chained.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class SplashParams {
    @BundleKeyName("splash_intent")
    private Intent splashIntent;

    public Intent getSplashIntent() {
        return this.splashIntent;
    }

    public SplashParams setSplashIntent(Intent splashIntent2) {
        this.splashIntent = splashIntent2;
        return this;
    }
}

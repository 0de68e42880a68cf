/*
 * Stand-in for DistributionRequest of AppGallery/AppMarket/update SDK (com.huawei.appmarket.service.externalservice.distribution.download.bean),
 * outside code that no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.bean;

import android.content.Context;

/** The store request for the app market's own APK. */
public class DistributionRequest {
    private final Context context;

    public DistributionRequest(Context context) {
        this.context = context;
    }
    public Context getContext() {
        return context;
    }
}

/*
 * Stand-in for HiAd of the Huawei Ads SDK (com.huawei.openalliance.ad.inter), outside code that no Maven
 * registry serves (ads are plain here): one instance per process keeps whether user info may be used.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {
    private static HiAd instance;

    private boolean userInfoEnabled = true;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void enableUserInfo(boolean enable) {
        this.userInfoEnabled = enable;
    }

    public boolean isUserInfoEnabled() {
        return userInfoEnabled;
    }
}

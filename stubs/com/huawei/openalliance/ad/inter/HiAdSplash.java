/*
 * Stand-in for HiAdSplash of the Huawei Ads SDK (com.huawei.openalliance.ad.inter), outside code that no
 * Maven registry serves. There is no ad server here: the splash ad never loads, and the listener is told
 * so (onAdFailed with NO_AD) on the main thread, as the SDK reports a failed load.
 */
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.huawei.openalliance.ad.inter.listener.SplashListener;

public class HiAdSplash {
    /** The failure code for "no ad to show". */
    public static final int NO_AD = 204;

    public HiAdSplash(Activity activity, ViewGroup container, final SplashListener listener, String slotId,
        boolean test) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(NO_AD);
                }
            });
        }
    }
}

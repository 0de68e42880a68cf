/*
 * Starts the download of the missing pay app and then reports the not-installed state.
 * downloadHwPay opens the download address from HuaweiPayUtil with a view intent on the given
 * activity. It then always calls the listener, if one was given, with state 0.
 */
package com.android.huawei.pay.install;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Gets the pay app when it is missing: opens its download address so the user can install it, and
 * tells the caller that the pay app is not installed yet (state 0), so the pay attempt ends.
 */
public class HuaweiPayInstall {
    private static final String TAG = "HuaweiPayInstall";

    /** State reported when the pay app is not installed. */
    public static final int STATE_NOT_INSTALLED = 0;

    private final Activity activity;

    private final PayInstallListener listener;

    public HuaweiPayInstall(Activity activity, PayInstallListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void downloadHwPay() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HuaweiPayUtil.apk_download_url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens the pay app download");
        }
        // Runs after the launch attempt whether or not it worked; a null listener is skipped.
        if (listener != null) {
            listener.onCallBack(STATE_NOT_INSTALLED);
        }
    }

    /**
     * Told the install state of the pay app.
     */
    public interface PayInstallListener {
        void onCallBack(int state);
    }
}

/*
 * Finishes an activity when a dialog is clicked or cancelled, or when it runs as a task such as
 * the InactivityTimer timeout. A WeakReference holds the activity so a pending listener does not
 * keep it alive. finish is called only while the activity is still reachable and
 * BaseActivity.isActivityValid accepts it.
 */
package com.huawei.hiskytone.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

import com.huawei.skytone.framework.ui.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Simple listener used to finish an activity.
 * 
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
        Runnable {
    private final WeakReference<Activity> activityRef;

    public FinishListener(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        run();
    }

    @Override
    public void run() {
        if (activityRef != null) {
            Activity mActivity = activityRef.get();
            if(BaseActivity.isActivityValid(mActivity)){
                mActivity.finish();
            }
        }
    }
}

/*
 * Limits foreground notifications: each time an activity resumes, this asks VSim on the shared
 * executor to mark the app as in the foreground, but skips the request if less than 60 seconds
 * have passed since the last one. lastNotifyTime is the only state, and every activity served by
 * this adapter instance shares it.
 */
package com.huawei.hiskytone.logic.notifyforeground;

import android.app.Activity;

import com.huawei.android.vsim.VSim;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;

public class NotifyForegroundLifecycleAdapter extends ActivityLifecycleDispatcher.ActivityLifecycleCallbacksAdapter {
    /**
     * 上次通知应用前台的时间
     */
    private volatile long lastNotifyTime = 0;

    @Override
    public void onResumed(Activity activity) {
        // lastNotifyTime starts at 0, so the first resume always passes; a resume at 30 000 ms
        // after the last one is skipped, and one at 60 000 ms goes through.
        if (System.currentTimeMillis() - lastNotifyTime < 60000) {
            Logger.buildHeader("NotifyForegroundLifecycleAdapter", "Not over interval since last notify at: " + lastNotifyTime);
            return;
        }
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                VSim.getInstance().notifyForeground(true);
            }
        });
        // The timestamp is set once the task is submitted, not when notifyForeground finishes, so
        // the interval counts from submission.
        lastNotifyTime = System.currentTimeMillis();
    }
}

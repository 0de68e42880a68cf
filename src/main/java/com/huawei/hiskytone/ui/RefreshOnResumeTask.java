/*
 * Main-thread task, posted by PresentCardFragment for event 66, that re-queries the fragment's
 * cards. If the base activity from ActivityStack is resumed, it queries right away; otherwise it
 * attaches a ResumeRefreshCallback that queries on the next resume. It does nothing when that
 * activity is no longer alive.
 */
package com.huawei.hiskytone.ui;

import com.huawei.hiskytone.viewmodel.PresentCardBaseModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

class RefreshOnResumeTask implements Runnable {
    private static final String TAG = "PresentCardFragment";

    final PresentCardFragment fragment;
    final PresentCardBaseModel viewModel;

    RefreshOnResumeTask(PresentCardFragment fragment, PresentCardBaseModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        final BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.warn(TAG, "activity is invalid");
            return;
        }

        if (activity.isResumed()) {
            Logger.debug(TAG, "is active,normal product expired,update");
            if (viewModel != null) {
                viewModel.queryData(fragment.getUserVisibleHint(), PresentCardFragment.isValidOf(fragment), false);
            }
            return;
        }

        Logger.debug(TAG, "not active");
        // The callback keeps this task so it can reach the same fragment and view model later.
        activity.addStatusListener(new ResumeRefreshCallback(this, activity));
    }
}

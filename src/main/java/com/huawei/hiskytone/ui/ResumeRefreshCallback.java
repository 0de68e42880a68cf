/*
 * One-shot resume listener: on the first onResume of the activity it was added to, it re-queries
 * through the task's view model, using the fragment's current visibility hint and isValid flag. It
 * then removes itself.
 */
package com.huawei.hiskytone.ui;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

class ResumeRefreshCallback extends BaseActivity.ActivityStatusListener {
    private static final String TAG = "PresentCardFragment";

    final RefreshOnResumeTask task;
    final BaseActivity activity;

    ResumeRefreshCallback(final RefreshOnResumeTask task, final BaseActivity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume,normal product expired,update");

        if (task.viewModel != null) {
            task.viewModel.queryData(task.fragment.getUserVisibleHint(), PresentCardFragment.isValidOf(task.fragment), false);
        }

        // Removing itself inside the callback limits each registration to a single refresh; later
        // resumes do nothing.
        activity.removeStatusListener(this);
    }
}

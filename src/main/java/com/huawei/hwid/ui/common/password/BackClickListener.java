/*
 * On any click of the view it is attached to, calls the held activity's onBackPressed, taking the
 * system back key's path.
 */
package com.huawei.hwid.ui.common.password;

import android.view.View;

/**
 * The back button of the setup-wizard layout: acts as the system back key.
 */
class BackClickListener implements View.OnClickListener {
    private final ResetPwdByPhoneNumberActivity activity;

    BackClickListener(ResetPwdByPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

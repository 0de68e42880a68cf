/*
 * Submits the new password only after activity.validatePasswords() returns true; a false result
 * does nothing here.
 */
package com.huawei.hwid.ui.common.password;

import android.view.View;

/**
 * The submit button of the reset screen: sends the reset request once both fields pass the checks.
 */
class SubmitClickListener implements View.OnClickListener {
    private final ResetPwdByPhoneNumberActivity activity;

    SubmitClickListener(ResetPwdByPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validatePasswords()) {
            // The text of the first password field, not the confirmation field, is what goes to
            // access$2800.
            ResetPwdByPhoneNumberActivity.access$2800(activity, activity.passwordInput.getText().toString());
        }
    }
}

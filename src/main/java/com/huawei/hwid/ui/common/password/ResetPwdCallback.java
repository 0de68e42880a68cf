/*
 * Receives the outcome of the password reset request and acts on the reset screen. Success ends
 * the activity with RESULT_OK and ignores the returned Bundle; an error only logs and may show a
 * toast, leaving the activity open.
 */
package com.huawei.hwid.ui.common.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.model.http.request.ResetPasswordRequest;
import com.huawei.hwid.core.util.log.HwLog;

/**
 * The answer to the reset request: on success the screen closes with RESULT_OK; on an error the
 * reason is shown and the screen stays for another try.
 */
class ResetPwdCallback implements CloudRequestHandler {
    private final Context context;
    private final ResetPwdByPhoneNumberActivity activity;

    /**
     * The request argument is not kept; only the context and the activity are stored.
     */
    ResetPwdCallback(Context context, ResetPwdByPhoneNumberActivity activity, ResetPasswordRequest request) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onFinish(Bundle data) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(ErrorStatus status) {
        HwLog.e("ResetPwdCallback", "reset password failed: " + status.getErrorCode());
        // A null reason skips the toast; the error code goes only to the log either way.
        if (status.getErrorReason() != null) {
            Toast.makeText(context, status.getErrorReason(), Toast.LENGTH_SHORT).show();
        }
    }
}

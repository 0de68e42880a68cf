/*
 * Stand-in for BaseActivity of Huawei ID SDK (com.huawei.hwid.ui.common), outside code that no
 * Maven registry serves: the SDK screens' base with the members its password screen calls.
 */
package com.huawei.hwid.ui.common;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    /** True while the device's first-boot setup has not completed (the SDK then draws its setup-wizard layouts). */
    protected boolean isOobeMode() {
        return Settings.Secure.getInt(getContentResolver(), "user_setup_complete", 1) == 0;
    }

    protected void setActionBarTitle(int titleId, int iconId) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleId);
            actionBar.setIcon(iconId);
        }
    }

    /** Shows a modal progress dialog with the message (none when null) while a request runs. */
    protected void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * A main-thread handler for a request's answer: it closes the progress dialog, then gives the
     * callback the result bundle (what 0) or the ErrorStatus (any other what).
     */
    protected Handler createRequestHandler(final CloudRequestHandler callback) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (msg.what == 0) {
                    callback.onFinish(msg.obj instanceof Bundle ? (Bundle) msg.obj : new Bundle());
                } else {
                    callback.onError(msg.obj instanceof ErrorStatus ? (ErrorStatus) msg.obj : new ErrorStatus());
                }
            }
        };
    }
}

/*
 * Shows the UI for reconnecting to the AIDL service, driven by dispatcher event 85 whose bundle
 * field event_type selects the step. Type 0 shows a non-cancelable progress tip, type 1 removes
 * it, and type 2 replaces it with a restart dialog whose button ends the process. Dialogs are
 * shown only while the app is in the foreground: in the background type 0 is ignored and type 2
 * ends the process at once. registerEvent must be called before any of this runs.
 */
package com.huawei.hiskytone.logic.vsim.components;

import android.os.Bundle;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * Handler for AIDL service reconnect UI.
 */
public class AIDLReconnectUIHandler implements Dispatcher.Handler {

    /**
     * Created lazily on first use and reused across reconnect attempts.
     */
    private SimpleProgressDialog progressDialog;

    private SimpleDialog restartDialog;

    /**
     * register AIDL reconnect UI event handler
     */
    public void registerEvent() {
        Logger.info("AIDLReconnectUIHandler",
                "Register event: 85");
        Dispatcher.getInstance().registerHandler(85, this);
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog()
                    .setMessage(ResUtils.getString(R.string.aidl_reconnect_processing_tip))
                    .allowCancel(false);
        }
        // Shown on whichever activity is current at call time.
        progressDialog.show(BaseActivity.getCurrentActivity());
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            Logger.info("AIDLReconnectUIHandler", "dismissProcessDialog");
            progressDialog.dismiss();
        }
    }

    private void showRestartDialog() {
        // A new dialog is built on each call, replacing the previous reference.
        restartDialog = new SimpleDialog()
                .setMessage(ResUtils.getString(R.string.restart_client_tips_new))
                .setPositiveText(ResUtils.getString(R.string.open_vsim_renegodialog_button))
                .allowCancel(false);
        restartDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.buildHeader("AIDLReconnectUIHandler", "onPositive");
                SysUtilsEx.killMyself();
                return super.shouldDismiss();
            }
        });
        restartDialog.show(BaseActivity.getCurrentActivity());
    }

    @Override
    public void onEvent2(int eventId, Bundle bundle) {
        Logger.info("AIDLReconnectUIHandler", "handle event " + eventId);
        switch (eventId) {
            case 85:
                // A missing key yields -1, which falls to the unsupported-type warning.
                int notifyType = bundle.getInt("event_type", -1);

                Logger.buildHeader("AIDLReconnectUIHandler", "Notify type: " + notifyType);

                switch (notifyType) {
                    case 0:
                        if (SysUtils.isAppForeground()) {
                            // Dismissing first means a dialog that is already up is shown afresh
                            // on the current activity.
                            dismissProgressDialog();
                            showProgressDialog();
                        }
                        break;
                    case 1:
                        // This runs even in the background, since dismissProgressDialog itself
                        // checks that the dialog exists and is showing.
                        dismissProgressDialog();
                        break;
                    case 2:
                        if (SysUtils.isAppForeground()) {
                            dismissProgressDialog();
                            showRestartDialog();
                        } else {
                            // No dialog can be shown from the background, so the process is ended
                            // directly.
                            SysUtilsEx.killMyself();
                        }
                        break;
                    default:
                        Logger.warn("AIDLReconnectUIHandler",
                                "Unsupported event type: " + notifyType);
                        break;
                }
                break;
            default:
                Logger.warn("AIDLReconnectUIHandler", "Not supportted event.");
                break;
        }
    }
}

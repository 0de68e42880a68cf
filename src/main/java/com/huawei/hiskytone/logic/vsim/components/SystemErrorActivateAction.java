/*
 * Positive action of the system error dialog. It clears the saved error and the manager's showing
 * flag. Then, with no network, it only shows a toast; otherwise it shows a blocking progress
 * dialog, starts VSim activation and closes the progress dialog when the promise completes.
 * activity and manager are assigned directly, and every path returns the base shouldDismiss
 * result.
 */
package com.huawei.hiskytone.logic.vsim.components;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.dialog.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * dialog action that clears the system error state and activates the vsim again.
 */
class SystemErrorActivateAction extends BaseDialog.OnAction {

    BaseActivity activity;

    VsimSystemErrMgr manager;

    @Override
    public boolean shouldDismiss() {
        // The state is cleared before the network check, so even a failed retry does not show the
        // error again.
        SkytoneSpManager.setSystemError(false);
        manager.tipShowing.set(false);
        // With no network, only a toast is shown and no activation is attempted.
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
            ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
            // Returning here skips the progress dialog, so nothing is left on screen when there is
            // no network.
            return super.shouldDismiss();
        }
        final SimpleProgressDialog progressDialog = new SimpleProgressDialog()
                .allowCancel(false)
                .setMessage(ResUtils.getString(R.string.oiis_openning_tips_global_traffic));
        // The progress dialog is tied to the given activity and cannot be cancelled; only the
        // promise result closes it.
        progressDialog.show(activity);
        // The consumer's onResult takes both success and failure, so the non-cancellable progress
        // dialog is closed either way.
        new ActivateVSimHelper().activateWithTips()
                .thenAccept(new ConsumerEx<Integer>() {
                    @Override
                    public void onResult(Promise.Result<Integer> result) {
                        // 完成或者失败都关闭进度框
                        progressDialog.dismiss();
                    }
                });
        // The error dialog is dismissed right away while the activation runs asynchronously.
        return super.shouldDismiss();
    }
}

/*
 * Handles taps on the free-data switch. Each tap flips the switch at once, then either reverts it
 * or sends an agreement report, and settles the switch from the stored agreement status when the
 * report ends. A stored status of 1 means enabled, and the constructor syncs the switch from that
 * value. The presenter shares the model and sends the report.
 */
package com.huawei.hiskytone.ui;

import android.os.Handler;
import android.view.View;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.viewmodel.GlobalFreeInternetPresenter;
import com.huawei.hiskytone.viewmodel.GlobalFreeInternetViewModel;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class GlobalInternetEventHandler extends BaseEventHandler {
    private final BaseActivity activity;
    private final GlobalFreeInternetViewModel model;
    private final GlobalFreeInternetPresenter presenter;

    GlobalInternetEventHandler(BaseActivity activity, GlobalFreeInternetViewModel model) {
        super(activity);
        this.activity = activity;
        this.model = model;
        presenter = new GlobalFreeInternetPresenter(model);
        refreshSwitchState();
    }

    public void onFreeDataClick(View view) {
        // The switch is flipped before any check. Every path later calls refreshSwitchState,
        // either at once or when the dialog ends, so the switch stays changed only if the stored
        // status changes.
        model.setFreeInternetEnabled(!model.isFreeInternetEnabled());
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            // 网络错误
            refreshSwitchState();
            ToastUtils.showShortToastRes(R.string.net_work_not_connected);
            return;
        }

        // A status of 1 means a report is already in progress, so no second request is sent. A
        // progress dialog is shown instead, and after 30000 ms (30 s) it is dismissed, a timeout
        // toast is shown and the switch is resynced.
        if (SkytoneSpManager.getReportFreeAgreementStatus() == 1) {
            // 协议正在上报中
            Logger.info("GlobalInternetEventHandler", (Object) "agreement is reporting");
            final SimpleProgressDialog dialog = SimpleProgressDialog
                    .showProgress(activity, ResUtils.getString5(R.string.setting_paymode_loading), false);
            // A Handler built with no arguments is tied to the calling thread's looper, so the
            // timeout runs on the same thread as this click.
            new Handler().postDelayed(createTimeoutTask(dialog), 30000);
            return;
        }

        boolean isVsimInit = VSim.getInstance().isInitialized();
        if (!isVsimInit) {
            // vsim未初始化
            Logger.info("GlobalInternetEventHandler", (Object) "vsim is not initialized");
            refreshSwitchState();
            ToastUtils.showShortToastRes(R.string.free_data_timeout_toast);
            return;
        }


        final BaseDialog progressDialog = SimpleProgressDialog
                .showProgress(activity, ResUtils.getString5(R.string.setting_paymode_loading), false);
        // 发送上报请求
        presenter.requestReport().then(new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept2(Promise.Result<Boolean> result) {
                if (progressDialog != null) {
                    progressDialog.dismiss2();
                }
                if (!isSuccess(result)) {
                    ToastUtils.showShortToastRes(R.string.free_data_timeout_toast);
                }
                refreshSwitchState();
            }

            // Success needs a non-null result with code 0 and data that is exactly true; a null or
            // false payload counts as failure.
            private boolean isSuccess(Promise.Result<Boolean> result) {
                if (result == null) {
                    return false;
                }
                if (result.getCode() != 0) {
                    return false;
                }
                Boolean data = result.getData();
                if (data == null || !data) {
                    return false;
                }
                return true;
            }
        });

    }

    /**
     * Copies the stored agreement status into the model: 1 turns the switch on, and any other
     * value turns it off.
     */
    private void refreshSwitchState() {
        model.setFreeInternetEnabled(SkytoneSpManager.getFreeAgreementStatus() == 1);
    }

    private Runnable createTimeoutTask(final BaseDialog dialog) {
        return new Runnable() {
            @Override
            public void run() {
                dialog.dismiss2();
                ToastUtils.showShortToastRes(R.string.free_data_timeout_toast);
                refreshSwitchState();
            }
        };
    }
}

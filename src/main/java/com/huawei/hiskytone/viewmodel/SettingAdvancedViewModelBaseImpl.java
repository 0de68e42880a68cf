/*
 * Drives the advanced settings screen. Four click actions open the home-area, auth-manager and
 * service-settings screens or start VSim re-initialization, and onCreate fills netConnectText with
 * the account country code. Re-initialization refuses to start while the init service reports a
 * call in progress. Otherwise it asks for confirmation, shows a non-cancelable progress dialog and
 * runs VSim init with a timeout, bracketed by ServiceResetFlag.beginReset and endReset. started
 * tracks onStart and onStop, so a successful init navigates to the home tab only while the screen
 * is started.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SwitchStateProvider;
import com.huawei.hms.network.networkkit.api.ServiceResetFlag;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * settings页面的ViewModel
 */
public class SettingAdvancedViewModelBaseImpl extends VSimSettingsViewModel {
    private static final String LOG_TAG = "SettingAdvancedViewModelBaseImpl";
    /**
     * Timeout passed to VSim.initWithTimeout: 155000 ms, that is 155 seconds.
     */
    private static final int VSIM_INIT_TIMEOUT_MS = 155000;
    /**
     * 是否是onStart状态。false表示onStop状态
     */
    private boolean started = false;
    /**
     * Reused while it exists and cleared by its dismiss callback, so the next busy click builds a
     * fresh dialog.
     */
    private SimpleDialog2 callingDialog;


    public SettingAdvancedViewModelBaseImpl() {
        Logger2.debug(LOG_TAG, "SettingAdvancedViewModelImpl");
        // serverAbilityClick leads into the re-initialization flow through goBack; the other three
        // each launch one named screen.
        this.serverAbilityClick = new ClickActionWrapper<>(this::goBack);
        this.netConnectEnhanceClick = new ClickActionWrapper<>(this::onHomeAreaItemClick);
        this.netConnectClick = new ClickActionWrapper<>(this::onAuthManagerItemClick);
        this.serverAbilityEnhanceClick = new ClickActionWrapper<>(this::onServiceSettingsItemClick);
        onCreate(this::refreshCountryCode);
        // Registers the onStart and onStop hooks that keep started in sync.
        registerLifecycleCallbacks();
    }

    public SimpleDialog2 getCallingDialog() {
        return callingDialog;
    }

    public boolean isStarted() {
        return started;
    }

    public final void onVSimInitItemClicked() {
        Logger2.debug(LOG_TAG, "onVSimInitItemClicked");
        // No init step runs while a call is in progress; the calling dialog is shown instead.
        if (showCallingDialogIfBusy()) {
            Logger2.error(LOG_TAG, "onVSimInitItemClicked, onCalling");
            return;
        }
        SimpleDialog2 initSkytoneDialog = new SimpleDialog2();
        initSkytoneDialog.setTitleRes(R.string.init_vsim_skytone_dialog_title)
                .setMessageRes(R.string.init_vsim_skytone_dialog_content)
                .setPositiveTextRes(R.string.settting_vsiminit_dlg_btn)
                .setPositiveTextColor(ResourceUtils.getColor(R.color.emui_functional_red))
                .setNegativeTextRes(R.string.setting_locationdg_cancel);
        initSkytoneDialog.setPositiveAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(LOG_TAG, "onVSimInitItemClicked, onPositive");
                // setCancelable(false) and setCanceledOnTouchOutside(false) keep the progress
                // dialog up until the init callback dismisses it.
                final BaseDialog2 progressDialog = new ProgressDialogBuilder()
                        .setTitleRes(R.string.settting_vsiminit_progresstip)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                show(progressDialog);
                VSim.getInstance().initWithTimeout(VSIM_INIT_TIMEOUT_MS).addCallback(
                        new MainThreadCallback<Integer>() {
                            private boolean isSuccess(TaskResult<Integer> data) {
                                // Success needs a non-null task result, task code 0 and an inner
                                // result of 0; for example, code 0 with result 1, or a null inner
                                // result, counts as failure.
                                if (data == null) {
                                    return false;
                                }
                                if (data.getCode() != 0) {
                                    return false;
                                }

                                Integer result = data.getResult();
                                return (result != null && result == 0);
                            }

                            @Override
                            public void onResult(TaskResult<Integer> result) {
                                // ServiceResetFlag.endReset pairs with ServiceResetFlag.beginReset
                                // called right after starting init, and runs on both outcomes.
                                ServiceResetFlag.endReset();
                                progressDialog.dismiss();
                                if (!isSuccess(result)) {
                                    ToastUtils.showShortResToast(R.string.settting_vsiminit_result_fail);
                                } else {
                                    // On success the home navigation and counter reset run first,
                                    // then the feedback time and in-progress flag are cleared and
                                    // switch state 2 is dispatched.
                                    onVSimInitSuccess();
                                    SkytoneSpManager.clearFeedbackSystemTime();
                                    WeakNetInfoMemoryCache.getInstance().setFeedbackInProgress(false);
                                    SwitchStateProvider.dispatchSwitch(2);
                                }
                            }
                        });
                // Called after the callback is attached, within the same positive click.
                ServiceResetFlag.beginReset();
                return super.shouldDismiss();
            }
        });
        show(initSkytoneDialog);
    }

    private void onVSimInitSuccess() {
        Logger2.debug(LOG_TAG, "initVsimSuccess");
        // Navigation to home tab 202 with FLAG_ACTIVITY_CLEAR_TOP happens only while started; the
        // toast and resets below run either way.
        if (started) {
            HomeTarget target = HomeTarget.create().setTab(202);
            launcher().target(target).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        }
        //初始化成功
        ToastUtils.showShortResToast(R.string.setting_init_success);
        // 重置优惠券与订单的新消息标记及已读列表
        VSimProperties.getInstance().setNewCouponFlag(false);
        VSimProperties.getInstance().setNewCouponCount(0);
        VSimProperties.getInstance().setNewOrderFlag(false);
        VSimProperties.getInstance().setNewOrderCount(0);
        VSimProperties.getInstance().setReadCouponIdList("");
        VSimProperties.getInstance().setReadOrderIdList("");
    }

    private boolean showCallingDialogIfBusy() {
        // Returns true while the init service reports a call; the dialog is built lazily and shown
        // only if it is not already showing.
        if (VSimManager2.getVSimInitService().isCalling()) {
            if (callingDialog == null) {
                callingDialog = new SimpleDialog2()
                        .setTitle(ResourceUtils.getString(R.string.Skytone_call_2))
                        .setMessage(ResourceUtils.getString(R.string.Skytone_call_1))
                        .setPositiveText(ResourceUtils.getString(R.string.ok_iknow));
            }
            if (!callingDialog.isShowing()) {
                show(callingDialog);
            }
            // The dismiss callback is set again on each busy click; after dismissal callingDialog
            // becomes null.
            callingDialog.setOnDismissCallback(this::clearCallingDialog);
            return true;
        }
        return false;
    }

    private void clearCallingDialog() {
        callingDialog = null;
    }

    private void onHomeAreaItemClick(Void voidInfo) {
        Logger2.info(LOG_TAG, "onHomeAreaItemClickAction");
        launcher().target("SETTING_HOMEAREA").launch();
    }

    private void onAuthManagerItemClick(Void voidInfo) {
        Logger2.info(LOG_TAG, "onAuthManagerItemClickAction");
        launcher().target("AuthManagerActivity").launch();
    }

    private void onServiceSettingsItemClick(Void voidInfo) {
        Logger2.info(LOG_TAG, "onServiceSettingsItemClickAction");
        launcher().target("ServiceSettingsActivity").launch();
    }

    private void goBack(Void voidInfo) {
        // Starts the same guarded re-initialization flow as onVSimInitItemClicked.
        onVSimInitItemClicked();
    }

    private void refreshCountryCode() {
        String countryCode = AccountService2.get().getCountryCode();
        // When StringUtils3.isEmpty reports true, netConnectText keeps its current text.
        if (!StringUtils3.isEmpty(countryCode)) {
            this.netConnectText.setText(countryCode);
        }
    }

    private void markStarted() {
        Logger2.info(LOG_TAG, "onStart updateIsStart");
        started = true;
    }

    private void markStopped() {
        Logger2.info(LOG_TAG, "onStop updateIsStart");
        started = false;
    }

    private void registerLifecycleCallbacks() {
        onStart(this::markStarted);
        onStop(this::markStopped);
    }
}

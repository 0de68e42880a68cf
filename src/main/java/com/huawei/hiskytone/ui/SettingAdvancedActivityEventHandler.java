/*
 * Handles user actions on the advanced settings screen and forwards them to a
 * SettingAdvancedPresenter built on the same view model. Two switch handlers report an analytics
 * event, lock the switch against further clicks, and unlock it when the presenter's promise
 * settles. VSim initialisation goes through a confirmation dialog and a progress dialog, and the
 * result decides between a success path and a failure toast. A listener on the activity keeps the
 * `started` flag and refreshes both switches on every resume. Two accessibility-only click
 * handlers flip view model flags directly.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.memory.WeakNetInfoMemoryCache;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.UpdateServiceHelper;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyUtils;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.SettingsReport;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.notify.ServerNotification;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hiskytone.viewmodel.SettingAdvancedPresenter;
import com.huawei.hiskytone.viewmodel.SettingAdvancedViewModel;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

/**
 * Event handler bound to the advanced settings layout; it holds the activity so it can register
 * lifecycle callbacks and post UI updates.
 */
public class SettingAdvancedActivityEventHandler extends BaseEventHandler {
    private static final String TAG = "SettingAdvancedActivityEventHandler";

    private final BaseActivity activity;
    private SettingAdvancedViewModel viewModel;
    private SettingAdvancedPresenter presenter;
    /**
     * True only between the activity's onStart and onStop callbacks; read when VSim init succeeds,
     * so the jump to the main screen happens only while this page is visible.
     */
    private boolean started = false;

    /**
     * SettingAdvancedActivityEventHandler构造函数
     *
     * @param activity  当前页面
     * @param viewModel ViewModel
     */
    public SettingAdvancedActivityEventHandler(
            BaseActivity activity, SettingAdvancedViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
        // The presenter shares this view model, so the switch states it refreshes land in the same
        // bound fields.
        presenter = new SettingAdvancedPresenter(viewModel);
        initNetworkFunctionText(viewModel);
        registerActivityListener();
    }

    /**
     * Sets the initial status text as a clickable HTML span, using the string and colour resources
     * passed to SpanUtils.
     */
    private void initNetworkFunctionText(SettingAdvancedViewModel viewModel) {
        viewModel.setStatusText(SpanUtils.buildClickableHtml(
                ResUtils.getString(R.string.init_vsim_skytone_network_function), null,
                R.color.need_network, false, 0));
    }

    private void registerActivityListener() {
        activity.addActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onStart() {
                Logger.info(TAG, (Object) "onStart");
                started = true;
            }

            @Override
            public void onStop() {
                Logger.info(TAG, (Object) "onStop");
                started = false;
            }

            @Override
            public void onResume() {
                Logger.info(TAG, (Object) "onResume");
                // Re-reads both switch states on each resume, so changes made while the page was
                // paused show up on return.
                presenter.updateServerAbilitySwitchStatus();
                presenter.updateNetEnhanceSwitchStatus();
            }
        });
    }

    /**
     * 网络增强开关发生改变
     *
     * @param buttonView Switch按钮View
     * @param isChecked  是否被选中
     */
    public void onNetEnhanceSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = ContextUtils.getApplicationContext();
        // A CompoundButton change listener also fires when the checked state is set in code, such
        // as during the resume refresh, so only a real press goes on, or any change while
        // accessibility is on.
        if (!ViewUtils.isPressed(buttonView)) {
            if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
                return;
            }
            Logger.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode");
        }
        Logger.info(TAG, (Object) ("onNetEnhanceSwitchChanged isChecked:" + isChecked));
        // Locks the switch until the presenter's promise settles; ConsumerExecutor unlocks it on
        // any result, success or failure, so at most one toggle is in flight.
        ViewUtils.setClickable(buttonView, false);
        // 使用报表
        HiAnalyticsReport.getInstance().onEvent(
                new SettingsReport()
                        .withEventName("hiskytone_action_settings_ad_loc_switcher")
                        .setStatus(isChecked ? 1 : 0));
        presenter.switchNetEnhance(isChecked).thenAccept(new ConsumerExecutor(buttonView));
    }

    /**
     * 数据智能更新开关发生改变
     *
     * @param buttonView Switch按钮View
     * @param isChecked  是否被选中
     */
    public void onServerAbilitySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = ContextUtils.getApplicationContext();
        // Same guard as the net enhance switch: changes made in code are ignored unless
        // accessibility is on.
        if (!ViewUtils.isPressed(buttonView)) {
            if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
                return;
            }
            Logger.debug(TAG, "onTravelHelperSwitchChanged in Accessibility mode");
        }
        Logger.info(TAG, (Object) ("onServerAbilitySwitchChanged isChecked:" + isChecked));
        ViewUtils.setClickable(buttonView, false);
        // 使用报表
        HiAnalyticsReport.getInstance().onEvent(
                new SettingsReport()
                        .withEventName("hiskytone_action_settings_ad_upd_switcher")
                        .setStatus(isChecked ? 1 : 0));
        // The switch stays unclickable until this promise settles.
        presenter.switchServerAbility(isChecked).thenAccept(new ConsumerExecutor(buttonView));
    }

    /**
     * 初始化vsim
     *
     * @param view 按钮View
     */
    public void onVSimInitItemClicked(View view) {
        Logger.debug(TAG, "onVSimInitItemClicked");
        // Disables the item while the call check and dialog setup run, so repeated taps cannot
        // stack dialogs.
        updateViewOnUiThread(view, false);
        // VSim init is refused during a call; the item is enabled again and no dialog opens.
        if (CallingCheckMgr.isCalling(activity)) {
            Logger.error(TAG, "onVSimInitItemClicked, onCalling");
            updateViewOnUiThread(view, true);
            return;
        }

        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog.setTitle(ResUtils.getString(R.string.init_vsim_skytone_dialog_title))
                .setMessage(ResUtils.getString(R.string.init_vsim_skytone_dialog_content))
                .setPositiveText(ResUtils.getString(R.string.settting_vsiminit_dlg_btn))
                .setPositiveTextColor(ResUtils.getColor(R.color.emui_functional_red))
                .setNegativeText(ResUtils.getString(R.string.setting_locationdg_cancel));
        simpleDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.debug(TAG, "onVSimInitItemClicked, onPositive");
                // The progress dialog is created with false, so it stays up until the init
                // callback dismisses it.
                final BaseDialog progressDialog = SimpleProgressDialog
                        .showProgress(activity, ResUtils.getString(R.string
                                .settting_vsiminit_progresstip), false);
                // The init promise times out after 155 * 1000 ms, that is 155 seconds.
                VSim.getInstance().initWithTimeout(155 * 1000L).thenAccept(
                        new ConsumerEx<Integer>() {
                            @Override
                            public void onResult(Promise.Result<Integer> result) {
                                // Pairs with the enterJump call made right after init is started;
                                // the callback leaves the jump state before it dismisses the
                                // progress dialog.
                                NotifyJumpSwitch.exitJump();
                                progressDialog.dismiss();
                                // On success, beyond the success handling, the feedback time, the
                                // weak-network feedback flag and the notification VSim type are
                                // also reset.
                                if (isSuccessResult(result)) {
                                    handleInitVsimSuccess();
                                    SkytoneSpManager.clearFeedbackSystemTime();
                                    WeakNetInfoMemoryCache.getInstance().setFeedbackSent(false);
                                    ServerNotification.setVsimType(2);
                                } else {
                                    ToastUtils.showShortToastRes(R.string.settting_vsiminit_result_fail);
                                }
                            }

                            // Success needs promise code 0 and a non-null result equal to 0. For
                            // example, code 0 with result 1 fails, and so do a null result object
                            // or a null value.
                            private boolean isSuccessResult(Promise.Result<Integer> result) {
                                boolean isSuccess;

                                if (result == null) {
                                    isSuccess = false;
                                } else if (result.getCode() != 0) {
                                    isSuccess = false;
                                } else {
                                    Integer vsimInitResult = result.getResult();
                                    isSuccess = (vsimInitResult != null
                                            && vsimInitResult == 0);
                                }

                                return isSuccess;
                            }
                        });
                NotifyJumpSwitch.enterJump();

                // Returns the base class's decision, so the dialog closes as it would by default.
                return super.shouldDismiss();
            }
        });
        simpleDialog.show(activity);
        // Re-enables the item once the dialog is shown; the dialog itself takes any further input.
        updateViewOnUiThread(view, true);
    }

    /**
     * Enables or disables the view on the UI thread, so it can be called from promise callbacks as
     * well as click handlers.
     */
    private void updateViewOnUiThread(View view, boolean enabled) {
        runOnUiThreadSafely(createViewUpdateTask(view, enabled));
    }

    @NonNull
    private static Runnable createViewUpdateTask(final View view, final boolean enabled) {
        return new Runnable() {
            @Override
            public void run() {
                ViewUtils.setEnabled(view, enabled);
            }
        };
    }

    /**
     * Drops the update with a warning when the activity is no longer valid, instead of posting to
     * a finished activity.
     */
    private void runOnUiThreadSafely(Runnable task) {
        if (BaseActivity.isActivityValid(activity)) {
            activity.runOnUiThread(task);
        } else {
            Logger.warn(TAG, "runOnUiThread, activity invalid.");
        }
    }

    /**
     * Navigates to UIMainActivity from the current top activity only when `started` is true. The
     * toast and the reset of coupon and order flags, counts and read-id lists run in every case.
     */
    private void handleInitVsimSuccess() {
        Logger.debug(TAG, "initVsimSuccess");
        if (started) {
            Intent intent = new Intent();
            try {
                Logger.info(TAG, (Object) "initVsimSuccess， jump UIMainActivity");
                NotifyUtils.startToActivity(BaseActivity.getTopActivity(), UIMainActivity.class,
                        NotifyIdMgr.composeCtrlId(202), intent, null);
            } catch (NotifyIDIllegalException ex) {
                // An illegal notify id only skips the navigation; the toast and the resets below
                // still run.
                Logger.debug(TAG, ex);
            }
        }

        ToastUtils.showShortToastRes(R.string.setting_init_success);
        VSimSpManager.getInstance().setNewCouponFlag(false);
        VSimSpManager.getInstance().setNewCouponCount(0);
        VSimSpManager.getInstance().setNewOrderFlag(false);
        VSimSpManager.getInstance().setNewOrderCount(0);
        VSimSpManager.getInstance().setReadCouponIdList("");
        VSimSpManager.getInstance().setReadOrderIdList("");
    }

    /**
     * 正在移动网络状态条开关发生改变
     *
     * @param view view
     */
    public void onMinBarSwitchClicked(View view) {
        Context context = ContextUtils.getApplicationContext();
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            boolean isEnable = NotifySwitch.getInstance().isNetworkReliabilityTurnOn();
            boolean newState = !isEnable;
            if (!isEnable) {
                AccessibilityUtils.setContentDescription(view,
                        ResUtils.getString(R.string.accpet_show_minbar));
            }
            viewModel.setNetEnhanceEnabled(newState);
        }
    }

    /**
     * 数据智能更新开关发生改变
     *
     * @param view view
     */
    public void onUpdateSwitchClicked(View view) {
        Context context = ContextUtils.getApplicationContext();
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            boolean isEnable = UpdateServiceHelper.isSwitchOnOrUnset();
            boolean newState = !isEnable;
            if (!isEnable) {
                AccessibilityUtils.setContentDescription(view,
                        ResUtils.getString(R.string.accpet_show_minbar));
            }
            viewModel.setServerAbilityEnabled(newState);
        }
    }

    /**
     * Static so it holds only the button and no reference to the handler; the result value is
     * ignored.
     */
    static class ConsumerExecutor extends ConsumerEx<Boolean> {
        private CompoundButton button;

        ConsumerExecutor(CompoundButton button) {
            this.button = button;
        }

        @Override
        public void onResult(Promise.Result<Boolean> result) {
            ViewUtils.setClickable(button, true);
        }
    }
}

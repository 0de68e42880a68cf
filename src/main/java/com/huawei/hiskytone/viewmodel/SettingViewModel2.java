/*
 * Drives the notify and update switches on top of SettingViewModel state: vsimState mirrors the
 * stored notify switch, loginState mirrors the update switch, and showDetail and showMain gate
 * parts of the view. The constructor binds the click actions and hooks resume and pause. On resume
 * both switches are re-read and a listener for event 21 is registered; on pause it is removed.
 * Turning the notify switch off opens a confirm dialog. Its positive callback stores the change,
 * and its cancel or back callback restores vsimState from storage. The update click hides showMain
 * until AppUpdateManager calls back.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.base.common.util.UpdateServiceHelper;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.update.AppUpdateManager;
import com.huawei.hiskytone.ui.MyFragment;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.NotificationBars;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

public class SettingViewModel2 extends SettingViewModel {
    private static final String TAG = "SettingViewModelBaseImpl";

    /**
     * ACTION_SETTINGS_UPDATE
     */
    private static final String ACTION_SETTINGS_UPDATE = "hiskytone_action_settings_upd";

    /**
     * 关闭通知 提示弹框
     */
    public static final int ACTION_NOTIFY_CLOSE = 1;
    /**
     * 关闭检查更新 提示弹
     */
    public static final int ACTION_UPDATE_CLOSE = 2;

    /**
     * EventDispatcher监听
     */
    private final EventDispatcher.EventListener switchListener = new EventDispatcher.EventListener() {
        // Reacts only to event id 21 and re-reads UpdateServiceHelper.isSwitchOn into loginState,
        // the same way refreshUpdateSwitch does. It is unregistered on pause, so events sent while
        // paused are missed; the re-read on the next resume covers them.
        @Override
        public void onEvent(int eventid, Bundle args) {
            if (eventid == 21) {
                if (UpdateServiceHelper.isSwitchOn()) {
                    loginState.setTrue();
                } else {
                    loginState.setFalse();
                }
            }
        }
    };

    /**
     * 构造
     */
    public SettingViewModel2() {
        final Context context = ApplicationContextHolder.getContext();
        // showDetail starts true. It goes false only while a notify switch change is being
        // handled, and returns to true when that change is saved or cancelled.
        showDetail.setTrue();
        registerSwitchRefresh();

        // autoSwitchAction takes the new checked state and a flag that skips the screen-reader
        // check; both lambdas here close over the one context captured above.
        autoSwitchAction = (isChecked ,skipAccessibilityCheck) -> onNotifySwitchChanged(context, isChecked ,skipAccessibilityCheck);
        dataSwitchAction = new ClickActionWrapper<>(lable -> onAcceptNotifyClick(context, lable));
        // These actions keep the superclass field names although they open other targets. For
        // example, roamingSwitchAction opens ValueAddServicesActivity and vsimCloseAction starts
        // the update check.
        manageAction = new ClickActionWrapper<>(this::onAdvancedClick);
        detailAction = new ClickActionWrapper<>(this::onAuthManagerClick);
        roamingSwitchAction = new ClickActionWrapper<>(this::onValueAddClick);
        vsimCloseAction = new ClickActionWrapper<>(this::onUpdateClick);
        loginAction = new ClickActionWrapper<>(this::onAboutClick);
    }

    /**
     * Passes the two refresh methods to the superclass onResume and onPause hooks; switchListener
     * is registered and unregistered only there.
     */
    private void registerSwitchRefresh() {
        Log.d(TAG, "refreshSwitch");
        onResume(this::onResumeRefresh);
        onPause(this::onPauseRefresh);
    }

    /**
     * Serves both the negative button and the back key. For ACTION_NOTIFY_CLOSE it re-reads the
     * unchanged stored switch into vsimState, restores showDetail and reports status 1. For
     * ACTION_UPDATE_CLOSE it runs onCancelAction. Any other value only dismisses. It calls dismiss
     * itself, then returns the superclass shouldDismiss result.
     */
    @NonNull
    private BaseDialog2.ClickAction2 createCancelCallback(int closeWhat, SimpleDialog2 dialog) {
        return new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "getCancelAction");
                if (closeWhat == ACTION_NOTIFY_CLOSE) {
                    refreshAcceptNotifySwitch();
                    showDetail.setTrue();
                    sendNotifyAction("hiskytone_action_settings_notify_switcher",ACTION_NOTIFY_CLOSE);
                } else if (closeWhat == ACTION_UPDATE_CLOSE) {
                    onCancelAction();
                }
                dialog.dismiss();
                return super.shouldDismiss();
            }
        };
    }

    /**
     * For ACTION_NOTIFY_CLOSE it stores the switch as off, which also sets showDetail true, clears
     * all notification bars and reports status 0. For ACTION_UPDATE_CLOSE it runs
     * onPositiveAction. Unlike the cancel callback, it does not call dismiss itself.
     */
    @NonNull
    private BaseDialog2.ClickAction2 createPositiveCallback(int closeWhat) {
        return new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "close dialog onPositive closeWhat: " + closeWhat);
                if (closeWhat == ACTION_NOTIFY_CLOSE) {
                    setNotifySwitch(false);
                    NotificationBars.dismissAll();
                    sendNotifyAction("hiskytone_action_settings_notify_switcher",0);
                } else if (closeWhat == ACTION_UPDATE_CLOSE) {
                    onPositiveAction();
                }
                return super.shouldDismiss();
            }
        };
    }

    /**
     * When the flag is false, the change is handled only if AccessibilityUtils.isScreenReaderActive(context) is true. When the flag
     * is true, that check is skipped.
     */
    private void onNotifySwitchChanged(Context context, boolean isChecked, boolean isOnlyForAccessibility) {
        if (!isOnlyForAccessibility) {
            // Without the flag the change is only handled in accessibility mode
            if (!AccessibilityUtils.isScreenReaderActive(context)) {
                return;
            }
            Logger2.debug(TAG, "onNotifySwitchCheckedChanged in Accessibility mode ");
        }
        // showDetail goes false before either branch. Turning on restores it through
        // setNotifySwitch; turning off leaves it false until a dialog button or the back key runs.
        showDetail.setFalse();
        // Turning off is not stored here; only the dialog's positive callback stores it.
        if (!isChecked) {
            showCloseDialog(ACTION_NOTIFY_CLOSE);
        } else {
            // Turning on is reported with res 1 and stored immediately, with no dialog.
            HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams()
                    .setPageType("hiskytone_action_settings_notify_switcher").setRes(1)
                    .setFragment(MyFragment.class.getName()));
            setNotifySwitch(true);
        }
    }

    /**
     * Does nothing unless AccessibilityUtils.isScreenReaderActive(context) is true. It then sets vsimState to the opposite of the
     * stored notify switch without saving it.
     */
    private void onAcceptNotifyClick(Context context, Void lable) {
        if (AccessibilityUtils.isScreenReaderActive(context)) {
            // Example: if the stored switch is on, isChecked is false, so vsimState goes false and
            // titleText is left alone. If it is off, isChecked is true and titleText is set.
            boolean isAccept = SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH);
            boolean isChecked = !isAccept;
            if (!isAccept) {
                titleText.setValue(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.accpet_show_minbar));
            }
            if (isChecked) {
                vsimState.setTrue();
            } else {
                vsimState.setFalse();
            }
        }
    }

    private void onAdvancedClick(Void lable) {
        launcher().target("SettingAdvancedActivity").launch();
    }

    private void onAuthManagerClick(Void lable) {
        launcher().target("AuthManagerActivity").launch();
    }

    /**
     * Empty hooks for subclasses, run by the dialog callbacks for ACTION_UPDATE_CLOSE; in this
     * class the update dialog changes no state.
     */
    protected void onCancelAction() {

    }

    protected void onPositiveAction() {

    }

    private void onValueAddClick(Void lable) {
        launcher().target("ValueAddServicesActivity").launch();
    }

    /**
     * Hides showMain, then starts the update check with false as its first argument. showMain
     * comes back only when BaseRefreshCallback is called, so it stays false if that never happens.
     */
    private void onUpdateClick(Void lable) {
        HiAnalyticsReporter.getInstance().setCommonParams(
                new HiAnalyticsParams().setPageType(ACTION_SETTINGS_UPDATE)
                        .setFragment(MyFragment.class.getName()));
        showMain.setFalse();
        AppUpdateManager.getInstance().checkAppUpdate(false,
                new BaseRefreshCallback(this));

    }

    /**
     * Static, so it holds only the view model passed in and no implicit outer reference; the null
     * check covers a null argument.
     */
    private static class BaseRefreshCallback implements Action2 {
        private final SettingViewModel viewModel;

        BaseRefreshCallback(SettingViewModel viewModel0) {
            this.viewModel = viewModel0;
        }

        @Override
        public void call() {
            final SettingViewModel viewModel0 = this.viewModel;
            if (viewModel0 != null) {
                viewModel0.getShowMain().setTrue();
            }
        }
    }

    private void onAboutClick(Void lable) {
        launcher().target("AboutActivity").launch();
    }

    /**
     * status goes into setRes, e.g. 1 from the cancel callback and 0 from the positive one; the
     * page type is the given action string.
     */
    protected void sendNotifyAction(String action,int status) {
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams()
            .setPageType(action)
            .setRes(status).setFragment(MyFragment.class.getName()));
    }

    /**
     * Both switches are re-read first, so changes made while paused show up even without an event.
     * Then the listener is registered for event 21.
     */
    private void onResumeRefresh() {
        Logger2.debug(TAG, "onResume refreshSwitch");
        refreshAcceptNotifySwitch();
        refreshUpdateSwitch();

        final EventDispatcher instance = EventDispatcher.getInstance();
        instance.registerHandler(21, switchListener);
    }

    /**
     * Uses the same listener instance as registration, so unregisterHandler can match it.
     */
    private void onPauseRefresh() {
        Logger2.debug(TAG, "onPause refreshSwitch");
        EventDispatcher.getInstance().unregisterHandler(21,
                switchListener);
    }

    /**
     * 刷新接受通知开关
     */
    public void refreshAcceptNotifySwitch() {
        // Also called from the cancel callback, where it returns vsimState to the stored value
        // after the user toggled the switch off without confirming.
        final boolean receiveNotifyTurnOn = SwitchManager.get().isSwitchOn(AppSwitchType.NOTIFYSWITCH);
        Logger2.info(TAG, "refreshAcceptNotifySwitch receiveNotifyTurnOn: " + receiveNotifyTurnOn);
        if (receiveNotifyTurnOn) {
            vsimState.setTrue();
        } else {
            vsimState.setFalse();
        }
    }

    /**
     * 刷新接受检查更新
     */
    public void refreshUpdateSwitch() {
        if (UpdateServiceHelper.isSwitchOn()) {
            loginState.setTrue();
        } else {
            loginState.setFalse();
        }
    }

    /**
     * 设置接受通知开关
     *
     * @param isChecked 是否开启
     */
    public void setNotifySwitch(boolean isChecked) {
        // Stores the switch through NotifySwitchManager and then sets showDetail true. Both
        // turning the switch on and confirming the close dialog end here.
        NotifySwitchManager.getInstance().setNotifySwitch(isChecked);
        showDetail.setTrue();
    }

    /**
     * 关闭弹框
     *
     * @param closeWhat ACTION_NOTIFY_CLOSE：关闭通知 ACTION_UPDATE_CLOSE：关闭检查更新
     */
    public final void showCloseDialog(int closeWhat) {
        Logger2.debug(TAG, "alertCloseDialog");
        // message_switch_close_dialog_tips is replaced by switch_close_dialog_tips when VSim is
        // supported; the same text serves both closeWhat values.
        int textId = com.huawei.hiskytone.ui.R.string.message_switch_close_dialog_tips;
        if (VSimContext.getInstance().isVSimSupported()) {
            textId = com.huawei.hiskytone.ui.R.string.switch_close_dialog_tips;
        }
        // Cancelable, but a touch outside the dialog does not close it.
        SimpleDialog2 dialog = new SimpleDialog2().setCancelable(true)
                .setCanceledOnTouchOutside(false).setTitleRes(textId)
                .setPositiveTextRes(com.huawei.hiskytone.ui.R.string.open_vsim_renegodialog_button)
                .setNegativeTextRes(com.huawei.hiskytone.ui.R.string.setting_locationdg_cancel);
        dialog.setPositiveAction(createPositiveCallback(closeWhat));
        dialog.setNegativeAction(createCancelCallback(closeWhat, dialog));
        // The back key uses the cancel callback, so pressing back has the same effect as the
        // negative button.
        dialog.setBackKeyHandler(createCancelCallback(closeWhat, dialog));
        dialog.setPositiveAction(createPositiveCallback(closeWhat));
        dialog.setNegativeAction(createCancelCallback(closeWhat, dialog));
        dialog.setBackKeyHandler(createCancelCallback(closeWhat, dialog));
        this.show(dialog);
    }

    /**
     * 获取Event 监听
     *
     * @return {@link EventDispatcher.EventListener}
     */
    public EventDispatcher.EventListener getSwitchListener() {
        // Returns the same instance that onResume registers, so outside code can unregister or
        // compare it.
        return switchListener;
    }
}

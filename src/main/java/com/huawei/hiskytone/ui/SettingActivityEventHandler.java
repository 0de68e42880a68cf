/*
 * Handles the settings screen's events through a SettingPresenter built from the view model. Each
 * time the activity resumes, the handler refreshes the notify switch, the travel helper switch and
 * the app update state, and registers for dispatcher event 21. On pause it unregisters, so
 * update-state refreshes from that event happen only while the screen is in front. The two switch
 * handlers act on user touches, or on any change when accessibility is enabled. Turning a switch
 * off goes through a confirm dialog, and turning it on is reported and applied directly. Logout
 * runs as a chain: allowed check, calling-state check, confirmation dialog, progress dialog,
 * asynchronous logout, and a toast on failure. The remaining clicks open other screens or start an
 * update check.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.MyReportBean;
import com.huawei.hiskytone.components.hianalytics.bean.SettingsReport;
import com.huawei.hiskytone.components.update.UpdateAppMarketManager;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.dialog.LogoutConfirmDialog;
import com.huawei.hiskytone.viewmodel.SettingPresenter;
import com.huawei.hiskytone.viewmodel.SettingViewModel;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

/**
 * 设置页面的事件接口代理实现类
 *
 */
public class SettingActivityEventHandler extends BaseEventHandler {

    private final BaseActivity activity;
    private SettingPresenter presenter;
    private SettingViewModel viewModel;
    /**
     * Refreshes the app update state for event 21 only; the handler is registered in onResume and
     * removed in onPause.
     */
    private Dispatcher.Handler dispatcherHandler = new Dispatcher.Handler() {
        @Override
        public void onEvent2(int event,Bundle bundle){
            if (event == 21) {
                presenter.refreshAppUpdateState();
            }
        }
    };

    /**
     * SettingActivityEventHandler构造函数
     *
     * @param activity   SettingActivity
     * @param viewModel  SettingViewModel
     */
    public SettingActivityEventHandler(BaseActivity activity,
                                       SettingViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
        presenter = new SettingPresenter(this.viewModel);
        // The listener is added once, here; registration with the dispatcher itself repeats on
        // every resume.
        registerActivityStatusListener();
    }

    /**
     * 注册页面的生命周期监听
     */
    private void registerActivityStatusListener() {
        activity.addOnActivityStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onResume() {
                presenter.refreshAcceptNotifySwitch();
                presenter.refreshTravelHelperSwitch();
                presenter.refreshAppUpdateState();
                Dispatcher.getInstance().registerHandler(21, dispatcherHandler);
            }

            @Override
            public void onPause() {
                Dispatcher.getInstance().unregisterHandler(21, dispatcherHandler);
            }
        });
    }

    //点击接收通知开关事件
    public void onNotifySwitchCheckedChanged(CompoundButton table, boolean isChecked) {
        Context context = ContextUtils.getApplicationContext();

        // A change on a switch that is not pressed is ignored unless accessibility is enabled,
        // which lets accessibility services toggle the switch.
        if (!ViewUtils.isPressed(table)) {
            if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
                return;
            }
            Logger.debug("SettingActivityEventHandler", "onNotifySwitchCheckedChanged in Accessibility mode ");
        }

        Logger.debug("SettingActivityEventHandler", "onNotifySwitchCheckedChanged isChecked:" + isChecked);
        // The switch is made unclickable before the dialog or presenter call, and nothing in this
        // method makes it clickable again.
        ViewUtils.setClickable(table, false);

        if (!isChecked) {
            // Turning off passes 1 to showCloseDialog, while the travel helper switch passes 2, so
            // the presenter can tell the two switches apart.
            presenter.showCloseDialog(activity, 1, table);
        } else {
            HiAnalyticsReport.getInstance().onEvent(
                    new SettingsReport().withEventName("hiskytone_action_settings_notify_switcher")
                            .setStatus(1));
            presenter.setReceiveNotifySwitch(table, true);
        }
    }

    public void onTravelHelperSwitchChanged(CompoundButton compoundButton, boolean checked) {
        Context context = ContextUtils.getApplicationContext();

        if (!ViewUtils.isPressed(compoundButton)) {
            if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
                return;
            }
            Logger.debug("SettingActivityEventHandler", "onTravelHelperSwitchChanged in Accessibility mode");
        }

        Logger.debug("SettingActivityEventHandler", "onTravelHelperSwitchChanged isChecked:" + checked);
        ViewUtils.setClickable(compoundButton, false);

        if (!checked) {
            // Same flow as the notify switch, but with type 2 and the travel helper analytics
            // event.
            presenter.showCloseDialog(activity, 2, compoundButton);
        } else {
            HiAnalyticsReport.getInstance().onEvent(
                    new SettingsReport().withEventName("hiskytone_action_settings_travel_helper_switcher")
                            .setStatus(1));
            presenter.setTravelHelperSwitch(compoundButton, true);
        }
    }

    //点击高级设置事件
    public void onAdvancedClick(View view) {
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn("SettingActivityEventHandler", "activity is invalid");
            return;
        }

        // The view is re-enabled in finally, so it does not stay disabled if startActivity throws.
        try {
            view.setEnabled(false);
            Intent intent = new Intent();
            intent.setClass(activity, SettingAdvancedActivity.class);
            activity.startActivity(intent);
        } finally {
            view.setEnabled(true);
        }
    }

    //点击增值服务事件
    public void onValueAddServicesClick(View view) {
        BaseActivity.launch(activity, ValueAddServicesActivity.class);
    }

    // 点击MinBar开启按钮事件
    public void onMinBarToggleClick(View view) {
        // Acts only when accessibility is enabled. The new value is the inverse of the stored
        // switch: if notify is off, isOpen is false, so result is true, the content description is
        // set, and the view model is asked to turn it on.
        if (AccessibilityUtils.isAccessibilityEnabled(ContextUtils.getApplicationContext())) {
            boolean isOpen = NotifySwitch.getInstance().isReceiveNotifyOn();
            boolean result = !isOpen;
            if (!isOpen) {
                AccessibilityUtils.setContentDescription(view, ResUtils.getString(R.string.accpet_show_minbar));
            }
            viewModel.setReceiveNotifyTurnOn(result);
        }
    }

    // 点击MinBar开启按钮事件
    public void onMinBarAltToggleClick(View view) {
        if (AccessibilityUtils.isAccessibilityEnabled(ContextUtils.getApplicationContext())) {
            // Same toggle logic as onMinBarToggleClick, but it reads and writes the travel helper
            // switch.
            boolean isOpen = NotifySwitch.getInstance().isTravelHelperOn();
            boolean result = !isOpen;
            if (!isOpen) {
                AccessibilityUtils.setContentDescription(view, ResUtils.getString(R.string.accpet_show_minbar));
            }
            viewModel.setTravelHelperTurnOn(result);
        }
    }

    //点击登出按钮事件
    public void onLogoutClick(View view) {
        Logger.debug("SettingActivityEventHandler", "onQuit");
        // The button stays disabled until one of four paths re-enables it: logout not allowed, the
        // positive action, the negative action, or no call in progress.
        setViewEnabled(activity, view, false);

        //如果不允许登出，则提示用户判断是否进入飞行模式
        if (!presenter.checkLogoutAllowed()) {
            ToastUtils.showLongToastRes(R.string.setting_logout_airmode_tip);
            setViewEnabled(activity, view, true);
            return;
        }

        // Three callbacks: the positive action shows the logout dialog, the negative action only
        // re-enables the button, and the no-call path shows the dialog directly.
        CallingCheckMgr.checkCallingState(activity, new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.debug("SettingActivityEventHandler", "logout onPositive");
                showLogoutDialog();
                setViewEnabled(activity, view, true);
                return super.shouldDismiss();
            }
        }, new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.debug("SettingActivityEventHandler", "logout onNegative");
                setViewEnabled(activity, view, true);
                return super.shouldDismiss();
            }
        }, new CallingCheckMgr.CallStateListener() {
            //目前为非通话状态
            @Override
            public void onNoCallingState() {
                Logger.debug("SettingActivityEventHandler", "logout callbackNoCallingState");
                showLogoutDialog();
                setViewEnabled(activity, view, true);
            }
        });
    }

    //显示退出登录对话框
    private void showLogoutDialog() {
        Logger.debug("SettingActivityEventHandler", "showLogoutDialog");

        // No dialog is shown for an invalid activity, but callers still re-enable the button.
        if (!BaseActivity.isActivityValid(activity)) {
            return;
        }

        LogoutConfirmDialog dialog = new LogoutConfirmDialog(activity);
        dialog.setConfirmAction(new Action1<Boolean>() {
            @Override
            public void perform(Boolean isDeleteTrip) {
                onLogoutConfirmed(isDeleteTrip);
            }

            //退出登录
            private void onLogoutConfirmed(Boolean isDeleteTrip) {

                // The progress dialog is shown before the logout promise starts and is dismissed
                // on any result, success or failure.
                SimpleProgressDialog progressDialog = new SimpleProgressDialog().setMessage(ResUtils
                        .getString(R.string.setting_logout_progress));
                progressDialog.show(activity);
                //退出
                presenter.logout(isDeleteTrip).subscribe(new ConsumerEx<Boolean>() {
                    @Override
                    public void onResult(Promise.Result<Boolean> result) {
                        // 关闭加载中对话框
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        //退出登录失败
                        if (!isLogoutSuccess(result)) {
                            ToastUtils.showShortToastRes(R.string.setting_logout_fail);
                        }
                    }

                    // 判断退出是否成功
                    private boolean isLogoutSuccess(Promise.Result<Boolean> result) {
                        // Success needs a non-null result, code 0 and a Boolean true; for example,
                        // code 0 with a null Boolean still counts as a failure and shows the
                        // toast.
                        if (result == null) {
                            return false;
                        } else if (result.getCode() != 0) {
                            return false;
                        }

                        Boolean mLogoutState = result.getResult();
                        if (mLogoutState != null && mLogoutState) {
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
        dialog.showDialog();
    }

    // 点击检测更新按钮事件
    public void onUpdateClick(View view) {
        // 自动化上报
        HiAnalyticsReport.getInstance().onEvent(
                new MyReportBean().withPageName("hiskytone_action_settings_upd"));

        try {
            //在获取到分发的版本信息前，不允许再次点击更新功能
            setViewEnabled(activity, view, false);
            // The alert flag stays false until UpdateAction.call sets it back to true, while the
            // finally below re-enables the button as soon as checkUpdate returns.
            viewModel.setAlertEnabled(false);
            UpdateAppMarketManager.getInstance().checkUpdate(false, new UpdateAction(viewModel));
        } finally {
            setViewEnabled(activity, view, true);
        }
    }

    // 点击关于的点击事件
    public void onAboutClick(View view) {
        try {
            //防重复点击
            setViewEnabled(activity, view, false);
            jumpToActivity(AboutActivity.class);
        } finally {
            setViewEnabled(activity, view,true);
        }
    }

    /**
     * A null activity does nothing. The change runs through runOnUiThread, so it can be called
     * from callbacks that are not on the UI thread.
     */
    private static void setViewEnabled(BaseActivity activity, final View view, final boolean enabled) {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setEnabled(view, enabled);
            }
        });
    }

    //跳转其他页面
    private void jumpToActivity(Class<? extends Activity> name) {
        Logger.debug("SettingActivityEventHandler", "jumpOtherActivity");

        //判断activity是否已摧毁
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.warn("SettingActivityEventHandler", "jumpOtherActivity activity is invalid");
            return;
        }

        // A null class is ignored after the validity check, so nothing starts.
        if (name != null) {
            Logger.debug("SettingActivityEventHandler", "jumpOtherActivity name: " + name.getName());
            Intent intent = new Intent();
            intent.setClass(activity, name);
            activity.startActivity(intent);
        }
    }

    //检测更新回调
    static class UpdateAction implements Action0 {

        /**
         * Holds only the view model, not the activity, so the update callback can run after the
         * screen changes.
         */
        private final SettingViewModel viewModel;

        UpdateAction(SettingViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void call() {
            //开启检测更新的可点击
            if (viewModel != null) {
                viewModel.setAlertEnabled(true);
            }
        }
    }
}

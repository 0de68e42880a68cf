/*
 * Base screen that subclasses build on: onCreate pushes the activity onto ActivityStack, registers
 * a local logout receiver and a global vsim receiver, and adds a version tip fragment, and
 * onDestroy undoes each of these after dismissing any open dialogs. A static vsim init error code,
 * shared by all instances and set through setVsimInitCode, is checked on every onResume to show or
 * dismiss a non-cancelable exception dialog whose buttons route to upgrade or logout listeners.
 * onResume and onStop also keep PlmnManager's active and foreground flags in step with what is on
 * screen. onResume sends the user to the splash screen when privacy consent is missing, or shows a
 * logging-out progress dialog while the account session is logging out.
 */
package com.huawei.skytone;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudwifi.component.dialog.ConfirmDialog;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogClickListener;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.logic.account.AccountSessionManager;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.account.ad.ADActivity;
import com.huawei.skytone.account.guide.UiGuideActivity;
import com.huawei.skytone.account.welcome.NoIMEIActivity;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.plmn.PlmnManager;
import com.huawei.skytone.receiver.ToastMsgReceiver;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.version.VersionTipFragment;
import com.huawei.skytone.vsim.VsimInitManager;
import com.huawei.skytone.vsim.VsimInitRequest;

import java.util.List;

/**
 * 界面跟节点
 */
public class UiBaseActivity extends BaseActivity {
    private static final String TAG = "UiBaseActivity";
    /**
     * Shared by every instance and not cleared in this class; null or 80011 counts as no error,
     * and any other value makes onResume show the exception dialog on each screen other than
     * splash and ad.
     */
    private static Integer vsimInitCode = null;

    /**
     * Created lazily by showLoggingOutDialog and reused on later calls; hideLoggingOutDialog sets
     * it back to null, so the next show builds a fresh one.
     */
    private ProgressDialog loggingOutDialog;

    /**
     * Holds whichever confirm dialog was shown last, vsim or renegotiate, so the showing check in
     * showVSimInitExceptionDialog and the dismissal in onDestroy both act on that latest one.
     */
    ConfirmDialog exceptionDialog;
    CustomDialog exceptionProgressDialog;

    /**
     * 是否在前台
     */
    boolean foreground=false;

    /**
     * 监听注销广播
     */
    private BroadcastReceiver beginLogoutReceiver = new LogoutBeginReceiver(this);

    // 监听vsim广播
    private BroadcastReceiver vsimInitReceiver = new VsimInitReceiver(this);

    /**
     * 显示消息版本Tip
     */
    private void showVersionTip() {
        // Added with no container view, so the fragment joins the activity without being placed in
        // a layout; a fresh instance is added each time onCreate runs.
        String tipFragmentTag = "versiontip";
        FragmentManager fragmentManager = getSupportFragmentManager();
        VersionTipFragment tipFragment = new VersionTipFragment();
        fragmentManager.beginTransaction().add(tipFragment, tipFragmentTag).commit();
    }

    /**
     * 显示vsim初始化异常对话框
     * 
     */
    private void showVSimInitExceptionDialog(int code) {
        HwLogger.debug(TAG, "showVSimInitExptDialog isFinishing:" + isFinishing() + " exceptionDialog:"
                + (exceptionDialog != null ? "not null" : "null") + " isShowing:"
                + (exceptionDialog != null ? exceptionDialog.isDialogShowing() : "none"));
        // Splash and ad screens inherit onResume too, so this early return keeps the dialog off
        // them even when an error code is stored.
        if (this instanceof SplashActivity || this instanceof ADActivity) {
            HwLogger.debug(TAG, "do not show in splash and ad acty");
            return;
        }
        if (isFinishing()) {
        	HwLogger.debug(TAG, "activity is finishing");
            return;
        }
        // Only one vsim exception dialog is shown at a time; repeated onResume calls while it is
        // up return here instead of stacking another.
        if (exceptionDialog != null && exceptionDialog.isDialogShowing()) {
            HwLogger.debug(TAG, "vsim exception dialog is showing");
            return;
        }
        HwLogger.debug(TAG, "showVSimInitExptDialog code:" + code);

        // construct the dialog
        DialogParams params = new DialogParams();
        // check the error code
        if (code == 80006) {
            // Codes 80006 to 80010 each pick one message string; for example a stored code of
            // 80009 shows the low-version text.
            params.setMessage(R.string.vsim_service_uninstall);
        } else if (code == 80007) {
            params.setMessage(R.string.vsim_service_version_error_toast);
        } else if (code == 80008) {
            params.setMessage(R.string.restart_client_for_exception);
        } else if (code == 80009) {
            params.setMessage(R.string.vsim_service_low);
        } else if (code == 80010) {
            params.setMessage(R.string.vsim_service_high);
        }
        // Not cancelable, so the user can leave it only through a button.
        params.setCancelable(false);
        DialogClickListener listener = null;
        // Only 80010 gets two buttons, upgrade handled by UpgradeClickListener plus a
        // logout-confirm label; every other code gets a single logout-confirm button wired to
        // LogoutConfirmListener.
        if (code == 80010) {
            params.setPositiveButton(R.string.vsim_service_btn_upgrade);
            params.setNegativeButton(R.string.setting_logout_confirm);
            listener = new UpgradeClickListener(this);
        } else {
            params.setPositiveButton(R.string.setting_logout_confirm);
            listener = new LogoutConfirmListener(this);
        }

        // show the dialog
    	setTheme(getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null));
        // A new dialog replaces the field on every call, so the showing check above always refers
        // to the most recent one.
        exceptionDialog = new ConfirmDialog(params, this);
        exceptionDialog.setClickListener(listener);
        exceptionDialog.showDialog();
    }

    /**
     * 请求vsim服务初始化
     * 
     */
    private void requestVsimInit(VsimInitRequest req) {
        // The progress dialog is put up before the request is sent; LogoutCallback receives the
        // outcome from VsimInitManager.
        showExceptionProgressDialog();
        VsimInitManager.request(req, new LogoutCallback(this));
    }

    /**
     * 设置vsim初始化异常码
     * 
     * @param code
     *            错误码
     */
    public static void setVsimInitCode(Integer code) {
        HwLogger.debug(TAG, "setVsimInitCode:" + code);
        // Static, so the value takes effect on the next onResume of whichever screen comes up, not
        // on a screen that is already resumed.
        vsimInitCode = code;
    }

    /**
     * 处理注销过程中
     * 
     */
    private void disposeLoggingOut() {
        HwLogger.debug(TAG, "disposeLoggingOut");
        showLoggingOutDialog();
    }

    private void showLoggingOutDialog() {
        // A finishing activity gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }

        HwLogger.debug(TAG, "showLogingoutDialog");
        // 显示在界面上
        if (loggingOutDialog == null) {
            // Built once per activity and reused; with setCancelable(false), key events go to the
            // listener from createLoggingOutKeyListener instead of closing it.
            loggingOutDialog = new ProgressDialog(this);
            loggingOutDialog.setCancelable(false);// 用户不可取消
            loggingOutDialog.setOnKeyListener(createLoggingOutKeyListener());
            loggingOutDialog.setMessage(getString(R.string.loggingout));
        }
        loggingOutDialog.show();
    }

    private static boolean isNoVsimInitError() {
        // Example: null or 80011 returns true and onResume dismisses the dialog; 80007 returns
        // false and onResume shows it.
        return null == vsimInitCode || vsimInitCode.intValue() == 80011;
    }

    /**
     * @return the vsimInitCode
     */
    private static Integer getVsimInitCode() {
        return vsimInitCode;
    }

    /**
     * 注销过程中键处理
     * 
     * @return 事件
     */
    private static DialogInterface.OnKeyListener createLoggingOutKeyListener() {
        return new KeyBlockListener();
    }

    /**
     * 注销界面消失
     */
    private void hideLoggingOutDialog() {
        if (null != loggingOutDialog) {
            HwLogger.debug(TAG, "hideLoggingOutDialog");
            // Dismissed and dropped so a later showLoggingOutDialog builds a new one.
            loggingOutDialog.dismiss();
            loggingOutDialog = null;
        }
    }

    /**
     * 显示异常对话框
     */
    private void showExceptionDialog() {
        if (isFinishing()) {
            return;
        }
        // 显示弹框
        HwLogger.debug(TAG, "showExceptionDialog");
        DialogParams params = new DialogParams();
        params.setMessage(R.string.aid_exception_msg);
        params.setPositiveButton(R.string.open_vsim_renegodialog_button);
        params.setCancelable(false);
        // Stored in the same field as the vsim dialog, so both share the showing check and the
        // onDestroy dismissal.
        exceptionDialog = new ConfirmDialog(params, this);
        exceptionDialog.setClickListener(new RenegotiateClickListener(this));
        exceptionDialog.showDialog();
    }

    /**
     * 异常处理进度对话框
     */
    private void showExceptionProgressDialog() {
        HwLogger.log(TAG, "showExceptionProgressDialog");

        if (isFinishing()) {
            return;
        }

        DialogParams params = new DialogParams();
        params.setMessageText(getString(R.string.setting_logout_progress));
        params.setProgress(-1);
        params.setCancelable(false);
        // Kept in a field so onDestroy can dismiss it; a second call replaces the field with a new
        // dialog.
        exceptionProgressDialog = new CustomDialog(params, this);
        exceptionProgressDialog.setCancelable(false);
        exceptionProgressDialog.showDialog();
    }

    /**
     * 隐藏vsim初始化异常对话框
     * 
     */
    private void dismissVSimInitExceptionDialog() {
        HwLogger.debug(TAG, "dismissVSimInitExptDialog");
        // dismiss dialog
        if (exceptionDialog != null) {
            // Dismissal is attempted whenever the field is set, whether or not the dialog is still
            // showing.
            exceptionDialog.dismiss();
        }
    }

    /**
     * 判断应用是否在前台
     * 
     * @return true 应用程序在前台--false 应用程序不在前台
     */
    private boolean isAppInForeground() {
        boolean isForeground = false;
        // Scans running processes for one named after the package; the app counts as foreground
        // only when that process has foreground importance, and false is returned when the list is
        // null or holds no match.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (null != appProcesses) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(getPackageName())) {
                    isForeground = appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    break;
                }
            }
        } else {
            HwLogger.error(TAG, "appProcesses is null");
        }
        return isForeground;
    }

    /**
     * 设置状体栏背景
     * 
     * @param transparent
     *            透明否
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyStatusBarStyle(boolean transparent) {
        // Above API 18 the status bar is made translucent; above API 20 the window also draws bar
        // backgrounds and both status and navigation bars take getStatusBarColor, which subclasses
        // may override.
        if (Build.VERSION.SDK_INT > 18) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
        }

        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = getStatusBarColor();
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Color used by applyStatusBarStyle; defaults to the black bar color.
     */
    protected int getStatusBarColor() {
        return ResourceFormatUtils.getColor(R.color.barcolor_black);
    }

    /**
     * 获取是否处于前台状态
     * 
     * @return 是否处于前台状态 true-处于前台 false-非前台
     */
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removal from ActivityStack in onDestroy.
        ActivityStack.addActivity(this);

        // One receiver takes both the begin-logout and logout local broadcasts; the vsim receiver
        // is registered globally for the invalid account and vsim service init actions.
        ReceiverUtil.registerLocalReceiver(beginLogoutReceiver, "broadcast_begin_logout_account",
                "broadcast_logout_account");
        ReceiverUtil.registerGlobalReceiver(vsimInitReceiver, "invalid_account_id",
                "com.huawei.skytone.VSIM_SERVICE_INIT");
        showVersionTip();
    }

    @Override
    protected void onDestroy() {
        // Every dialog is dismissed before super.onDestroy, so none is left attached to the
        // destroyed window.
        hideLoggingOutDialog();

        if (exceptionDialog != null) {
            exceptionDialog.dismiss();
        }

        if (exceptionProgressDialog != null) {
            exceptionProgressDialog.dismiss();
        }
        //关闭对话框
        ToastMsgReceiver.getInstance().releaseDialogs();

        super.onDestroy();

        // 释放界面
        if (ActivityStack.getActivities() != null && !(ActivityStack.getActivities().isEmpty())) {
            // The current-activity slot is cleared only if it still points here, so a newer screen
            // that has already resumed keeps its slot.
            ActivityStack.getActivities().remove(UiBaseActivity.this);
        }
        if (this == ActivityStack.getCurrentActivity()) {
            ActivityStack.setCurrentActivity((BaseActivity) null);
        }

        // Matches the two registrations made in onCreate.
        ReceiverUtil.unregisterLocalReceiver(beginLogoutReceiver);
        ReceiverUtil.unregisterGlobalReceiver(vsimInitReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the newest one.
        this.setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause and set again in onResume, so isForeground reports whether this
        // screen is between resume and pause.
        foreground = false;

        HwLogger.debug(TAG, "onPause");
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 发送广播PermissionCheckUtils检查权限
        Intent intent = new Intent();
        // The request code is forwarded in a broadcast to the action built from the package
        // prefix; permissions and grant results are not included.
        intent.putExtra("requestCd", requestCode);
        ReceiverUtil.sendBroadcast("com.huawei.skytone" + ".utils.PermissionCheckUtils", intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        HwLogger.debug(TAG, "onResume");

        // 进入前台
        foreground = true;
        // Marks this screen as current; onDestroy clears the slot only if it still points here.
        ActivityStack.setCurrentActivity(this);

        HwLogger.debug(TAG, "vsim exception code:" + getVsimInitCode());

        // Checked on every resume because the static code may have changed while the screen was in
        // the background.
        if (isNoVsimInitError()) {
            dismissVSimInitExceptionDialog();
        } else {
            showVSimInitExceptionDialog(getVsimInitCode());
        }

        PlmnManager manager = PlmnManager.getInstance();

        // Splash and guide screens set PlmnManager inactive; all other screens set it active and
        // foreground, and onStop clears foreground once the whole app leaves the foreground.
        if (!(this instanceof SplashActivity) && !(this instanceof UiGuideActivity)) {
            manager.setActive(true);
            manager.setForeground(true);
        } else {
            manager.setActive(false);
        }

        // Without privacy consent, any screen except splash and the no-IMEI screen opens the
        // splash screen; with consent, a logout in progress brings up the logging-out dialog.
        if (ActivityStack.isPrivacyAllowed() || this instanceof SplashActivity || this instanceof NoIMEIActivity) {
            if (AccountSessionManager.getInstance().isLoggingOut()) {
                HwLogger.debug(TAG, "onResume: is Logging out");
                disposeLoggingOut();
            }
        } else {
            // 未同意隐私时跳转到闪屏
            Intent startIntent = new Intent();
            startIntent.setClass(this, SplashActivity.class);
            startActivity(startIntent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        HwLogger.debug(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();

        HwLogger.debug(TAG, "onStop");

        // Splash and guide screens leave PlmnManager alone when stopped, matching onResume, where
        // they only set it inactive.
        if ((this instanceof SplashActivity) || (this instanceof UiGuideActivity)) {
            return;
        }

        // Checks the whole app rather than this screen, so moving between the app's own screens
        // keeps the foreground flag set.
        if (!isAppInForeground()) {
            PlmnManager manager = PlmnManager.getInstance();
            manager.setForeground(false);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

}

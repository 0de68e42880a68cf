/*
 * Base activity that applies status-bar color, screen adaptation and multi-screen setup on
 * creation, and keeps one inner receiver registered for the activity's lifetime to turn VSim
 * init-failure codes into blocking dialogs. Two lifecycle points can redirect to the entrance
 * target: onCreate does so when VSim is unavailable or its package check fails, and onResume does
 * so when privacy is not agreed on a non-special page. Broadcasts are acted on only by the
 * instance that ActivityStack holds as base activity, and onTopResumedActivityChanged keeps that
 * value current. Every dialog button ends in an immediate logout that clears stored login info and
 * closes the progress dialog. finish() posts an exit event before finishing.
 */
package com.huawei.hiskytone.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.account.AccountInfoStore;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.common.util.ProcessUtils;
import com.huawei.hiskytone.base.ui.BaseActivityEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.drag.check.SkytoneCheck;
import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.hiskytone.logic.vsim.VSimStateNotifyMgr;
import com.huawei.hiskytone.utils.StatusBarUtil;
import com.huawei.hiskytone.widget.floatview.FloatingViewImpl;
import com.huawei.hms.network.networkkit.api.ApkCheckConfigLoader;
import com.huawei.hms.network.networkkit.api.MultiScreenUtils;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 包含 onCreate、onResume、onStop、onDestroy 的基类，带有 VSim 事件通知处理.
 */
public class UiBaseActivity extends BaseActivityEx {
    public static final String PRE_PAGE_SECOND_KEY = "prePageSecond";
    /**
     * A single receiver instance is used for both registrations in onCreate. It also owns the
     * dialogs, so onResume can replay the last code through it.
     */
    private final VSimEventReceiver vsimReceiver = new VSimEventReceiver();
    /**
     * Defaults to false and is only exposed through getSuppressPrompt and setSuppressPrompt.
     */
    private boolean suppressPrompt = false;
    /**
     * Uses the runtime subclass's simple name, so log lines from each concrete page carry that
     * page's name rather than UiBaseActivity.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * 页面是否需要引导到EntranceActivity页面 （隐私未确认 && 不是免流协议页面，不是web中转页）
     *
     * @return 需要：true 不需要: false
     */
    private boolean needsEntranceRedirect() {
        // A redirect is needed only when privacy has not been agreed and the page is not one of
        // the two from isSpecialPage. onResume additionally skips it in the southeast-Asia region.
        return !PrivacyAgreementChecker.isPrivacyAgreed()
                && !isSpecialPage();
    }

    /**
     * VSim是否在白名单中
     *
     * @return true-vsim预置在白名单中， false-不存在
     */
    private boolean isVsimSkytoneMatched() {
        // When VSim is not supported, this reports a match (true), so launchEntranceIfNeeded then
        // redirects only on VSim availability.
        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(logTag,"VSim apk not valid!");
            return true;
        }

        // 本站内部查询白名单里是否存在vsim服务的apk信息
        ApkInfo apkInfo = new ApkCheckConfigLoader().getApkInfo("com.huawei.skytone");
        // A missing whitelist entry for the package counts as a mismatch and causes a redirect.
        if (apkInfo == null) {
            Logger2.debug(logTag,"Resolve vsim apkInfo failed!");
            return false;
        }

        ActionEnum resultEnum = new SkytoneCheck().check(getApplicationContext(), apkInfo, true);
        // Only an exact EQUAL result counts as matched. Any other ActionEnum value means mismatch.
        boolean isSkyToneMatch = (resultEnum == ActionEnum.EQUAL);

        Logger2.debug(logTag, "VSim initializedOrInitializing: " + VSimManager2.getInstance().isAvailable()
                + ", ActionEnum result: " + resultEnum + ", isSkyToneMatch: " + isSkyToneMatch);
        return isSkyToneMatch;
    }

    /**
     * 特殊页面：FreeTrafficAgreementActivity || WebMessageActivity
     *
     * @return 是：true 否：false
     */
    private boolean isSpecialPage() {
        // The check is by runtime type, so subclasses of these two activities also count as
        // special.
        return this instanceof FreeTrafficAgreementActivity || this instanceof WebMessageActivity;
    }

    /**
     * 状态栏透明，页面内容延伸到状态栏下
     *
     * @param enable true-透明，false-恢复
     */
    protected void setStatusBarTransparent(boolean enable) {
        StatusBarUtil.setStatusBarTransparent(enable, this);
    }

    /**
     * 半透明状态栏
     *
     * @param enable true-半透明，false-恢复
     */
    protected void setTranslucentEnabled(boolean enable) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, enable);
    }

    /**
     * 全屏显示（隐藏状态栏）
     *
     * @param enable true-全屏，false-恢复
     */
    protected void setFullScreen(boolean enable) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN, enable);
    }

    /**
     * 标题栏是否显示返回按钮；没有标题栏时不处理
     *
     * @param enable true-显示
     */
    protected void setBackEnabled(boolean enable) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enable);
        }
    }

    /**
     * 标题栏是否显示；没有标题栏时不处理
     *
     * @param enable true-显示，false-隐藏
     */
    protected void setActionBarEnabled(boolean enable) {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        if (enable) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /**
     * 设置页面标题
     *
     * @param text 标题
     */
    protected void setTitleText(String text) {
        setTitle(text);
    }

    /**
     * Shared by setTranslucentEnabled and setFullScreen. It adds the flag when enabling and clears
     * it otherwise, and does nothing if the activity has no window.
     */
    private void setWindowFlag(int flag, boolean enable) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (enable) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }

    /**
     * finish 时发送事件通知
     */
    protected void sendExitEvent() {
        // Posts event 78 with a bundle whose type is 4 to EventDispatcher listeners. finish()
        // calls this, so every finish call emits it, including repeated ones.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        EventDispatcher.getInstance().notifyEvent(78, bundle);
    }

    /**
     * 跳转到主页 travel tab
     * @param curActivity  当前的activity
     *@deprecated 不建议使用我们这种跳转到主tab 页的意图
     */
    @Deprecated
    protected void navigateToMainTravel(Activity curActivity) {

        // When the given activity is not alive, this logs and returns without launching anything
        // or finishing this page.
        if (!ActivityUtils2.isActivityAlive(curActivity)) {
            Logger2.error(logTag, "goToTravelFragment activity is illegal");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("skip_index", 0);
        intent.putExtra("connect_up", true);
        intent.setClass(curActivity, UIMainActivity.class);
        // This page finishes only if the start succeeded, so a failed launch leaves the user here.
        // It finishes this instance, not curActivity.
        if(BaseActivity.startActivitySafely(curActivity, intent)){
            this.finish();
        }
    }

    /**
     * 可以选择主页的 tab
     * @param curActivity 当前的activity
     * @param travelTabIndex 主页 tab 下标
     */
    @Deprecated
    protected void navigateToMainTab(Activity curActivity, int travelTabIndex) {
        Intent intent = new Intent();
        // CLEAR_TOP makes an existing UIMainActivity in the task come forward by closing the
        // activities above it. navigateToMainTravel sets no flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(curActivity, UIMainActivity.class);
        intent.putExtra("skip_index", travelTabIndex);
        if(BaseActivity.startActivitySafely(curActivity, intent)){
            this.finish();
        }
    }

    public boolean getSuppressPrompt() {
        return suppressPrompt;
    }

    /*
     * 拦截菜单键和搜索键
     * */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes every menu and search key event, down and up, so neither reaches
        // normal handling. All other keys go through standard dispatch.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Logger2.debug(logTag, "dispatchKeyEvent KEYCODE_MENU");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            Logger2.debug(logTag, "dispatchKeyEvent KEYCODE_SEARCH");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // The exit event is sent before super.finish(), so listeners hear of it while the activity
        // is still finishing.
        sendExitEvent();
        super.finish();
    }

    /**
     * VSim不可用，或者Skytone的apk不是白名单中的则打开EntranceActivity
     */
    protected void launchEntranceIfNeeded() {
        boolean vSimInited = VSimManager2.getInstance().isAvailable();
        Logger2.debug(logTag, "VSim initializedOrInitializing: " + vSimInited);
        boolean isSkyToneMatch = isVsimSkytoneMatched();

        // Redirects when VSim is unavailable or the package check fails, and autoFinish closes
        // this page after the launch. Because isVsimSkytoneMatched returns true for unsupported
        // VSim, availability alone decides in that case.
        if (!vSimInited || !isSkyToneMatch) {
            Launcher.of(this)
                .target("entrance")
                .autoFinish()
                .launch();
        }
    }

    public void setSuppressPrompt(boolean suppress) {
        suppressPrompt = suppress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main background color is used on newer builds or with a non-dark theme. Only an
        // older build in dark theme gets status_bar_color_9x.
        if (EmuiBuildVersion2.isEmui10OrLater() || !SysUtils.isDarkTheme()) {
            StatusBarUtils.setStatusBarColor(
                ResourceUtils.getColor(R.color.main_background_color),
                this);
        } else {
            StatusBarUtils.setStatusBarColor(
                ResourceUtils.getColor(R.color.status_bar_color_9x),
                this);
        }
        // 设置长宽适配
        DisplayHelper.getInstance().adaptScreen(this);
        // 设置多屏协同模式
        MultiScreenUtils.setup(this);

        // The same receiver gets two registrations: a local one for the service-init action, and
        // one for the event-report action with the given permission. Both are undone in onDestroy.
        BroadcastUtils2.registerLocalReceiverForActions(vsimReceiver, "com.huawei.skytone.VSIM_SERVICE_INIT");
        BroadcastUtils2.registerReceiverWithPermission(vsimReceiver,
                new IntentFilter("com.huawei.vsim.action.VSIM_EVENT_RPT"),
                "com.huawei.skytone.permission.VSIM_BUSSINESS");

        // This can redirect to the entrance target. The floating-view refresh below still runs
        // either way.
        launchEntranceIfNeeded();
        //刷新悬浮窗显隐的状态
        FloatingViewImpl.getInstance().dealFloatViewStatus(this);
    }

    @Override
    protected void onDestroy() {
        Logger2.debug(logTag, "onDestroy");
        super.onDestroy();
        // Unregistration happens after super.onDestroy(), using the same receiver instance
        // registered in onCreate.
        BroadcastUtils2.unregisterLocalReceiver(vsimReceiver);
        BroadcastUtils2.unregisterNetworkAwareReceiver(vsimReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.debug(logTag, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the last recorded VSim code on every resume, so a failure that arrived while
        // another page was base activity can still show its dialog. A null or 80011 code instead
        // dismisses any open exception dialog.
        vsimReceiver.handleInitException(VSimStateNotifyMgr.getInstance().getLastCode());

        // 拉起引导页面
        if (needsEntranceRedirect() && !VSimContext.getInstance().isSoutheastAsia()) {
            Launcher.of(this).target("entrance").autoFinish().launch();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.debug(logTag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.debug(logTag, "onStop");
    }

    @Override
    public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        Logger2.debug(logTag, "onTopResumedActivityChanged:" + isTopResumedActivity);
        super.onTopResumedActivityChanged(isTopResumedActivity);
        // Only gaining top-resumed status updates ActivityStack; losing it leaves the stored page
        // until another one takes over. Broadcast filtering and the dialogs' parent both depend on
        // this value.
        if (isTopResumedActivity) {
            ActivityStack.setBaseActivity(this);
        }
    }

    /**
     * Inner receiver bound to this activity instance. It ignores broadcasts unless its activity is
     * the current base activity, and it holds the dialogs it shows, reusing the progress dialog
     * across logouts.
     */
    private class VSimEventReceiver extends SuperSafeBroadcastReceiver {
        private ProgressDialogBuilder progressDialog;
        private SimpleDialog2 exceptionDialog;
        private SimpleDialog2 secondaryDialog;

        private void dismissExceptionDialog() {
            if (exceptionDialog != null) {
                exceptionDialog.dismiss();
            }
        }

        private void handleInitException(Integer code) {
            Logger2.info(logTag, "handleVsimInitException");
            // A null or 80011 code is treated as cleared: the exception dialog is dismissed and
            // nothing new is shown. Every other code, including unrecognized ones, goes on to
            // showInitExceptionDialog.
            if (code == null || code == 80011) {
                dismissExceptionDialog();
                return;
            }
            showInitExceptionDialog(code);
        }

        private boolean isExceptionDialogShowing() {
            // If either dialog is visible, a new one is not built, so a second code never stacks a
            // dialog over the first.
            return exceptionDialog != null && exceptionDialog.isShowing()
                    || secondaryDialog != null && secondaryDialog.isShowing();
        }

        private AsyncTasks onLogoutResult(boolean result) {
            Logger2.debug(logTag, "onLogout ret:" + result);
            // Login info is cleared whether or not logout succeeded. The boolean is handed back
            // unchanged as a completed task.
            AccountInfoStore.clearLoginInfo();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return AsyncTasks.ofResult(result);
        }

        private void startLogout(LogoutType logoutType) {
            // The progress dialog is shown before logout starts, and onLogoutResult dismisses it.
            showProgressDialog();
            LogoutTool.logout(logoutType, this::onLogoutResult);
        }

        @Override
        protected String getTag() {
            return logTag;
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger2.debug(logTag, "action:" + action);
            if ("com.huawei.skytone.VSIM_SERVICE_INIT".equals(action)) {
                // -1 is the fallback for a missing extra and is ignored. A broadcast reaching an
                // instance that is not the current base activity is ignored too, so only one page
                // reacts.
                int exceptionCode = intent.getIntExtra("code", -1);
                Logger2.debug(logTag, "exception code:" + exceptionCode);
                if (exceptionCode == -1 || UiBaseActivity.this != ActivityStack.getBaseActivity()) {
                    return;
                }
                handleInitException(exceptionCode);
            } else if ("com.huawei.vsim.action.VSIM_EVENT_RPT".equals(action)) {
                int eventId = intent.getIntExtra("event", -1);
                if (UiBaseActivity.this != ActivityStack.getBaseActivity()) {
                    Logger2.debug(logTag, "handleBroadCastReceive return");
                    return;
                }
                // Only event ids 4 and 5 are forwarded, passed as codes. buildExceptionDialog
                // gives them the single-button secondary dialog.
                if (eventId == 4 || eventId == 5) {
                    handleInitException(eventId);
                }
            }
        }

        private void showProgressDialog() {
            Logger2.info(logTag, "showExceptionProgressDialog");
            // The dialog is built once and reused. setCancelable(false) keeps it up until
            // onLogoutResult dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.setting_logout_progress))
                    .setCancelable(false);
            }
            progressDialog.show2(UiBaseActivity.this);
        }

        /**
         * VSim初始化状态异弹窗
         *
         * @param code VSim初始化状态异常码
         */
        private void showInitExceptionDialog(int code) {
            Logger2.debug(logTag, "showVSimInitExptDialog isFinishing:" + UiBaseActivity.this.isFinishing()
                + " exceptionDialog:" + (exceptionDialog != null ? "not null" : "null") + " isShowing:" + (exceptionDialog != null ? exceptionDialog.isShowing() : "none"));
            // When the app is not in the foreground, all activities are finished and the process
            // is killed before the checks below.
            if (!SysUtils.isAppForeground()) {
                ActivityStack.finishAll();
                ProcessUtils.killSelf();
            }
            if (UiBaseActivity.this.isFinishing()) {
                Logger2.debug(logTag, "activity is finishing");
                return;
            }
            // 正在展示的时候不需要区分是否是同一个事件
            if (isExceptionDialogShowing()) {
                Logger2.debug(logTag, "vsim exception dialog is showing");
                return;
            }
            Logger2.debug(logTag, "showVSimInitExptDialog code:" + code);
            buildExceptionDialog(code);
        }

        private void buildExceptionDialog(int code) {
            Logger2.debug(logTag, "showVsimInitExptDialog");
            String title = null;
            // Titles by code: 80006 to 80010 each pick their own string, and 4 and 5 share the
            // restart tip with 80008. Any other code leaves the title null.
            if (code == 80006) {
                title = ResourceUtils.getString(R.string.vsim_service_uninstall);
            } else if (code == 80007) {
                title = ResourceUtils.getString(R.string.vsim_service_version_error_toast);
            } else if (code == 80008) {
                title = ResourceUtils.getString(R.string.restart_client_tips_new);
            } else if (code == 80009) {
                title = ResourceUtils.getString(R.string.vsim_service_low);
            } else if (code == 80010) {
                title = ResourceUtils.getString(R.string.vsim_service_high);
            } else if (code == 5 || code == 4) {
                title = ResourceUtils.getString(R.string.restart_client_tips_new);
            }

            // Resolves a style by name at runtime and applies it to the activity before the dialog
            // is built. getIdentifier returns 0 when no such style exists.
            int emuiTheme = getResources().getIdentifier("androidhwext:style/Theme.Emui", null, null);
            UiBaseActivity.this.setTheme(emuiTheme);

            String posBtnText;
            String negBtnText = null;
            ClickAction posAction = null;
            ClickAction negAction = null;
            // 80010 gets two buttons. The positive one opens the configured URL with a view intent
            // and then logs out, and the negative one only logs out.
            if (code == 80010) {
                posBtnText = ResourceUtils.getString(R.string.vsim_service_btn_upgrade);
                negBtnText = ResourceUtils.getString(R.string.setting_logout_confirm);
                posAction = new ClickAction() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.debug(logTag, "onPositive");
                        try {
                            Uri uri = Uri.parse(ResourceUtils.getString(R.string.config_url_skytone_home_vmall));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // A missing handler for the URL is only logged, and logout still
                            // follows.
                            Logger2.error(logTag, "jump to appmarket expt:" + e.getMessage());
                        }
                        startLogout(LogoutType.LOGOUT_IMEDIATELY);
                        return super.shouldDismiss();
                    }
                };
                negAction = new ClickAction() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.debug(logTag, "onNegative");
                        startLogout(LogoutType.LOGOUT_IMEDIATELY);
                        return super.shouldDismiss();
                    }
                };
            } else if (code == 5 || code == 4) {
                String btnText = ResourceUtils.getString(R.string.alert_enable_error_button_text);
                ClickAction action = new ClickAction() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.debug(logTag, "onPositive");
                        startLogout(LogoutType.LOGOUT_IMEDIATELY);
                        return super.shouldDismiss();
                    }
                };
                // Codes 4 and 5 use the separate secondaryDialog field and return early, so
                // exceptionDialog keeps whatever it held before.
                secondaryDialog = new SimpleDialog2()
                    .setTitle(title)
                    .setCancelable(false)
                    .setPositiveText(btnText);
                secondaryDialog.setPositiveAction(action);
                // The parent is ActivityStack's base activity rather than this instance, as with
                // exceptionDialog below.
                secondaryDialog.show2(ActivityStack.getBaseActivity());
                return;
            } else {
                // Every other code, including unmatched ones with a null title, gets a single
                // logout button.
                posBtnText = ResourceUtils.getString(R.string.setting_logout_confirm);
                posAction = new ClickAction() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger2.debug(logTag, "onPositive");
                        startLogout(LogoutType.LOGOUT_IMEDIATELY);
                        return super.shouldDismiss();
                    }
                };
            }
            // Negative text and action are set only for 80010. For other codes, null is passed for
            // both.
            exceptionDialog = new SimpleDialog2()
                .setTitle(title)
                .setPositiveText(posBtnText)
                .setNegativeText(negBtnText)
                .setCancelable(false);
            exceptionDialog.setPositiveAction(posAction);
            exceptionDialog.setNegativeAction(negAction);
            exceptionDialog.show2(ActivityStack.getBaseActivity());
        }
    }
}

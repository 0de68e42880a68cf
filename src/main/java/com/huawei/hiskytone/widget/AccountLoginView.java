/*
 * A login button and tip text that start the account login task and show its progress alongside
 * the virtual SIM view status. Construction reads styled attributes to pick the head, full or
 * default layout, then binds the click handler; attach and detach add and remove the view as a
 * VSimController listener. A click launches the account update directly, shows a toast, or sets
 * the shared run state to running and starts AccountLoginTask, whose callback maps the result code
 * to idle, timeout or failed. refreshLoginView applies that state on the main thread, while
 * showViewLogic decides enablement from view status, airplane mode, network and whether the task
 * runs.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.task.AccountLoginTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.AccountLoginReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.scaffold.log.model.behaviour.account.AccountLoginLog;
import java.util.ArrayList;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 账号登录的授权按钮和显示
 */
public class AccountLoginView extends LinearLayout implements ViewStatusTranslator.ViewStatusListener {
    /**
     * 登录中
     */
    private static final int STATE_RUNNING = 1;
    /**
     * 可登录
     */
    private static final int STATE_IDLE = 2;
    /**
     * 登录按钮不可点
     */
    private static final int STATE_PENDING = 3;
    /**
     * 登录超时
     */
    private static final int STATE_TIMEOUT = 4;
    /**
     * 登陆失败
     */
    private static final int STATE_FAILED = 5;

    /**
     * Statuses treated as in progress; showViewLogic uses membership here to pick between the
     * ready, disabled and logging-in displays.
     */
    private static final ArrayList<ViewStatus> loadingStatuses = new ArrayList<ViewStatus>() {
        private static final long serialVersionUID = -2885145874603575517L;
        {
            add(ViewStatus.OPENING);
            add(ViewStatus.MASTER_REGISTERING);
            add(ViewStatus.LOADING_MASTER);
            add(ViewStatus.CLOSING);
        }
    };

    private static final String TAG = "AccountLoginView";

    /**
     * 上次的虚拟SIM状态
     */
    private ViewStatus lastStatus = ViewStatus.UNKNOWN;
    /**
     * 是否正在执行登录任务
     */
    private boolean lastRunState = false;
    /**
     * 是否登录超时
     */
    private boolean isTimeOut = false;
    /**
     * 是否使用全屏布局
     */
    private boolean isFullLayout = false;
    /**
     * 是否使用入口布局
     */
    private boolean isHeadLayout = false;
    /**
     * 登录按钮和提示
     */
    public View loginButton;
    public TextView tipsView;
    public String loginTips;
    /**
     * Read through getLoginBtnEnable; showLoginReady, showTimeoutState, hideLoginButton and
     * showLogining keep it in step with the button.
     */
    protected boolean loginBtnEnable;
    /**
     * 当前登录界面状态
     */
    private static int currentRunState = -1;

    public AccountLoginView(Context context) {
        super(context);

        // Every constructor runs initView before bindLoginClick, because the click listener is set
        // on loginButton, which initView's inflation assigns.
        initView(context, null);
        bindLoginClick();
    }

    public AccountLoginView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
        bindLoginClick();
    }

    public AccountLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
        bindLoginClick();
    }

    /**
     * 虚拟sim通知
     */
    private void registerVSimListener() {
        // 绑定状态监听
        VSimController.getInstance().addListener(this);
    }

    private void bindLoginClick() {
        // 绑定点击事件
        ViewUtils2.setOnClickListenerSafe(loginButton, this::onLoginClick);
    }

    private void initHeadLayout(Context context) {
        // The head layout inflates with the passed context and never reads loginTips. It does not
        // call showViewLogic, so it starts in the ready display until a status change arrives.
        int layout = R.layout.full_vsim_login_tips;

        View root = LayoutInflater.from(context)
            .inflate(layout, this, true);

        tipsView = ViewUtils2.findViewOfType(root, R.id.account_login_textview, TextView.class);
        loginButton = ViewUtils2.findViewOfType(root, R.id.account_login_btn, View.class);
        // 设置默认焦点
        loginButton.setFocusable(true);
        loginButton.requestFocus();
        showLoginReady();
    }

    /**
     * 初始化布局文件。
     */
    private void initLayout(@NonNull TypedArray typeArray) {
        // Read before inflation so showLoginReady can use it in place of the default tip.
        loginTips = typeArray.getString(R.styleable.AccountLoginView_loginTips);
        try {
            // 根据布局类型加载布局
            int layout =
                isFullLayout ? R.layout.account_login_view_full : R.layout.account_login_view;
            // Inflates with the application's theme context rather than the constructor's context.
            View root = LayoutInflater.from(ApplicationContextHolder.getThemeContext())
                .inflate(layout, this, true);

            tipsView = ViewUtils2.findViewOfType(root, R.id.account_login_textview, TextView.class);
            loginButton = ViewUtils2.findViewOfType(root, R.id.account_login_btn, View.class);
            // 设置默认焦点
            loginButton.setFocusable(true);
            loginButton.requestFocus();
        } finally {
            // recycle in finally releases the TypedArray even if inflation throws; nothing uses it
            // after this.
            typeArray.recycle();
        }

        // 同步默认状态
        showLoginReady();
        // 按当前状态刷新显示
        showViewLogic(VSimController.getInstance().getViewStatus(), AccountLoginTask.getInstance().isRunning());
    }

    /**
     * 初始化视图
     */
    private void initView(Context context, AttributeSet attrs) {
        Logger2.info(TAG, "initView");
        TypedArray typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.AccountLoginView);
        // 获取布局类型
        isFullLayout = typeArray.getBoolean(R.styleable.AccountLoginView_isFullLayout, false);
        isHeadLayout = typeArray.getBoolean(R.styleable.AccountLoginView_isHeadLayout, false);

        // isHeadLayout wins over isFullLayout when both are set.
        if (isHeadLayout) {
            // 首页入口时布局
            initHeadLayout(context);
            return;
        }
        // 初始化对应的布局
        initLayout(typeArray);
    }

    /**
     * Stricter than the plain connectivity check: a connection counts only if the init service
     * does not report the network as restricted.
     */
    private boolean isNetworkConnected() {
        // 有网且虚拟SIM服务未限制网络
        boolean isConnect = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
            && !VSimManager2.getVSimInitService().isNetworkRestricted();
        Logger2.info(TAG, "isNetworkConnected: " + isConnect);
        return isConnect;
    }

    /**
     * Only the result code is logged; the launch outcome does not change this view.
     */
    private static void logNoVsimUpdate(AsyncTasks.TaskResult taskResult) {
        Logger2.debug(TAG, "no vsim updateByLaunchHwId is " + taskResult.getCode());
    }

    private static void logVsimUpdate(AsyncTasks.TaskResult taskResult) {
        Logger2.debug(TAG, "vsim updateByLaunchHwId is " + taskResult.getCode());
    }

    /**
     * 登录按钮点击事件
     * @param ignore View
     */
    private void onLoginClick(View ignore) {
        Logger2.info(TAG, "click login btn");
        // 不支持虚拟SIM时，有网直接拉起登录
        if (!VSimContext.getInstance().isVSimSupported()) {
            boolean isConnect = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
            Logger2.info(TAG, "not support vsim, current isConnected " + isConnect);
            if (isConnect) {
                Hive.INST.route(HmsService.class)
                        .updateByLaunchHwId(Launcher.of(ActivityUtils2.getActivity(getContext())))
                        .whenComplete(AccountLoginView::logNoVsimUpdate);
            }

            return;
        }

        boolean isConnect = isNetworkConnected();
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        int appLogLevel = AppLogManager.get().getLogLevel();
        Logger2.info(TAG, "netConnected is " + isConnect);
        // When connected, login goes through the routed account launch instead of
        // AccountLoginTask, and both branches report OPEN_SUCCESS_TYPE.
        if (isConnect) {
            if (Hive.INST.route(HmsService.class).isHwIDInstalled()) {
                Hive.INST.route(HmsService.class)
                        .updateByLaunchHwId(Launcher.of(ActivityUtils2.getActivity(getContext())))
                        .whenComplete(AccountLoginView::logVsimUpdate);
            } else {
                ToastUtils.showShortResToast(R.string.uninstall_hw_account);
            }

            isTimeOut = false;
            AccountLoginReporter.reportLogin(viewStatus, AccountLoginLog.UpResult.OPEN_SUCCESS_TYPE,
                appLogLevel);
            return;
        }
        // Offline: out of service is checked before the slave status; both give the same toast and
        // NETWORK_DISCONNECT_TYPE report.
        Coverage.CoverageState coverage = CoverageManager.get().getCoverageState();
        Logger2.info(TAG, "CoverageState is " + coverage);
        if (Coverage.CoverageState.OUT_OF_SERVICE == coverage) {
            // 不在服务区域，提示网络错误
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            // 记录网络断开日志
            isTimeOut = false;
            AccountLoginReporter.reportLogin(viewStatus, AccountLoginLog.UpResult.NETWORK_DISCONNECT_TYPE,
                appLogLevel);
            return;
        }
        Logger2.info(TAG, "ViewStatus is " + viewStatus);
        if (ViewStatusUtils.isSlave(viewStatus)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            // 记录网络断开日志
            isTimeOut = false;
            AccountLoginReporter.reportLogin(viewStatus, AccountLoginLog.UpResult.NETWORK_DISCONNECT_TYPE,
                appLogLevel);
            return;
        }

        BaseActivity activity;
        // activity is assigned only when a call is in progress, and used only inside this branch.
        if (CallingCheckMgr.isCalling() && ActivityUtils2.isActivityAlive(
            activity = ActivityStack.getBaseActivity())) {
            // 通话中，弹窗提示
            Logger2.info(TAG, "checkPhoneCalling show dialog");
            CallingCheckMgr.showCallingDialog(activity);
            return;
        }

        // 发起登录任务
        isTimeOut = false;
        // currentRunState is static, so this state is shared by every AccountLoginView and is what
        // refreshViewByState reads.
        currentRunState = STATE_RUNNING;
        refreshLoginView();
        // The callback reports the viewStatus and appLogLevel captured at click time, not the
        // values when login ends.
        AccountLoginTask.getInstance()
            .start()
            .whenComplete(createLoginCallback(viewStatus, appLogLevel));
    }

    /**
     * 根据状态
     * 刷新界面
     */
    private void refreshLoginView() {
        Logger2.info(TAG, "refreshLoginView mCurrentRunState : " + currentRunState);
        // 必须在主线程操作
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper moves the update onto the UI thread whatever thread the login
        // callback runs on; currentRunState is read when the runnable runs, not when it is posted.
        handler.post(this::refreshViewByState);
    }

    private void refreshViewByState() {
        // The initial -1 falls to default and changes nothing.
        switch (currentRunState) {
            case STATE_IDLE:
                // 初始化界面 登录已完成或者未点击登录。
                showLoginReady();
                break;
            case STATE_FAILED:
                // 登录失败
                showLoginTips();
                break;
            case STATE_PENDING:
                hideLoginButton();
                break;
            case STATE_RUNNING:
                showLogining();
                break;
            case STATE_TIMEOUT:
                showTimeoutState();
                break;
            default:
                Logger2.info(TAG, "refreshViewByState default");
                break;
        }
    }

    /**
     * 退订虚拟sim通知
     */
    private void unregisterVSimListener() {
        // 解绑状态监听
        VSimController.getInstance().removeListener(this);
    }

    private void showLoginTips() {
        // 显示登录提示文案
        String content = ResourceUtils.getString(R.string.account_login_tips);
        ViewUtils2.setTextSequence(tipsView, content);
    }

    /**
     * 显示登录超时状态
     */
    private void showTimeoutState() {
        // 可点击
        ViewUtils2.setEnabledState(loginButton, true);
        // 同步按键状态
        loginBtnEnable = true;
        // The same resource serves as the tip text and, in the head layout, as a toast.
        int res = R.string.login_in_time_out;
        // 登录超时
        ViewUtils2.setTextSequence(tipsView, ResourceUtils.getString(res));
        // 入口布局时弹Toast提示
        if (isHeadLayout) {
            // Toast提示登录超时
            ToastUtils.showShortResToast(res);
        }
    }

    /**
     * 登录按钮置为不可点
     */
    private void hideLoginButton() {
        // 暂不可点
        ViewUtils2.setEnabledState(loginButton, false);
        loginBtnEnable = false;
    }

    /**
     * 根据虚拟SIM状态和登录任务状态刷新界面
     */
    public void showViewLogic(ViewStatus state, boolean isRunning) {
        Logger2.info(TAG, "showViewLogic state: " + state + ", running:" + isRunning + ", isTimeOut: " + isTimeOut);
        // 关闭状态，显示可登录
        if (ViewStatusUtils.isClosed(state)) {
            showLoginReady();
            return;
        }

        // 飞行模式，登录按钮不可点
        if (NetworkUtils2.isAirplaneModeOn(ApplicationContextHolder.getContext())) {
            hideLoginButton();
            return;
        }

        // 关闭过程中，WiFi连接时可登录，否则不可点
        if (state == ViewStatus.CLOSING) {
            if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                showLoginReady();
            } else {
                hideLoginButton();
            }
            return;
        }

        // 非开启中且未在登录，显示可登录
        if (!loadingStatuses.contains(state) && !isRunning) {
            showLoginReady();
            return;
        }

        // 开启中，无网络显示不可点登录
        if (loadingStatuses.contains(state) && !isRunning && !isNetworkConnected()) {
            hideLoginButton();
            return;
        }

        // 登录中且未超时，显示登录中
        if (!ViewStatusUtils.isClosed(state) && isRunning && !isTimeOut) {
            showLogining();
        }
    }

    /**
     * 虚拟SIM状态变化通知
     */
    @Override
    public void onViewStatusChanged(ViewStatus viewStatus) {
        boolean isRunning = AccountLoginTask.getInstance().isRunning();
        Logger2.info(TAG, "onStatusChanged lastStatus: " + this.lastStatus
            + ", newStatus: " + viewStatus + ", mCurrentRunState:" + lastRunState
            + ", newRunState:" + isRunning);
        // Deduplicates notifications: the view redraws only when the status or the task's running
        // flag differs from what was last shown.
        if (lastStatus == viewStatus && lastRunState == isRunning) {
            Logger2.info(TAG, "onStatusChanged same status ignore");
            return;
        }

        // 与上次不一致
        lastStatus = viewStatus;
        lastRunState = isRunning;
        // 发生变化再显示
        showViewLogic(viewStatus, isRunning);
    }

    public boolean getLoginBtnEnable() {
        return loginBtnEnable;
    }

    /**
     * 登录任务结果回调
     */
    @NonNull
    ValueConsumer<AsyncTasks.TaskResult<Integer>> createLoginCallback(final ViewStatus state,
        final int appLogLevel) {
        return new ValueConsumer<AsyncTasks.TaskResult<Integer>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Integer> taskResult) {
                // A null result leaves the view in its current state, which may still be the
                // logging-in display.
                if (taskResult == null) {
                    Logger2.warn(TAG, "result is null");
                    return;
                }

                // 登录失败回调
                int resultCode = taskResult.getCode();
                if (resultCode != 0) {
                    Logger2.info(TAG, "resultCode " + resultCode);
                    // Code 2 means timeout here. isTimeOut stays true, so later showViewLogic
                    // calls while the task runs do not switch back to logging in.
                    if (resultCode == 2) {
                        isTimeOut = true;
                        currentRunState = STATE_TIMEOUT;
                        refreshLoginView();
                        // 上报超时
                        AccountLoginReporter.reportLogin(state, AccountLoginLog.UpResult.TIMEOUT_TYPE,
                            appLogLevel);
                    } else {
                        // 其他错误码全部停留在登录失败
                        isTimeOut = false;
                        // Both refreshes are posted to the main looper in this order, so the
                        // failure tip is set first and refreshStatus then recomputes enablement
                        // from the current status.
                        currentRunState = STATE_FAILED;
                        refreshLoginView();
                        // 刷新状态
                        refreshStatusOnMain();
                    }
                    return;
                }

                // On code 0 the Integer result, -1 when null, only selects the report type; every
                // success path returns the view to STATE_IDLE.
                int loginResult = BoxingUtils.unboxIntOrDefault(taskResult.getResult(), -1);
                Logger2.info(TAG, "result getResult: " + taskResult);
                if (loginResult == 10001) {
                    AccountLoginReporter.reportLogin(state,
                        AccountLoginLog.UpResult.APP_BACKGROUND_TYPE, appLogLevel);
                } else {
                    AccountLoginReporter.reportLogin(state,
                        AccountLoginLog.UpResult.OPEN_SUCCESS_TYPE, appLogLevel);
                }

                // 恢复为可登录状态
                isTimeOut = false;
                currentRunState = STATE_IDLE;
                refreshLoginView();

            }

            /**
             * 在主线程刷新状态
             */
            private void refreshStatusOnMain() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(this::refreshStatus);
            }

            // Also updates lastStatus and lastRunState, so a following onViewStatusChanged with
            // the same values is ignored instead of redrawing again.
            private void refreshStatus() {
                ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                boolean isRunning = AccountLoginTask.getInstance().isRunning();
                lastStatus = viewStatus;
                lastRunState = isRunning;
                showViewLogic(viewStatus, isRunning);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        // The listener lives only while attached, so a detached view gets no status callbacks.
        super.onAttachedToWindow();
        // 绑定状态监听
        registerVSimListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 解绑状态监听
        unregisterVSimListener();
    }

    /**
     * 设置登录按钮是否可点
     */
    public void setLoginBtnEnable(boolean enable) {
        // Only the button changes; loginBtnEnable keeps its old value, so getLoginBtnEnable can
        // differ afterwards.
        ViewUtils2.setEnabledState(loginButton, enable);
    }

    /**
     * 切换到可以登录的状态
     */
    protected void showLoginReady() {

        // 可点击
        ViewUtils2.setEnabledState(loginButton, true);
        // 初始化，可点击
        loginBtnEnable = true;
        // 默认提示
        String content = ResourceUtils.getString(R.string.account_login_tips);
        // A non-empty loginTips replaces the default tip; the head layout never sets it, so it
        // always shows the default.
        if(!StringUtils3.isEmpty(loginTips)) {
            content = loginTips;
        }
        // 默认提示文案
        ViewUtils2.setTextSequence(tipsView, content);
    }

    /**
     * 点击登录后，显示登录中状态。
     */
    protected void showLogining() {
        // 登录中不可点
        ViewUtils2.setEnabledState(loginButton, false);
        // 同步登录状态
        loginBtnEnable = false;

        // The button stays disabled until a later state or status change re-enables it.
        String content = ResourceUtils.getString(R.string.account_logining_prompt);
        // 默认提示文案
        ViewUtils2.setTextSequence(tipsView, content);
    }
}

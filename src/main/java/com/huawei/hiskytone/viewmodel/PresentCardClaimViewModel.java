/*
 * Runs the claim flow of a present-card page and publishes its state as LiveData for the page.
 * claim() stops early when a claim is already loading or HwID is not installed. Otherwise it
 * brings the account to a logged-in state (interactive login, silent refresh, or neither) and then
 * calls checkLogin. checkLogin either starts the subclass's claimWithLogin or posts a
 * pending-login state to the main thread. The subclass reports its result through
 * handleClaimResult, which moves the page into a success, retryable-failure, error-code or
 * login-required state; showLoading clears every outcome, and every outcome leaves loading false
 * so that claim() can run again.
 */
package com.huawei.hiskytone.viewmodel;

import android.view.View;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hiskytone.databinding.ErrorEventHandler;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.hms.network.networkkit.api.GuideVSimToUseViewModel;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

public abstract class PresentCardClaimViewModel extends GuideVSimToUseViewModel implements ErrorEventHandler, GuideVSimToUseEventHandler {
    private static final String LOG_TAG = "PresentCardClaimViewModel";
    private static final long TIMEOUT_MS = 1000L;
    /**
     * Read by claim() as its re-entry guard; a null value counts as not loading.
     */
    private final AnyThreadMutableLiveData<Boolean> loading = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> success = new AnyThreadMutableLiveData<>();
    /**
     * Set back to null by showLoading at the start of each attempt.
     */
    private final AnyThreadMutableLiveData<Integer> errorCode = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> failed = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> loginRequired = new AnyThreadMutableLiveData<>();
    /**
     * Only ever set to TRUE in this class, and showLoading does not reset it.
     */
    private final AnyThreadMutableLiveData<Boolean> buttonClicked = new AnyThreadMutableLiveData<>();
    /**
     * Only ever set to TRUE in this class, and showLoading does not reset it.
     */
    private final AnyThreadMutableLiveData<Boolean> guideClicked = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Boolean> pendingLogin = new AnyThreadMutableLiveData<>();
    /**
     * Written by computeImageSize, which runs only on a successful claim.
     */
    private final AnyThreadMutableLiveData<Integer> maxSize = new AnyThreadMutableLiveData<>();
    /**
     * Public and created with the key "isHugeScreen"; its value is set once, in the constructor.
     */
    public final BooleanLiveData hugeScreen = new BooleanLiveData("isHugeScreen");

    public PresentCardClaimViewModel() {
        // Reads the font-scale state of the application context once, so a later change is not
        // reflected by this instance.
        hugeScreen.setValue(Boolean.valueOf(FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())));
    }

    // 80% of the smaller of half the screen height and the screen width
    private void computeImageSize() {
        // For a 2400 by 1080 screen: 2400 / 2 = 1200, min(1200, 1080) = 1080, and 1080 * 0.8 =
        // 864. The int cast truncates the double product, so a base of 1081 gives 864.8 and stores
        // 864.
        int height = ScreenUtils.getScreenHeight(true) / 2;
        int width = ScreenUtils.getScreenWidth(true);
        int base = Math.min(height, width);
        maxSize.setValue((int) (base * 0.8));
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onStart2() {
    }

    /**
     * handleClaimResult asks this only for codes that are neither 0 nor network errors.
     */
    public abstract boolean isRetryableError(int code);

    /**
     * Empty here; onCloseClick is its only caller in this class.
     */
    protected void onBackPressed() {
    }

    /**
     * Sets maxSize before success is flagged; handleClaimResult has already hidden loading by
     * then.
     */
    private void handleSuccess() {
        computeImageSize();
        success.setValue(Boolean.TRUE);
    }

    /**
     * Publishes the code and ends loading, leaving failed and loginRequired as showLoading left
     * them.
     */
    private void handleErrorCode(int errorCode) {
        this.errorCode.setValue(errorCode);
        loading.setValue(false);
        setShowConnect(false);
    }

    /**
     * Reached when the account is still not logged in after a login attempt and the app is in the
     * foreground.
     */
    private void showPendingLogin() {
        pendingLogin.setValue(Boolean.TRUE);
        loading.setValue(false);
        this.setShowConnect(false);
    }

    private void showLoginRequired() {
        this.loginRequired.setValue(Boolean.TRUE);
        loading.setValue(false);
        this.setShowConnect(false);
    }

    /**
     * Called at the end of every login path in claim(). When the account is logged in, the claim
     * goes straight to claimWithLogin on the calling thread. Otherwise the pending-login state is
     * posted to the main thread.
     */
    private void checkLogin() {
        if (AccountService2.get().isLogin()) {
            Logger.info(LOG_TAG, "login success");
            hidePendingLogin();
            claimWithLogin();
        } else {
            Logger.warn(LOG_TAG, "login fail");
            // checkLogin is also reached from whenComplete callbacks. The foreground test runs
            // when the runnable runs, not when it is posted, and a failed test shows nothing.
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (!isForeground()) {
                        Logger.error(LOG_TAG, "is not foreground, means jump hw succ");
                        return;
                    }

                    showPendingLogin();
                }
            });
        }
    }

    private void hideLoading() {
        loading.setValue(Boolean.FALSE);
    }

    private void hidePendingLogin() {
        pendingLogin.setValue(Boolean.FALSE);
    }

    /**
     * True only when ActivityStack has a base activity and SysUtils reports the app in the
     * foreground.
     */
    private boolean isForeground() {
        return ActivityStack.getBaseActivity() != null
                && SysUtils.isAppForeground();
    }

    /**
     * Does the actual claim once the account is logged in; it is package-private, so
     * implementations must be in this package.
     */
    abstract void claimWithLogin();

    public abstract void showTips(String... tips);

    /**
     * handleClaimResult calls this after handleSuccess, so success and maxSize are already set.
     */
    abstract void onClaimSuccess();

    /**
     * canRetry selects the message and the value passed to setSelected. Loading is always cleared
     * afterwards.
     */
    protected void onClaimFailed(boolean canRetry) {
        // failed is set before the footer text. Within this class only handleClaimResult calls
        // this method, and always with true.
        failed.setValue(Boolean.TRUE);
        if (canRetry) {
            setFooter(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.claim_fail_click_retry));
            setSelected(false);
        } else {
            setFooter(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.claim_fail_no_network));
            setSelected(true);
        }
        loading.setValue(false);
        this.setShowConnect(false);
    }

    /**
     * Starts an attempt: loading becomes true and every outcome field returns to its cleared
     * value. Called from the interactive-login callback when the login result is 0.
     */
    protected void showLoading() {
        loading.setValue(Boolean.TRUE);
        errorCode.setValue(null);
        loginRequired.setValue(Boolean.FALSE);
        success.setValue(Boolean.FALSE);
        failed.setValue(Boolean.FALSE);
        pendingLogin.setValue(Boolean.FALSE);
        setShowConnect(false);
    }

    public void onClaimButtonClicked(View view) {
        claim();
    }

    /**
     * All claim and retry buttons in this class route here.
     */
    public void claim() {
        // A null loading value counts as false, so the first click proceeds.
        if (BoxingUtils.unboxBooleanOrDefault(loading.getValue(), false)) {
            Logger.info(LOG_TAG, "is loading return");
            return;
        }
        // Without HwID installed, only a toast is shown and no state changes.
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            Logger.debug(LOG_TAG, "hwid is not installed");
            ToastUtils.showToast(com.huawei.hiskytone.ui.R.string.uninstall_hw_account);
            return;
        }
        // Interactive login. A callback value of 0 shows loading at once; whenComplete then calls
        // checkLogin without reading the result, and checkLogin re-checks AccountService2 itself.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger.debug(LOG_TAG, "hwid is not logined ");

            Hive.INST.route(HmsService.class)
                    .updateByLaunchHwId(Launcher.of(ActivityStack.getBaseActivity()), new ResultCallback10<Integer>() {
                        @Override
                        public void call(Integer value) {
                            if (value == 0) {
                                Logger.debug(LOG_TAG, "login success , show loading");
                                showLoading();
                            } else {
                                Logger.debug(LOG_TAG, "login cancel , don't show loading");
                            }
                        }
                    })
                    .whenComplete(new ValueConsumer<Promise.TaskResult<Integer>>() {
                        @Override
                        public void accept(
                                Promise.TaskResult<Integer> result) {
                            Logger.debug(LOG_TAG, "login success , handleLogin");
                            checkLogin();
                        }
                    });
            return;
        }

        // HMS reports a login but the local account cache does not, so a silent update with
        // StateEvent.UI_CALL runs before checkLogin.
        if (!AccountService2.get().isLogin()) {
            Logger.debug(LOG_TAG, "hwid cache is not logined");

            Hive.INST.route(HmsService.class).updateBySilent(StateEvent.UI_CALL)
                    .whenComplete(new ValueConsumer<Promise.TaskResult<Integer>>() {
                        @Override
                        public void accept(
                                Promise.TaskResult<Integer> result) {
                            Logger.debug(LOG_TAG, "hwid cache UI_CALL");
                            checkLogin();
                        }
                    });
            return;
        }

        // Both login checks passed, so checkLogin goes straight to claimWithLogin.
        checkLogin();
    }

    /**
     * Same path as the claim button, so the loading guard also stops a retry while a claim is
     * running.
     */
    public void onRetryClicked(View view) {
        claim();
    }

    /**
     * Only signals the page through buttonClicked; no claim runs.
     */
    public void onHelpClicked(View view) {
        buttonClicked.setValue(Boolean.TRUE);
    }

    public void onGuideClicked(View view) {
        guideClicked.setValue(Boolean.TRUE);
    }

    /**
     * Empty on this page, as is onDetailClick.
     */
    @Override
    public void onSettingsClick(View v) {
    }

    @Override
    public void onDetailClick(View v) {
    }

    @Override
    public void onCloseClick(View v) {
        onBackPressed();
    }

    /**
     * Same claim() path, with the same loading guard.
     */
    @Override
    public void onRetryClick(View v) {
        claim();
    }

    /**
     * The guide's confirm button does nothing on this page.
     */
    @Override
    public void onConfirmClick(View v) {
    }

    @Override
    public void onSkipClick(View v) {
        Logger.info(LOG_TAG, "onGuideToUseClicked");
        // The page argument is null here.
        ClickBuyButtonTask.getInstance().prepareWithPage(null);
        // Only with permission granted does it go on to
        // UIServiceBusMethod.isExpandVSimConnectPage(); otherwise only the prepare step runs.
        if (PermissionService.get().isPermissionAllowed()) {
            UIServiceBusMethod.isExpandVSimConnectPage();
        }
    }

    /**
     * Loading is hidden first. Code 0 is success. Codes accepted by ErrorCodeUtils.isNetworkError fail with retry.
     * isRetryableError is consulted only after that and shows the error code. Every remaining code
     * leads to the login-required state.
     */
    protected void handleClaimResult(int code) {
        // Loading is hidden before branching, so every code, even one matching no branch, leaves
        // claim() usable again. For code 0, handleSuccess sets maxSize and success and then
        // onClaimSuccess runs; a code that is both a network error and retryable takes
        // onClaimFailed(true).
        hideLoading();
        if (code == 0) {
            handleSuccess();
            onClaimSuccess();
        } else if (ErrorCodeUtils.isNetworkError(code)) {
            onClaimFailed(true);
        } else if (isRetryableError(code)) {
            handleErrorCode(code);
        } else {
            showLoginRequired();
        }
    }

    public AnyThreadMutableLiveData<Boolean> getSuccess() {
        return success;
    }

    public AnyThreadMutableLiveData<Integer> getErrorCode() {
        return errorCode;
    }

    public AnyThreadMutableLiveData<Boolean> getButtonClicked() {
        return buttonClicked;
    }

    public AnyThreadMutableLiveData<Integer> getMaxSize() {
        return maxSize;
    }

    public AnyThreadMutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public AnyThreadMutableLiveData<Boolean> getPendingLogin() {
        return pendingLogin;
    }

    public AnyThreadMutableLiveData<Boolean> getLoginRequired() {
        return loginRequired;
    }

    public AnyThreadMutableLiveData<Boolean> getFailed() {
        return failed;
    }

    public AnyThreadMutableLiveData<Boolean> getGuideClicked() {
        return guideClicked;
    }
}

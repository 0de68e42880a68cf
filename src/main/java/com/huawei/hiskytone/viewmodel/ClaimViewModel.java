/*
 * Drives a claim flow whose outcome is published through live-data flags a bound view observes.
 * startClaim ignores calls while loading and requires the HMS account app to be installed. When
 * needed, it logs in interactively or refreshes silently, and every path ends in handleLogin.
 * handleLogin either calls the subclass hook onLoggedIn or flags a jump to the account app.
 * Subclasses report the outcome through onClaimResult, which maps a code to success, fatal error,
 * retryable error code or generic failure. The error and jump setters also clear loading and hide
 * the guide view, while showLoading resets every outcome flag so one attempt's state does not
 * carry into the next.
 */
package com.huawei.hiskytone.viewmodel;

import android.view.View;

import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.databinding.ErrorEventHandler;
import com.huawei.hiskytone.logic.task.ClickBuyButtonTask;
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.flowable.Action;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

public abstract class ClaimViewModel extends GuideVSimToUseViewModel implements ErrorEventHandler,
    GuideVSimToUseEventHandler {
    private static final String TAG = "PresentCardClaimViewModel";

    /**
     * Doubles as the re-entry guard for startClaim: while it holds true, further claim clicks are
     * ignored.
     */
    private AnyThreadMutableLiveData<Boolean> loading2 = new AnyThreadMutableLiveData<>();
    private AnyThreadMutableLiveData<Boolean> claimSuccess = new AnyThreadMutableLiveData<>();
    /**
     * Null means no error code is shown; showErrorCode sets it and showLoading resets it to null.
     */
    private AnyThreadMutableLiveData<Integer> errorCode = new AnyThreadMutableLiveData<>();
    private AnyThreadMutableLiveData<Boolean> showError = new AnyThreadMutableLiveData<>();
    private AnyThreadMutableLiveData<Boolean> showFail = new AnyThreadMutableLiveData<>();
    private AnyThreadMutableLiveData<Boolean> openHwIdTrigger = new AnyThreadMutableLiveData<>();
    private AnyThreadMutableLiveData<Boolean> retryTrigger = new AnyThreadMutableLiveData<>();
    /**
     * True when login did not complete while the app was still in the foreground; cleared on login
     * and by showLoading.
     */
    private AnyThreadMutableLiveData<Boolean> jumpedHwId = new AnyThreadMutableLiveData<>();

    public AnyThreadMutableLiveData<Boolean> getLoading() {
        return loading2;
    }

    public AnyThreadMutableLiveData<Boolean> getClaimSuccess() {
        return claimSuccess;
    }

    public AnyThreadMutableLiveData<Integer> getErrorCode() {
        return errorCode;
    }

    public AnyThreadMutableLiveData<Boolean> getShowError() {
        return showError;
    }

    public AnyThreadMutableLiveData<Boolean> getShowFail() {
        return showFail;
    }

    public AnyThreadMutableLiveData<Boolean> getOpenHwIdTrigger() {
        return openHwIdTrigger;
    }

    public AnyThreadMutableLiveData<Boolean> getRetryTrigger() {
        return retryTrigger;
    }

    public AnyThreadMutableLiveData<Boolean> getJumpedHwId() {
        return jumpedHwId;
    }

    /**
     * 开始领取, 先确认华为帐号已安装并已登录
     */
    public void startClaim() {
        // SafeUnbox treats a never-set (null) value as false, so the very first call proceeds.
        if (SafeUnbox.unbox(loading2.getValue(), false)) {
            Logger.info(TAG, (Object) "is loading return");
            return;
        }
        // Without the account app there is no way to log in, so the flow stops with a toast and
        // loading is never shown.
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            Logger.buildHeader(TAG, "hwid is not installed");
            ToastUtils.showShortToastRes(R.string.uninstall_hw_account);
            return;
        }

        // The account app is installed but not logged in, so its login UI is launched from the
        // current activity. The Action turns loading on only when the result is 0. The consumer
        // does not inspect the result, so handleLogin must recheck the login state itself and
        // flags a jump if the user cancelled.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger.buildHeader(TAG, "hwid is not logined ");
            Hive.INST.route(HmsService.class).updateByLaunchHwId(BaseActivity.getCurrentActivity(),
                new Action<Integer>() {
                @Override
                public void call(Integer result) {
                    if (result == 0) {
                        Logger.buildHeader(TAG, "login success , show loading");
                        showLoading();
                    } else {
                        Logger.buildHeader(TAG, "login cancel , don't show loading");
                    }
                }
            }).thenAccept(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept(Promise.Result<Integer> result) {
                    Logger.buildHeader(TAG, "login success , handleLogin");
                    handleLogin();
                }
            });
            return;
        }

        // HMS reports a login but the cached HwID service does not, so a silent UI_CALL update
        // refreshes the cache before handleLogin rechecks it.
        if (!ServiceManager.getHwIDService().isLoggedIn()) {
            Logger.buildHeader(TAG, "hwid cache is not logined");
            Hive.INST.route(HmsService.class).updateBySilent(StateEvent.UI_CALL)
                    .thenAccept(new Consumer<Promise.Result<Integer>>() {
                        @Override
                        public void accept(Promise.Result<Integer> result) {
                            Logger.buildHeader(TAG, "hwid cache UI_CALL");
                            handleLogin();
                        }
                    });
            return;
        }
        // Both checks report logged in, so no login step is needed.
        handleLogin();
    }

    private void handleLogin() {
        // Decides on the cached service state, not on any promise result, which is why every
        // caller path can end here safely.
        if (ServiceManager.getHwIDService().isLoggedIn()) {
            Logger.info(TAG, (Object) "login success");
            clearJumpedHwId();
            onLoggedIn();
        } else {
            Logger.warn(TAG, "login fail");
            ThreadUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No current activity or a backgrounded app is taken as the account app having
                    // opened, so no jump flag is raised.
                    if (!isAppInForeground()) {
                        Logger.debug(TAG, "is not foreground, means jump hw succ");
                        return;
                    }
                    showJumpToHwId();
                }
            });
        }
    }

    private boolean isAppInForeground() {
        return BaseActivity.getCurrentActivity() != null && SysUtils.isAppForeground();
    }

    /**
     * Order matters: 0 is success, then the fatal check runs before isRetryableError, so a code
     * that is both shows the fatal error. Any remaining code falls through to the generic fail
     * state. For example, result 0 sets loading false and claimSuccess true, then calls
     * onClaimSuccess.
     */
    protected void onClaimResult(int result) {
        hideLoading();
        if (result == 0) {
            markClaimSuccess();
            onClaimSuccess();
            return;
        }
        if (VSimCode.isFatalCode(result)) {
            showClaimError(true);
            return;
        }
        if (isRetryableError(result)) {
            showErrorCode(result);
            return;
        }
        showFailState();
    }

    private void hideLoading() {
        loading2.setValue(false);
    }

    /**
     * Resets every outcome flag and hides the guide view so a new attempt starts from a neutral
     * screen.
     */
    protected void showLoading() {
        loading2.setValue(true);
        errorCode.setValue(null);
        showFail.setValue(false);
        claimSuccess.setValue(false);
        showError.setValue(false);
        jumpedHwId.setValue(false);
        showGuideView(false);
    }

    private void showErrorCode(int result) {
        errorCode.setValue(result);
        loading2.setValue(false);
        showGuideView(false);
    }

    private void showFailState() {
        showFail.setValue(true);
        loading2.setValue(false);
        showGuideView(false);
    }

    private void markClaimSuccess() {
        claimSuccess.setValue(true);
    }

    /**
     * true shows the retry message with network settings hidden; false shows the no-network
     * message with the settings entry visible. Within this class it is only called with true.
     */
    protected void showClaimError(boolean exclamationMark) {
        showError.setValue(true);
        if (exclamationMark) {
            setErrorMessage(ResUtils.getString(R.string.claim_fail_click_retry));
            setNetworkSettingVisible(false);
        } else {
            setErrorMessage(ResUtils.getString(R.string.claim_fail_no_network));
            setNetworkSettingVisible(true);
        }
        loading2.setValue(false);
        showGuideView(false);
    }

    private void showJumpToHwId() {
        jumpedHwId.setValue(true);
        loading2.setValue(false);
        showGuideView(false);
    }

    private void clearJumpedHwId() {
        jumpedHwId.setValue(false);
    }

    /**
     * Only raises a trigger; observers of openHwIdTrigger perform the actual opening.
     */
    public void onOpenHwIdClick(View view) {
        openHwIdTrigger.setValue(true);
    }

    public void onRetryLoadClick(View view) {
        retryTrigger.setValue(true);
    }

    /**
     * The claim button, retry button and close click all restart the same guarded flow.
     */
    public void onClaimButtonClick(View view) {
        startClaim();
    }

    public void onRetryButtonClick(View view) {
        startClaim();
    }

    @Override
    public void onDetailClick(View view) {
    }

    /**
     * The buy-click task always runs; the vSIM connect-page call is made only when the PHONE
     * module permission is granted.
     */
    @Override
    public void onSkipClick(View view) {
        Logger.info(TAG, (Object) "onGuideToUseClicked");
        // 引导用户去使用流量 , 打点点击现金购买
        ClickBuyButtonTask.getInstance().execute();

        if (PermissionCheckUtils.isModulePermissionGranted(com.huawei.hiskytone.base.service.permission.Module.PHONE)) {
            UIServiceBusMethod.isExpandVSimConnectPage();
        }
    }

    @Override
    public void onCloseClick(View view) {
        startClaim();
    }

    public void onPageReady() {
    }

    /**
     * Delegates to handleConfirm, an empty hook that subclasses may override.
     */
    @Override
    public void onConfirmClick(View view) {
        handleConfirm();
    }

    @Override
    public void onRetryClick(View view) {
    }

    @Override
    public void onSettingsClick(View view) {
    }

    protected void handleConfirm() {
    }

    public abstract void showMessage(String... value);

    /**
     * Called from handleLogin after the jump flag is cleared; subclasses start the real claim here
     * and later report through onClaimResult.
     */
    abstract void onLoggedIn();

    abstract void onClaimSuccess();

    /**
     * Consulted by onClaimResult only after the fatal-code check; true shows the error code, false
     * shows the generic fail state.
     */
    public abstract boolean isRetryableError(int errorCode);

    /**
     * Same as {@link #setShowGuide(boolean)}.
     */
    public void showGuideView(boolean show) {
        setShowGuide(show);
    }

    /**
     * Same as {@link #setMessage(String)}.
     */
    public void setErrorMessage(String errorMessage) {
        setMessage(errorMessage);
    }

    /**
     * Same as {@link #setShowSettings(boolean)}.
     */
    public void setNetworkSettingVisible(boolean visible) {
        setShowSettings(visible);
    }
}

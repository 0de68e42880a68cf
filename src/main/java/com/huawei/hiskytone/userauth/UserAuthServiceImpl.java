/*
 * Decides, from the cached auth state and the MCCs involved, whether user authentication is
 * needed, and runs the authentication flow. startAuth first runs CheckBeforeAuth to ensure a HwID
 * login and opens the UserAuthTarget page only for login codes 0 or 2. It then turns whatever came
 * back into an AuthResult, logs it as an account authentication event and returns it.
 * startAuthWithTip shows an UploadTipDialog first and completes its own task from the dialog
 * buttons or from the host activity being destroyed. State checks read UserAuthStateMemoryCache
 * and treat a missing entry as needing authentication.
 */
package com.huawei.hiskytone.userauth;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.constants.PlmnConstants;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.view.dialog.UploadTipDialog;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.UserAuthState;
import com.huawei.hms.network.networkkit.api.UserAuthTarget;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.BitmapUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthCertificateType;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthResult;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthenticationLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Use it only in Chinese(China) flavor.
 *
 */
@HubService(group = UserAuthService.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class UserAuthServiceImpl implements UserAuthService {
    private static final String TAG = "UserAuthServiceImpl";

    /**
     * Returns true unless the cached status is 3, and also true when nothing is cached. Unlike
     * needAuth, statuses 0 and 1 give true here as well.
     */
    @Override
    public boolean a() {
        boolean needAuth = Optional.ofNullable(UserAuthStateMemoryCache.getInstance().getCached())
                .map(UserAuthState::getAuthState)
                .map(UserAuthServiceImpl::isAuthStatusNotRejected)
                .orElse(Boolean.TRUE);
        Logger2.d(TAG, "needAuth: " + needAuth);
        return needAuth;
    }

    @Override
    public boolean isHkAndMacaoArea(List<Coverage> areas) {
        if (CollectionUtils.isCollectionEmpty(areas)) {
            Logger2.d(TAG, "needAuthArea, no coverages, no need auth");
            return false;
        }
        // Sorting before collecting into a LinkedHashSet keeps the de-duplicated MCCs in sorted
        // order for the log line.
        LinkedHashSet<String> coverageMccSet = areas.stream()
                .map(Coverage::getCountries)
                .flatMap(UserAuthServiceImpl::coverageCodes)
                .sorted()
                .collect(Collectors.toCollection(LinkedHashSet::new));
        boolean isHk = PlmnConstants.PLMN_454.containsAll(coverageMccSet);
        boolean isMacao = coverageMccSet.containsAll(PlmnConstants.PLMN_454_455) && PlmnConstants.PLMN_454_455.containsAll(
                coverageMccSet
        );
        Logger2.d(TAG, "isHKAndMacaoArea: " + coverageMccSet + ", " + (isHk || isMacao));
        return isHk || isMacao;
    }

    @Override
    public boolean needAuth(String mcc) {
        // An MCC outside the allowed set never needs auth; inside it, the answer comes from the
        // cached state through needAuth().
        if (!getAllowedMccs().contains(mcc)) {
            Logger2.d(TAG, "no need Authed, mcc= " + mcc);
            return false;
        }
        return needAuth();
    }

    @Override
    public AsyncTasks<AuthResult> startAuthWithTip(Activity activity, AccountAuthScene accountAuthScene) {
        return startAuthWithTip(activity, null, accountAuthScene);
    }

    /**
     * 不限制是否使用弹窗来拉起实名认证
     *
     * @param launcher           launcher
     * @param customerParams     customerParams
     * @param accountAuthScene   accountAuthScene
     * @return auth result
     */
    @Override
    public AsyncTasks<AuthResult> startAuth(Launcher launcher, String customerParams, AccountAuthScene accountAuthScene) {
        // accountAuthScene must be non-null because getNote is called on it before anything else.
        Logger2.d(TAG, "startAuth: AccountAuthScene:" + accountAuthScene.getNote());
        return new CheckBeforeAuth().ensureLoggedIn(launcher)
                .thenCompose(value -> onCheckBeforeAuthResult(launcher, accountAuthScene, customerParams, value))
                .thenApply(value -> onAuthResult(accountAuthScene, (AsyncTasks.TaskResult) value));
    }

    /**
     * Login codes 0 (already logged in) and 2 (just logged in) open the UserAuthTarget page and
     * pass along whether the login just happened. A missing code reads as -1. Any other code, such
     * as 4 or 1, is wrapped as an AuthResult with that code inside a CodeValue, the wrapper that
     * onAuthResult unpacks.
     */
    private static AsyncTasks onCheckBeforeAuthResult(
            Launcher launcher,
            AccountAuthScene accountAuthScene,
            String customParams,
            AsyncTasks.TaskResult loginResult
    ) {
        int logCode = CallResults.getIntResult(loginResult, -1);

        if (logCode == 0 || logCode == 2) {
            Logger2.i(TAG, "startAuth:goto UserAuthActivity");
            return launcher.target(new UserAuthTarget()
                    .setJustLoggedIn(logCode == 2)
                    .setEnableScene(accountAuthScene.isEnableScene())
                    .setCustomParams(customParams)
            ).launchForResult(AuthResult.class);
        } else {
            AuthResult resultObj = new AuthResult();
            resultObj.setCode(logCode);
            Logger2.i(TAG, "startAuth:CheckBeforeAuth fail =" + logCode);
            return AsyncTasks.completed(new CodeValue<AuthResult>().withValue(resultObj));
        }
    }

    /**
     * Calls BitmapUtils.deleteTmpFile first, whatever the outcome. The task's result is cast to
     * CodeValue and its value is taken. If the task, its result or the value is null, an
     * AuthResult with code -1 is used, so the returned task always holds an AuthResult.
     */
    private static AsyncTasks.TaskResult onAuthResult(AccountAuthScene accountAuthScene, AsyncTasks.TaskResult task) {
        BitmapUtils.deleteTmpFile();
        AuthResult result = (AuthResult) Optional.ofNullable(task)
                .map(AsyncTasks.TaskResult::getResult)
                .map(CodeValue.class::cast)
                .map(CodeValue::getValue)
                .orElse(new AuthResult().setCode(-1));
        logAuthResult(accountAuthScene, result);
        return new AsyncTasks.TaskResult<>(result);
    }

    @Override
    public boolean isUnderReviewState(List<Coverage> coverages) {
        // True only when every coverage MCC is in the allowed set and the cached status is 1; with
        // nothing cached the status reads 2, so the answer is false.
        boolean coverage = needAuthArea(coverages);
        if (!coverage) {
            return false;
        }

        int authStatus = getAuthState();
        return authStatus == 1;
    }

    private static AccountAuthCertificateType toCertificateType(String certificateType) {
        return NameValuePair.valueOf(AccountAuthCertificateType.class, certificateType);
    }

    private Set<String> getAllowedMccs() {
        // The China context allows PLMN_454_460, and any other context allows only PLMN_454.
        // needAuth(mcc), getAuthState(mcc) and the needAuthArea overloads all test against this
        // set.
        return VSimContext.getInstance().isChina() ? PlmnConstants.PLMN_454_460 : PlmnConstants.PLMN_454;
    }

    @Override
    public int getAuthState(String mcc) {
        // An MCC outside the allowed set reports status 3, the value that a() treats as not
        // needing auth.
        if (!getAllowedMccs().contains(mcc)) {
            Logger2.d(TAG, "no need Authed, mcc= " + mcc);
            return 3;
        }
        return getAuthState();
    }

    @Override
    public SimpleDialog2 getUserAuthTipDialog() {
        return new UploadTipDialog();
    }

    @Override
    public void enableStartAuth(Launcher launcher, AccountAuthScene accountAuthScene) {
        // Goes through UserAuthService.get() rather than this instance, and shows a toast through
        // showAuthResultTip once the flow completes; the caller gets nothing back.
        UserAuthService.get()
                .startAuth(launcher, null, accountAuthScene)
                .whenComplete(UserAuthServiceImpl::showAuthResultTip);
    }

    @Override
    public boolean needAuthArea(String mcc) {
        return getAllowedMccs().contains(mcc);
    }

    /**
     * With no cached state this reports 2, the same status that needAuth() treats as not passed.
     */
    @Override
    public int getAuthState() {
        return Optional.ofNullable(UserAuthStateMemoryCache.getInstance().getCached())
                .map(UserAuthState::getAuthState)
                .orElse(2);
    }

    @Override
    public boolean needAuthArea(List<Coverage> coverages, String mcc) {
        return getAllowedMccs().contains(mcc);
    }

    @Override
    public AbstractEventListener getHandleFlow() {
        return new UserAuthFlow();
    }

    @Override
    public AsyncTasks<AuthResult> startAuthWithTip(Activity activity, String customParams, AccountAuthScene accountAuthScene) {
        // 检查Activity的可用性
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return AsyncTasks.completed(new AuthResult().setCode(-1));
        }
        AsyncTasks<AuthResult> result = new AsyncTasks<>();
        UploadTipDialog dialog = new UploadTipDialog();
        // 注册Activity的监听
        ActivityLifecycleDispatcher.ActivityLifecycleAdapter listener = new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed2(Activity activityObj) {
                if (activityObj == activity) {
                    Logger2.d(TAG, "startAuthWithTip(),Dialog dismiss by Activity destroy");
                    result.complete(0, new AuthResult().setCode(-2));
                }
            }
        };
        ActivityLifecycleDispatcher.getInstance().registerCallback(listener);
        // The destroy listener is removed as soon as the result task completes, whichever path
        // completes it, so it does not stay registered after the dialog flow ends.
        result.whenComplete(call -> unregisterDialogListener(listener, call));
        // 对确认按钮的点击拦截
        dialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 如果前置检查登录没有问题，走实名认证流程
                UserAuthService.get()
                        .startAuth(Launcher.of(activity), customParams, accountAuthScene)
                        .whenComplete(result::completeWith);
                return super.shouldDismiss();
            }
        });
        // 对取消按钮的点击拦截
        dialog.setNegativeClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                result.complete(0, new AuthResult().setCode(5));
                return super.shouldDismiss();
            }
        });
        dialog.show2(activity);
        return result;
    }

    @Override
    public boolean needAuth() {
        // True only when the cached status is 2 or nothing is cached; statuses 0, 1 and 3 all give
        // false.
        boolean needAuth = Optional.ofNullable(UserAuthStateMemoryCache.getInstance().getCached())
                .map(UserAuthState::getAuthState)
                .map(UserAuthServiceImpl::isAuthStatusNotPassed)
                .orElse(Boolean.TRUE);
        Logger2.d(TAG, "needAuth: " + needAuth);
        return needAuth;
    }

    @Override
    public boolean needAuthArea(List<Coverage> areas) {
        // True only if every MCC from all coverages is in the allowed set; a single MCC outside it
        // makes the result false.
        if (CollectionUtils.isCollectionEmpty(areas)) {
            Logger2.d(TAG, "needAuthArea, no coverages, no need auth");
            return false;
        }
        LinkedHashSet<String> coverageMccSet = areas.stream()
                .map(Coverage::getCountries)
                .flatMap(UserAuthServiceImpl::coverageCodesStream)
                .sorted()
                .collect(Collectors.toCollection(LinkedHashSet::new));
        boolean rst = getAllowedMccs().containsAll(coverageMccSet);
        Logger2.d(TAG, "needAuthArea: " + coverageMccSet + ", " + rst);
        return rst;
    }

    @Override
    public AsyncTasks<AuthResult> startAuth(Launcher launcher, AccountAuthScene accountAuthScene) {
        return startAuth(launcher, null, accountAuthScene);
    }

    /**
     * Only code -1 (R.string.userauth_upload_fail) and code 7 (R.string.userauth_under_review_tip)
     * show a toast; a null result or any other code, including 0 and 5, shows nothing.
     */
    private static void showAuthResultTip(AsyncTasks.TaskResult authResult) {
        AuthResult realNameResult = (AuthResult) CallResults.getResult(authResult, null);
        if (realNameResult == null) {
            return;
        }
        int resultCode = realNameResult.getCode();
        Logger2.d(TAG, "startAuth resultCode：" + resultCode);

        switch (resultCode) {
            case -1:
                ToastUtils.showLongResToast(R.string.userauth_upload_fail);
                break;
            case 7:
                ToastUtils.showLongResToast(R.string.userauth_under_review_tip);
                break;
            default:
                break;
        }
    }

    /**
     * Codes 0, 5 and 7 map to SUCCESS, CANCEL and REVIEWING, and every other code maps to FAIL; a
     * null result is logged as -1. For example, code 4 from CheckBeforeAuth is logged as FAIL with
     * remark "4". The certificate type comes from the CredentialType's type through its string
     * form, or is null when absent. The finished log is sent as event 153.
     */
    private static void logAuthResult(AccountAuthScene accountAuthScene, AuthResult result) {
        AccountAuthenticationLog accountLog = (AccountAuthenticationLog) AppLogManager.get().createLog2(LogType.AccountAuthenticationLog);
        int code = result == null ? -1 : result.getCode();
        accountLog.setAccountAuthScene(accountAuthScene);
        accountLog.setAccountAuthCertificateType(Optional.ofNullable(result)
                .map(AuthResult::getCertificateType)
                .map(CredentialType::getType)
                .map(String::valueOf)
                .map(UserAuthServiceImpl::toCertificateType)
                .orElse(null));
        accountLog.setAuthResult(new HashMap<Integer, AccountAuthResult>() {{
            put(0, AccountAuthResult.SUCCESS);
            put(5, AccountAuthResult.CANCEL);
            put(7, AccountAuthResult.REVIEWING);
        }}.getOrDefault(code, AccountAuthResult.FAIL));
        accountLog.setRemark(String.valueOf(code));
        EventDispatcher.getInstance().notifyEvent(
                153,
                AppLogManager.get().buildBundle(accountLog)
        );
    }

    /**
     * Runs through whenComplete and removes the listener whatever the task's outcome.
     */
    private static void unregisterDialogListener(
            ActivityLifecycleDispatcher.ActivityLifecycleAdapter listener,
            AsyncTasks.TaskResult task
    ) {
        ActivityLifecycleDispatcher.getInstance().unregisterCallback(listener);
    }

    private static Stream<String> coverageCodes(List<Coverage.CountryInfo> countries) {
        return countries.stream().map(Coverage.CountryInfo::getMcc);
    }

    private static Stream<String> coverageCodesStream(List<Coverage.CountryInfo> countries) {
        return countries.stream().map(Coverage.CountryInfo::getMcc);
    }

    private static Boolean isAuthStatusNotRejected(Integer authStatus) {
        return authStatus != 3;
    }

    private static Boolean isAuthStatusNotPassed(Integer authStatus) {
        return authStatus == 2;
    }
}

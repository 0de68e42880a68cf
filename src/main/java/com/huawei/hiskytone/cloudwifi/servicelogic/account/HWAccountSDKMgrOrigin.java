/*
 * Manages the phone's account SDK session for the app. init stores a context, a logout callback
 * and loginHandler once. initHWAccount queues callbacks and either queries accounts through
 * CloudAccountManager with loginHandler, or calls onHwAccountLoginEnd directly with a synthetic
 * result. onHwAccountLoginEnd retries a silent AIDL query while loginRetryCount lasts, otherwise
 * hands one result to every queued callback and clears them. Receivers registered in
 * onPrivacyAccepted react to logout, head-picture, name and anonymous-login broadcasts by clearing
 * data, setting the refresh flags headPicRefreshNeeded and accountNameUpdateNeeded, or re-running
 * login. updateHwIdInfo and invalidateSt wrap that login flow in a Promise.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.concurrent.AccountExecutor;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * HWAccountSDKMgr
 *
 */
public final class HWAccountSDKMgrOrigin implements HwAccountSDKInterface {
    /**
     * Eagerly created singleton; with the private constructor, getInstance always returns this one
     * object, so all fields below are shared by every caller and by the broadcast receivers.
     */
    private static final HWAccountSDKMgrOrigin instance = new HWAccountSDKMgrOrigin();
    private static final String TAG = "HWAccountSDKMgrOrigin";
    private static final String ACCOUNT_MGR_TAG = "HWAccountSDKMgrOrigin";
    private static final String BROADCAST_ACCOUNT_LOGOUT = "com.huawei.hwid.ACTION_REMOVE_ACCOUNT";
    private static final String BROADCAST_ACCOUNT_PIC_CHANGED = "com.huawei.hwid.ACTION_HEAD_PIC_CHANGE";
    private static final String BROADCAST_ACCOUNT_NAME_CHANGED = "com.huawei.hwid.ACTION_ACCOUNTNAME_CHANGE";
    private static final String BROADCAST_ACCOUNT_LOGIN = "com.huawei.hwid.loginSuccess.anonymous";
    private static final String AIDL = "AIDL";
    /**
     * Milliseconds passed to ThreadUtils.delay before the silent AIDL account query that
     * initHWAccount sends when an account is already logged in.
     */
    private static final int LOG_DELAY_TIME = 1000;
    /*
     * Whether the head picture url needs to be refreshed.
     */
    private boolean headPicRefreshNeeded;
    /**
     * onLogout asks this handler first and only falls back to logoutCallback when notifySuccess
     * returns false.
     */
    private LogoutHandler logoutHandler = new LogoutHandler();
    /*
     * SuperSafeBroadcastReceiver for logout op.
     */
    private SuperSafeBroadcastReceiver accountRemovedReceiver;
    /**
     * Created only by the first init call; initHWAccount, onServiceTokenInvalid and the retry in
     * onHwAccountLoginEnd all pass it to CloudAccountManager, so they need init to have run.
     */
    private CloudLoginHandler loginHandler = null;
    private Context context;
    private HWAccountLogoutCallback logoutCallback;
    /**
     * Reset to 2 by each initHWAccount and decremented per retry in onHwAccountLoginEnd, so one
     * login flow makes at most two extra AIDL queries.
     */
    private int loginRetryCount = 0;
    private SuperSafeBroadcastReceiver headPicChangeReceiver;
    /*
     * SuperSafeBroadcastReceiver for account name change op.
     */
    private SuperSafeBroadcastReceiver accountNameChangeReceiver;
    private SuperSafeBroadcastReceiver loginSuccessReceiver;
    /**
     * Callbacks wait here until onHwAccountLoginEnd delivers a final result; the copy-on-write
     * list lets initHWAccount add callbacks while that loop iterates.
     */
    private final List<HWAccountInitCallback> initCallbacks = new CopyOnWriteArrayList<>();

    /*
     * Set account name changed or not
     */
    private boolean accountNameUpdateNeeded = true;
    /*
     * HWAccount bind callback obj
     */
    HWAccountBindPhoneCallback bindPhoneCallback;


    private HWAccountSDKMgrOrigin() {

    }

    /**
     * get HWAccountSDKMgr instances.
     *
     * @return HWAccountSDKMgr instance
     */
    public static HWAccountSDKMgrOrigin getInstance() {
        return instance;
    }

    /**
     * Init HWAccountSDKMgr
     */
    @Override
    public void init(final Context context, final HWAccountLogoutCallback logoutCallback) {
        // Precondition: a null context is rejected before any state changes.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null!");
        }

        // Only the first call stores context and logoutCallback and creates loginHandler; later
        // calls keep the first values and only re-arm the head-picture refresh.
        if (this.context == null) {
            this.context = context;
            this.logoutCallback = logoutCallback;
            loginHandler = new CloudLoginHandler();
        }
        headPicRefreshNeeded = true;
    }

    /**
     * Init hwAccount login
     */
    @Override
    public boolean initHWAccount(boolean isReport, boolean needAuth,
                                 HWAccountInitCallback initCallback) {
        // Once the callback is non-null, the method always returns true; failures reach the
        // callback instead.
        boolean result = true;
        if (initCallback == null) {
            return false;
        } else {
            // Every call restores the retry budget to 2, even while an earlier login is still
            // pending; all pending callbacks then share the next final result.
            loginRetryCount = 2;
            initCallbacks.add(initCallback);
        }

        final boolean hasLoginAccount = isSdkReady();
        String logStr = "init account:  hasLoginAccount:" + hasLoginAccount + " canShowLoginView:"
            + isReport + " needAuth:" + needAuth;
        Logger.i(ACCOUNT_MGR_TAG, logStr);
        // Chooses the path: isReport sends a query with retryOnError on; a logged-in account
        // without isReport sends a silent AIDL query; neither sends no query. For example,
        // isReport=false with an account gives a delay, AIDL=true and setRetryOnError(false).
        if (isReport || hasLoginAccount) {
            if (hasLoginAccount) {
                ThreadUtils.delay(LOG_DELAY_TIME);
            }
            Bundle queryBundle = new Bundle();
            queryBundle.putInt("loginChannel",
                EnvironmentConfig.getPackageBuildCode());
            queryBundle
                .putInt("reqClientType",
                    EnvironmentConfig.getPackageMajorVersion());
            queryBundle.putBoolean("needAuth", needAuth);
            queryBundle.putBoolean("isTransNavigationBar", true);
            // The AIDL flag is set only on the silent path, never when isReport is true.
            if (!isReport && hasLoginAccount) {
                Logger.d(ACCOUNT_MGR_TAG, "Login with " + AIDL);
                queryBundle.putBoolean(AIDL, true);
            }
            loginHandler.setRetryOnError(isReport);
            CloudAccountManager
                .getAccountsByType(context, EnvironmentConfig.getContextPackageName(), queryBundle,
                    loginHandler);
        } else {
            // With no account and no report, a synthetic result with code 1 goes straight to
            // onHwAccountLoginEnd; since isSdkReady is false there, no retry happens and the
            // callbacks receive code 1.
            HWAccountLoginResult hwAccountLoginResult = new HWAccountLoginResult();
            hwAccountLoginResult.setClientIp(NetworkUtils.getIpAddress());
            hwAccountLoginResult.setDeviceModel(SysUtilsEx.getDeviceModel());
            hwAccountLoginResult.setResultCode(1);
            onHwAccountLoginEnd(hwAccountLoginResult);
        }
        return result;
    }

    @Override
    public void onServiceTokenInvalid() {
        Logger.i(TAG, "onServiceTokenInvalid: ");
        Bundle queryBundle = new Bundle();
        queryBundle.putInt("loginChannel",
            EnvironmentConfig.getPackageBuildCode());
        queryBundle
            .putInt("reqClientType",
                EnvironmentConfig.getPackageMajorVersion());
        queryBundle.putBoolean("needAuth", true);
        queryBundle.putBoolean("isTransNavigationBar", true);
        CloudAccountManager
            .getAccountsByType(context, EnvironmentConfig.getContextPackageName(), queryBundle,
                loginHandler);
    }

    /**
     * 获取头像URL
     *
     * @return 如果成功则返回为服务器的地址，否则返回null。
     */
    @Override
    public String getHeadPicUrl() {
        Logger.i(ACCOUNT_MGR_TAG, "getHeadPicURL");
        // PrivacyAgreedChecker.isAgreed若返回true,则说明用户已经同意了隐私策略
        if (!PrivacyAgreedChecker.isAgreed()) {
            // 用户没有同意隐私策略,返回null
            Logger.e(ACCOUNT_MGR_TAG, "privacy is not allow");
            return null;
        }
        // The value returned is whatever AccountInfo holds after refreshHeadPic returns; an URL
        // delivered later through the handler is announced by a pic-changed broadcast instead.
        refreshHeadPic();
        String url = AccountInfo.getHeadPicUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.d(ACCOUNT_MGR_TAG, "getHeadPicURL: getHeadPicURL fail url is Empty");
            return null;
        }
        Logger.i(ACCOUNT_MGR_TAG, "getHeadPicURL: getHeadPicURL successfully.");
        return url;
    }

    /**
     * Queries the account's user info for the picture only while headPicRefreshNeeded is set; the
     * flag is cleared only inside a successful callback, so a missing login, an unknown account or
     * a needLogin reply leaves it set and the next call tries again.
     */
    private void refreshHeadPic() {
        Logger.i(ACCOUNT_MGR_TAG, "refreshHeadPic");
        if (!headPicRefreshNeeded) {
            Logger.d(ACCOUNT_MGR_TAG, "refreshHeadPic: Not first login. No need to renew headPic url.");
            return;
        }
        final boolean hasLogin = isSdkReady();
        final String userId = AccountInfo.getUserId();
        if (hasLogin && !TextUtils.isEmpty(userId)) {
            CloudAccount cloudAccount =
                CloudAccountManager.getCloudAccountByUserId(context, userId);
            if (cloudAccount == null) {
                Logger.w(ACCOUNT_MGR_TAG, "refreshHeadPic: cloud account is not ok");
                return;
            }
            cloudAccount.getUserInfo(context, "1000",
                new GetHeadPicHandler() {
                    @Override
                    protected void onHeadPicResult(String headPicture, boolean needLogin) {
                        if (needLogin) {
                            Logger.d(ACCOUNT_MGR_TAG, "refreshHeadPic: Get headPic url e.");
                            return;
                        }

                        Logger.d(ACCOUNT_MGR_TAG,
                            "refreshHeadPic: downloadPic url is null: " + TextUtils
                                .isEmpty(headPicture));
                        // An empty picture is stored as null so getHeadPicUrl reports no URL; in
                        // both cases the flag is cleared and listeners are told through the
                        // broadcast.
                        if (!TextUtils.isEmpty(headPicture)) {
                            AccountInfo.setHeadPicUrl(headPicture);
                        } else {
                            AccountInfo.setHeadPicUrl(null);
                        }
                        headPicRefreshNeeded = false;
                        BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.ACCOUNT_PIC_CHANGED_ACTION");
                    }
                });
            return;
        }
        Logger.w(ACCOUNT_MGR_TAG, "refreshHeadPic: not login");
    }

    /**
     * 绑定 Callback
     *
     * @param result      SDK返回码
     * @param mobileToken 使用Token
     */
    void onHwAccountBind(int result, String mobileToken) {
        // Every exit hands bindPhoneCallback at most one result and then nulls it. A non-zero SDK
        // code is forwarded as-is, a zero code with a token is forwarded, and a zero code without
        // a token falls through to a security-phone query.
        if (result != 0) {
            Logger.w(ACCOUNT_MGR_TAG, "onHwAccountBind: is not ok :10");
            if (bindPhoneCallback != null) {
                bindPhoneCallback.onBindPhoneResult(result, mobileToken);
                bindPhoneCallback = null;
            }
            return;
        }
        if (!TextUtils.isEmpty(mobileToken)) {
            Logger.d(ACCOUNT_MGR_TAG, "onHwAccountBind: is ok :11");
            if (bindPhoneCallback != null) {
                bindPhoneCallback.onBindPhoneResult(result, mobileToken);
                bindPhoneCallback = null;
            }
            return;
        }

        // Without a login or user id the phone cannot be queried, so code 1 with a null phone is
        // reported.
        final boolean hasLogined = isSdkReady();
        final String uid = AccountInfo.getUserId();
        if (!hasLogined || TextUtils.isEmpty(uid)) {
            Logger.w(ACCOUNT_MGR_TAG,
                "onHwAccountBind: hasLoginAccount is false or uid is empty.");
            if (bindPhoneCallback != null) {
                bindPhoneCallback.onBindPhoneResult(1, null);
                bindPhoneCallback = null;
            }
            return;
        }
        CloudAccount cloudAccount = CloudAccountManager.getCloudAccountByUserId(context, uid);
        if (cloudAccount == null) {
            Logger.w(ACCOUNT_MGR_TAG, "onHwAccountQueryBind: is not ok :12");
            if (bindPhoneCallback != null) {
                bindPhoneCallback.onBindPhoneResult(1, null);
                bindPhoneCallback = null;
            }
            return;
        }
        cloudAccount
            .getUserInfo(context, "0001",
                new QueryBindSecurityPhoneHandler() {
                    @Override
                    protected void onPhoneResult(int errorCode, String securityPhone) {
                        String ia = "onHwAccountBind: result is ok but no phone.";
                        String lognull = "onHwAccountBind: last result is:" + errorCode;
                        // A zero code with an empty phone is reported as code 1; anything else is
                        // forwarded unchanged. For example, (0, "") becomes (1, "") and (0, "p")
                        // stays (0, "p").
                        if (errorCode == 0
                            && TextUtils.isEmpty(securityPhone)) {
                            Logger.w(ACCOUNT_MGR_TAG, ia);
                            if (bindPhoneCallback != null) {
                                bindPhoneCallback.onBindPhoneResult(1,
                                    securityPhone);
                                bindPhoneCallback = null;
                            }
                        } else {
                            Logger.w(ACCOUNT_MGR_TAG, lognull);
                            if (bindPhoneCallback != null) {
                                bindPhoneCallback.onBindPhoneResult(errorCode, securityPhone);
                                bindPhoneCallback = null;
                            }
                        }
                    }
                });

    }

    /**
     * 登陆 Callback
     *
     * @param result SDK登录结果
     */
    void onHwAccountLoginEnd(HWAccountLoginResult result) {
        // Result codes 0, 2 and 5 end the flow at once; any other code may retry. The raw List
        // still matches because getResultCode is boxed to Integer for contains.
        List failResultList = new ArrayList<Integer>() {
            {
                add(0);
                add(2);
                add(5);
            }
        };

        // AIDL login fail
        if (result != null && !failResultList.contains(result.getResultCode())
            && loginRetryCount > 0 && isSdkReady()) {
            loginRetryCount--;
            Logger.d(ACCOUNT_MGR_TAG, "init account: sdk login end need login again:"
                + loginRetryCount);
            // The retry bundle sets AIDL=true and needAuth=false but no reqClientType, and keeps
            // loginHandler's current retryOnError setting.
            Bundle queryBundle = new Bundle();
            queryBundle.putInt("loginChannel",
                EnvironmentConfig.getPackageBuildCode());
            queryBundle.putBoolean("needAuth", false);
            queryBundle.putBoolean("isTransNavigationBar", true);
            queryBundle.putBoolean(AIDL, true);
            CloudAccountManager
                .getAccountsByType(context, EnvironmentConfig.getContextPackageName(), queryBundle,
                    loginHandler);
        } else {
            Logger.d(ACCOUNT_MGR_TAG, "init account: sdk login end");
            // All queued callbacks get the same result object, which may be null, and are then
            // cleared so none is called twice.
            for (HWAccountInitCallback callback : initCallbacks) {
                if (callback != null) {
                    Logger.i(ACCOUNT_MGR_TAG, "onHwAccountLoginEnd: callback start");
                    callback.onInitResult(result);
                }
            }
            Logger.i(ACCOUNT_MGR_TAG, "onHwAccountLoginEnd: callbackList clear");
            initCallbacks.clear();
            // A finished login flow re-arms the head-picture refresh so the next getHeadPicUrl
            // asks for a fresh URL.
            headPicRefreshNeeded = true;
        }
    }

    private void onLogout() {
        Logger.d(ACCOUNT_MGR_TAG, "onLogout");
        if (!logoutHandler.notifySuccess() && logoutCallback != null) {
            // notify caller registered to logout of Sdk.
            logoutCallback.onLogoutResult(0);
        }
    }

    /**
     * Scans every installed package for an exact name match. It returns true only when one is
     * found whose versionCode is at least MinVersionCode; for example, a minimum of 1501 with 1500
     * installed gives false.
     */
    private boolean isPackageInstalled(Context context, int MinVersionCode, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        List<PackageInfo> packageList =
            context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        PackageInfo packageInfo = null;
        int currentVersionCode = 0;
        for (PackageInfo pi : packageList) {
            if (pi != null && packageName.equals(pi.packageName)) {
                packageInfo = pi;
                break;
            }
        }

        if (packageInfo != null) {
            currentVersionCode = packageInfo.versionCode;
            if (currentVersionCode >= MinVersionCode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initAccountName(boolean fromSetting) {
        // If not login, directly return.
        if (!isSdkReady()) {
            Logger.w(ACCOUNT_MGR_TAG, "initAccountName: not logined.");
            return;
        }

        Logger.d(ACCOUNT_MGR_TAG, "initAccountName: isFirstInitAccountName: "
            + accountNameUpdateNeeded + " needRelogin: " + fromSetting);
        // The fetch runs on AccountExecutor, and the flag is cleared right after submit, not on
        // success, so a failed fetch is retried only after a name-change broadcast or a
        // fromSetting call.
        if (accountNameUpdateNeeded || fromSetting) {
            // Start a thread to get a new accountName.
            AccountExecutor.getInstance().submit(new AccountNameChangeThread());
            accountNameUpdateNeeded = false;
        }
    }

    /**
     * 用户同意隐私政策后的回调
     */
    @Override
    public void onPrivacyAccepted() {
        // 注册HwId账号删除广播
        registerAccountRemovedReceiver();
        // 注册HwId头像变化广播
        registerHeadPicChangeReceiver();
        // 注册HwId帐户名变化广播
        registerAccountNameChangeReceiver();
        // 注册匿名帐户名登录成功广播
        registerLoginSuccessReceiver();
    }

    /**
     * Each register method returns early when its receiver exists, so repeated onPrivacyAccepted
     * calls register each broadcast only once.
     */
    private void registerAccountRemovedReceiver() {
        if (accountRemovedReceiver != null) {
            return;
        }
        accountRemovedReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                               @NonNull String callingPackage) {
                if (BROADCAST_ACCOUNT_LOGOUT.equals(intent.getAction())) {
                    Context newContext = ContextUtils.getApplicationContext();
                    String userId = intent.getStringExtra("userId");
                    // Local data is cleared only when the removed userId equals the current one
                    // and the account app (version 1501 or later) is not both installed and logged
                    // in. For example, a matching userId with the SDK still ready leaves the data
                    // alone.
                    boolean systemAccountLogined =
                        isPackageInstalled(newContext, 1501,
                            "com.huawei.hwid") && isSdkReady();
                    if (!systemAccountLogined && userId != null && userId
                        .equals(AccountInfo.getUserId())) {
                        Logger.i(ACCOUNT_MGR_TAG, "On system logout broadcast received");
                        // Clears data through the receiver's context argument, not newContext,
                        // then notifies logout listeners.
                        CloudAccountManager.clearAccountData(context);
                        onLogout();
                    } else {
                        Logger.w(ACCOUNT_MGR_TAG,
                            "On system logout broadcast received: systemAccountLogined="
                                + systemAccountLogined);
                    }
                }
            }

            @Override
            public String getTag() {
                return ACCOUNT_MGR_TAG;
            }
        };
        BroadcastUtils.registerReceiver(accountRemovedReceiver, BROADCAST_ACCOUNT_LOGOUT);
    }

    private void registerLoginSuccessReceiver() {
        if (loginSuccessReceiver != null) {
            return;
        }
        loginSuccessReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                               @NonNull String callingPackage) {
                if (BROADCAST_ACCOUNT_LOGIN.equals(intent.getAction())) {
                    // An anonymous-login broadcast starts a silent login (no report, no auth); on
                    // code 0 the result is saved and event 91 is sent with the account bundle,
                    // while other codes are only logged.
                    HWAccountSDKMgrOrigin.getInstance().initHWAccount(false, false, new HWAccountInitCallback() {
                        @Override
                        public void onInitResult(final HWAccountLoginResult rsp) {
                            if (rsp == null) {
                                Logger.e(ACCOUNT_MGR_TAG, "Login failed, rsp is null.");
                                return;
                            }
                            int errorCode = rsp.getResultCode();
                            if (errorCode == 0) {
                                Logger.i(ACCOUNT_MGR_TAG, "getLoginPromise login success");
                                AccountInfo.saveLoginResult(rsp);
                                Bundle bundle = getAccountBundle();
                                Dispatcher.getInstance().send(91, bundle);
                            } else {
                                String msg = "Login failed, errorCode:" + errorCode;
                                Logger.e(ACCOUNT_MGR_TAG, msg);
                            }
                        }
                    });
                } else {
                    String msg = "On system login broadcast received: systemAccountLogined="  ;
                    Logger.w(ACCOUNT_MGR_TAG, msg);
                }
            }

            @Override
            public String getTag() {
                return ACCOUNT_MGR_TAG;
            }
        };
        BroadcastUtils.registerReceiver(loginSuccessReceiver, BROADCAST_ACCOUNT_LOGIN);
    }

    /**
     * Builds the bundle from the cached HwIdInfo in AccountInfo, after saveLoginResult has run in
     * both callers.
     */
    private Bundle getAccountBundle() {
        final HwIDInfo info = getHwIdInfo();
        return info.toBundle();
    }

    private void registerHeadPicChangeReceiver() {
        if (headPicChangeReceiver != null) {
            return;
        }
        headPicChangeReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                               @NonNull String callingPackage) {
                if (BROADCAST_ACCOUNT_PIC_CHANGED.equals(intent.getAction())) {

                    // A nickname change in the same broadcast also marks the account name stale
                    // for the next initAccountName.
                    if (intent.getBooleanExtra("nickNameChange", false)) {
                        // If nickName is changed, AccountName also need to update.
                        accountNameUpdateNeeded = true;
                    }

                    Logger.d(ACCOUNT_MGR_TAG,
                        "headPicChangeReceiver: AccountName changed broadcast received.");
                    // The order matters: the flag must be set before refreshHeadPic or it returns
                    // early, and the old URL is cleared so getHeadPicUrl returns null until the
                    // new one arrives.
                    headPicRefreshNeeded = true;
                    // Invalidate old url.
                    AccountInfo.setHeadPicUrl(null);
                    // Renew headpic url.
                    HWAccountSDKMgrOrigin.this.refreshHeadPic();
                }
            }

            @Override
            public String getTag() {
                return ACCOUNT_MGR_TAG;

            }
        };
        Logger.d(TAG,
            "headPicChangeReceiver: HeadPic change broadcast receiver registered.");
        BroadcastUtils.registerReceiver(headPicChangeReceiver, BROADCAST_ACCOUNT_PIC_CHANGED);
    }

    private void registerAccountNameChangeReceiver() {
        if (accountNameChangeReceiver != null) {
            return;
        }
        accountNameChangeReceiver = new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                               @NonNull String callingPackage) {
                if (BROADCAST_ACCOUNT_NAME_CHANGED.equals(intent.getAction())) {
                    Logger.d(TAG,
                        "accountNameChangeReceiver: AccountName changed broadcast received.");
                    // Only marks the name stale; the actual fetch happens on the next
                    // initAccountName call.
                    accountNameUpdateNeeded = true;
                }
            }

            @Override
            public String getTag() {
                return ACCOUNT_MGR_TAG;
            }
        };

        Logger.d(TAG,
            "registerNameChangeBroadcastReceiver: AccountName change broadcast "
                + "receiver registered.");
        BroadcastUtils.registerReceiver(accountNameChangeReceiver, BROADCAST_ACCOUNT_NAME_CHANGED);
    }

    /**
     * 检查是否已安装华为帐号
     *
     * @return true:已安装
     */
    @Override
    public boolean checkInstallHwIdApk() {
        return CloudAccountManager.checkIsInstallHuaweiAccount(context);
    }

    /**
     * 统一接口sdk登录
     *
     * HwAccountID SDK是否已登录
     */
    @Override
    public boolean isSdkReady() {
        // Login state comes from HWAccountSDKMgr's static check, which every path here uses to
        // decide whether an account exists.
        return HWAccountSDKMgr.hasHwAccountLogin();
    }

    @Override
    public boolean isLogined() {
        // Without an SDK login this also starts a logout task and returns false; with one, it
        // needs a non-empty service token and user id and a token not flagged invalid.
        boolean ret = isSdkReady();

        if (!ret) {
            Logger.i(TAG, "isHwIDLoginedAndStValid: not login");
            HwAccountLogoutTask.doLogout().logout();
        } else {
            ret = !TextUtils.isEmpty(AccountInfo.getServiceToken())
                    && !TextUtils.isEmpty(AccountInfo.getUserId())
                    && !AccountInfo.isStInvalid();
            Logger.i(TAG, "isHwIDLoginedAndStValid: login state: " + ret);
        }

        return ret;
    }

    @Override
    public Promise<Void> invalidateSt() {
        // Despite its name, this snapshot is the service token before the refresh; after a
        // successful refresh the token is dropped only if it still equals that snapshot, so a
        // token just replaced by the login is kept.
        final String userId = AccountInfo.getServiceToken();
        return updateHwIdInfo().thenApply(new Function<Promise.Result<Boolean>, Promise.Result<Void>>() {
            @Override
            public Promise.Result<Void> apply(Promise.Result<Boolean> input) {
                if (PromiseUtils.getResult(input, false)
                    && !TextUtils.isEmpty(userId) && userId.equals(AccountInfo.getServiceToken())) {
                    AccountInfo.setStInvalid(true);
                    AccountInfo.setServiceToken("");
                }
                // Always completes with code 0 and no value, whether or not the token was dropped.
                return new Promise.Result<>(0, null);
            }
        });
    }

    /**
     * 更新HwID帐号信息
     *
     * @return 结果
     */
    public Promise<Boolean> updateHwIdInfo() {
        // The promise completes with (-1, null) when no login exists, (0, true) on login code 0
        // and (0, false) otherwise; the not-logged-in and failure paths also call onLogout.
        final Promise<Boolean> promise = new Promise<>();

        Logger.i(TAG, "updateHwIdInfo: ");
        if (!isSdkReady()) {
            Logger.i(TAG, "updateHwIdInfo: not login");
            onLogout();
            promise.complete(-1, null);
        } else {
            initHWAccount(false, true, new HWAccountInitCallback() {
                @Override
                public void onInitResult(final HWAccountLoginResult rsp) {
                    Logger.i(TAG, "onInitedFinished: ");
                    if (rsp == null) {
                        Logger.e(TAG, "Login failed, rsp is null.");
                        onLogout();
                        promise.complete(0, false);
                    } else {
                        int errorCode = rsp.getResultCode();
                        if (errorCode == 0) {
                            Logger.i(TAG, "getLoginPromise login success");
                            promise.complete(0, true);
                            AccountInfo.saveLoginResult(rsp);
                            Bundle bundle = getAccountBundle();
                            Dispatcher.getInstance().send(91, bundle);
                        } else {
                            String msg = "Login failed, errorCode:" + errorCode;
                            Logger.e(TAG, msg);
                            onLogout();
                            promise.complete(0, false);
                        }
                    }
                }
            });
        }
        return promise;
    }

    @Override
    public HwIDInfo getHwIdInfo() {
        return AccountInfo.getHwIdInfo();
    }

    /**
     * onFinish updates AccountMgr's login state only when action equals 2; errors are only logged.
     */
    static class VoidCloudRequestHandler implements CloudRequestHandler {
        private int action;

        @Override
        public void onFinish(Bundle bundle) {
            if (action == 2) {
                AccountMgr.getInstance().updateLoginState(true, AccountMgr.getInstance().getLoginState());
            }
            Logger.i(TAG, "onFinish");
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            Logger.i(TAG, "onError code:" + errorStatus.getErrorCode());

        }
    }

    /**
     * Runs a blocking login to read the current account name. It replaces the stored name and
     * broadcasts only when the local name is non-empty and differs; an empty local name is left as
     * is.
     */
    static class AccountNameChangeThread implements Runnable {
        private AccountNameChangeThread() {
        }

        @Override
        public void run() {
            Logger.d(ACCOUNT_MGR_TAG, "initAccountName: in initAccountName!");
            HWAccountLoginResult accountLoginResult = LoginHWAccount.login(false, false, false);
            if (accountLoginResult == null) {
                Logger.d(ACCOUNT_MGR_TAG, "initAccountName loginRst is null");
                return;
            }

            String accountNameNew = accountLoginResult.getLoginUserName();
            if (TextUtils.isEmpty(accountNameNew)) {
                Logger.d(ACCOUNT_MGR_TAG,
                    "initAccountName: accountName from CloudAccount is null!");
                return;
            }

            String accountNameLocal = AccountInfo.getAccountName();
            if (!TextUtils.isEmpty(accountNameLocal) && !(accountNameLocal.equals(accountNameNew))) {
                Logger.d(ACCOUNT_MGR_TAG,
                    "initAccountName: accountName from CA is different with "
                        + "accountNameLocal. Need to change.");
                // Save new accountName and send it out.
                AccountInfo.setAccountName(accountNameNew);
                BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.ACCOUNT_NAME_CHANGED_ACTION");
            } else {
                Logger
                    .d(ACCOUNT_MGR_TAG,
                        "initAccountName: accountName from CA is the same with local. "
                            + "Do nothing.");
            }
        }
    }
}

/*
 * Implements the account service on top of CloudAccountManager. Each sign-in style builds a Bundle
 * of login options, calls getAccountsByType, and turns the SDK's callbacks into one
 * CloudAccountRsp, or null, handed to OnHwIdResultListener.onResult3. Every SDK handler is wrapped
 * in HwIdHandlerWrapper, so the listener is called on that wrapper's worker threads rather than on
 * the thread the SDK calls back on. The channel and packageName fixed in the constructor are
 * shared by all calls. silentSignIn chains a second SDK call, getUserInfo, after a login and
 * reports result codes through the field set by setAgeRange.
 */
package com.huawei.skytone.hms.hwid.api.sdk;

import android.os.Bundle;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hive.anno.HiveService;
import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.hwid.api.AccountCode;
import com.huawei.skytone.hms.hwid.model.CloudAccountRsp;

/**
 * 授权接口实现
 */
@HiveService
public class HwIdSdkApiServiceImpl implements HwIdSdkApiService {
    private static final String TAG = "HwIdSdkApiServiceImpl";

    static {
        // Runs once at class load, so the tag is registered before any instance logs with it.
        Logger.addTag(TAG, "HmsModule");
    }

    /**
     * Fixed client type sent under the key reqClientType in every login Bundle this class builds.
     */
    private final int reqClientType = 29;
    /**
     * Set once in the constructor from the package name and sent under loginChannel in each login
     * Bundle.
     */
    private final int channel;

    /**
     * The host app's package name, passed to getAccountsByType on every sign-in and written into
     * logs.
     */
    private final String packageName;

    /**
     * Needs ContextUtils to already hold the application context, since it is read here at
     * construction. For example, package com.huawei.skytone gets channel 29000100, and any other
     * package gets 29000101, the same value HwIdArgs.beginDate holds.
     */
    public HwIdSdkApiServiceImpl() {
        packageName = ContextUtils.getApplicationContext().getPackageName();
        Logger.buildHeader(TAG, "HwIdSdkApiServiceImpl() packageName:" + packageName);

        if ("com.huawei.skytone".equals(packageName)) {
            this.channel = 29000100;
        } else {
            this.channel = 29000101;
        }
    }

    @Override
    public void signOut() {
        Logger.buildHeader(TAG, "signOut");
        // Clears the account data the SDK keeps for this application context; no listener is
        // involved and nothing is returned.
        CloudAccountManager.clearAccountData(ContextUtils.getApplicationContext());
    }

    @Override
    public boolean isHwIdInstall() {
        // Asks the SDK whether the account app is installed and logs the answer before returning
        // it.
        boolean isInstall = CloudAccountManager.checkIsInstallHuaweiAccount(ContextUtils.getApplicationContext());
        Logger.buildHeader(TAG, "isHwIdInstall():" + isInstall);
        return isInstall;
    }

    /**
     * Starts a sign-in with needAuth always true and, unlike the other two sign-in methods, no
     * AIDL flag. The listener learns only which callback fired: an empty CloudAccountRsp on
     * onLogin, and null on logout, finish or error.
     */
    @Override
    public void launchSignIn(OnHwIdResultListener listener) {
        Logger.buildHeader(TAG, "launchSignIn()  packageName:" + this.packageName);
        Bundle loginBundle = new Bundle();
        loginBundle.putInt("loginChannel", this.channel);
        loginBundle.putInt("reqClientType", reqClientType);
        loginBundle.putBoolean("needAuth", true);

        /*
         * 是否适配全面屏
         */
        loginBundle.putBoolean("isTransNavigationBar", true);
        // Wrapping the handler sends each callback through HwIdHandlerWrapper's shared executor,
        // so the listener runs on a worker thread.
        CloudAccountManager.getAccountsByType(ContextUtils.getApplicationContext(), this.packageName,
            loginBundle, new HwIdHandlerWrapper(new LoginHandler() {
                @Override
                public void onLogin(CloudAccount[] cloudAccounts, int index) {
                    Logger.info(TAG, "launchSignIn onLogin()");
                    // The accounts array and index are ignored here; the response carries no
                    // account fields, only the fact that onLogin fired.
                    listener.onResult3(new CloudAccountRsp());
                }

                @Override
                public void onLogout(CloudAccount[] cloudAccount, int index) {
                    Logger.info(TAG, "launchSignIn onLogout()");
                    listener.onResult3(null);
                }

                @Override
                public void onFinish(CloudAccount[] cloudAccount) {
                    Logger.info(TAG, "launchSignIn onFinish()");
                    listener.onResult3(null);
                }

                @Override
                public void onError(ErrorStatus errorStatus) {
                    if (errorStatus == null) {
                        Logger.error(TAG, "launchSignIn.onError(), unknown ErrorStatus");
                    } else {
                        Logger.error(TAG,
                            "launchSignIn.onError(), "
                                + "errorCode:" + errorStatus.getErrorCode()
                                + ",errorReason: " + errorStatus.getErrorReason());
                    }
                    // A null errorStatus only changes the log line; either way the listener gets
                    // null, with no error code.
                    listener.onResult3(null);
                }
            }));
    }

    /**
     * Sends the same Bundle as launchSignIn plus AIDL=true, with needAuth taken from the caller.
     * On login the listener gets code 0 with the selected account's fields. On error it gets a
     * response whose only set value is the code from AccountCode, and logout or finish give null.
     */
    @Override
    public void getCloudAccount(boolean needAuth, OnHwIdResultListener listener) {
        Bundle loginBundle = new Bundle();
        loginBundle.putInt("loginChannel", this.channel);
        loginBundle.putInt("reqClientType", reqClientType);

        /*
         * 是否适配全面屏
         */
        loginBundle.putBoolean("isTransNavigationBar", true);

        /*
         * 是否强制拉起UI
         */
        loginBundle.putBoolean("needAuth", needAuth);

        /*
         * 支持AIDL功能
         */
        loginBundle.putBoolean("AIDL", true);
        Logger.buildHeader(TAG, "getCloudAccount() start");

        CloudAccountManager.getAccountsByType(ContextUtils.getApplicationContext(), this.packageName,
            loginBundle, new HwIdHandlerWrapper(new LoginHandler() {
                @Override
                public void onLogin(CloudAccount[] cloudAccounts, int index) {
                    // Picks the account at the index the SDK reported, defaulting to null; any
                    // null here is treated as a failed login.
                    CloudAccount cloudAccount = ArrayUtils.getOrDefault(cloudAccounts, index, null);
                    if (cloudAccount == null) {
                        /*
                         * 账号找不到, 登陆失败
                         */
                        Logger.info(TAG, "getCloudAccount() onLogin():fail, CloudAccount null. "
                            + "needAuth:" + needAuth
                            + ",index:" + index);
                        listener.onResult3(null);
                    } else {
                        /*
                         * 登录成功正常返回
                         */
                        Logger.info(TAG, "getCloudAccount() onLogin():success, "
                            + "needAuth:" + needAuth
                            + " ,index:" + index);
                        // Code 0 marks success, and buildCloudAccountRsp copies token, ids, names
                        // and country codes out of the account.
                        listener.onResult3(buildCloudAccountRsp(0, cloudAccount));
                    }
                }

                @Override
                public void onLogout(CloudAccount[] cloudAccount, int index) {
                    Logger.warn(TAG, "getCloudAccount() onLogout(), needAuth:" + needAuth
                        + " ,index:" + index);
                    listener.onResult3(null);
                }

                @Override
                public void onFinish(CloudAccount[] cloudAccount) {
                    Logger.warn(TAG, "getCloudAccount() onFinish(), needAuth:" + needAuth);
                    listener.onResult3(null);
                }

                @Override
                public void onError(ErrorStatus errorStatus) {
                    if (errorStatus == null) {
                        Logger.error(TAG, "getCloudAccount() onError() ,needAuth:" + needAuth
                            + ", unknown ErrorStatus");
                    } else {
                        Logger.error(TAG,
                            "getCloudAccount() onError()"
                                + ", needAuth:" + needAuth
                                + ", errorCode:" + errorStatus.getErrorCode()
                                + ",errorReason: " + errorStatus.getErrorReason());
                    }

                    // This is called even when errorStatus is null, so AccountCode decides the
                    // code for that case too; the response holds no account data.
                    int code = AccountCode.getCodeFromErrorStatus(errorStatus);
                    listener.onResult3(new CloudAccountRsp().setAgeRange(code));
                }
            }));
    }

    /**
     * Logs in like getCloudAccount, then checks the ST status, the network and the user info, in
     * that order. Each failing step reports early and returns, so every onLogin yields one result.
     * That result is 9007 for ST status "1", 9006 when offline, and otherwise the outcome of
     * getUserInfo.
     */
    @Override
    public void silentSignIn(boolean needAuth, OnHwIdResultListener listener) {
        Bundle loginBundle = new Bundle();
        loginBundle.putInt("loginChannel", this.channel);
        loginBundle.putInt("reqClientType", reqClientType);

        /*
         * 是否适配全面屏
         */
        loginBundle.putBoolean("isTransNavigationBar", true);

        /*
         * 是否强制拉起UI
         */
        loginBundle.putBoolean("needAuth", needAuth);

        /*
         * 支持AIDL功能
         */
        loginBundle.putBoolean("AIDL", true);
        Logger.buildHeader(TAG, "silentSignIn() start:" + this.packageName);

        CloudAccountManager.getAccountsByType(ContextUtils.getApplicationContext(), this.packageName,
            loginBundle, new HwIdHandlerWrapper(new LoginHandler() {
                @Override
                public void onLogin(CloudAccount[] cloudAccounts, int index) {
                    final CloudAccount cloudAccount = ArrayUtils.getOrDefault(cloudAccounts, index, null);
                    if (cloudAccount == null) {
                        /*
                         * 账号找不到, 登陆失败
                         */
                        Logger.info(TAG, "silentSignIn onLogin(fail), CloudAccount null. "
                            + "needAuth:" + needAuth
                            + ",index:" + index);
                        listener.onResult3(null);
                    } else {
                        // ST status is checked before the network, so status "1" is reported even
                        // offline. The listener is called before logging, and the return skips
                        // getUserInfo.
                        if (StringUtils.isEqual(cloudAccount.getStStatus(), "1")) {
                            /*
                             * ST Token 无效
                             */
                            listener.onResult3(buildCloudAccountRsp(9007, cloudAccount));
                            Logger.info(TAG, "silentSignIn onLogin(warn), " + " needAuth:" + needAuth
                                + " ST Invalid");
                            return;
                        }

                        // Reached only when ST status is not "1". When offline, the account fields
                        // are still returned, but with code 9006, and no user info request is
                        // made.
                        if (!NetworkUtils.isNetworkConnected()) {
                            /*
                             * 登陆成功, 网络异常
                             */
                            Logger.error(TAG, "silentSignIn onLogin(success), "
                                + "needAuth:" + needAuth
                                + " ,index:" + index, " network error");
                            listener.onResult3(buildCloudAccountRsp(9006, cloudAccount));
                            return;
                        }

                        /*
                         * 获取用户信息
                         */
                        cloudAccount.getUserInfo(ContextUtils.getApplicationContext(), "1000",
                            new HwIdHandlerWrapper(new CloudRequestHandler() {
                                // The user info request is wrapped too, so these callbacks also
                                // run on the worker pool, using the cloudAccount captured from the
                                // enclosing onLogin.
                                @Override
                                public void onFinish(Bundle bundle) {
                                    // The SDK returns user info in the result Bundle under the key
                                    // userInfo.
                                    UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
                                    if (userInfo == null) {
                                        // Missing user info still returns the account, with code 0
                                        // when online and 9006 when not. The network is checked
                                        // again because it may have dropped since the earlier
                                        // check, and no head picture URL is set.
                                        listener.onResult3(
                                            buildCloudAccountRsp(NetworkUtils.isNetworkConnected() ? 0 : 9006,
                                                cloudAccount));
                                        Logger.error(TAG, "silentSignIn onFinish (getUserInfo) fail"
                                            + ", userInfo null, needAuth:" + needAuth);
                                        return;
                                    }

                                    // Full success adds the head picture URL to the code-0
                                    // response.
                                    listener.onResult3(
                                        buildCloudAccountRsp(0, cloudAccount).setHeadPicUrl(
                                            userInfo.getHeadPictureUrl()));
                                    Logger.info(TAG, "silentSignIn onFinish (getUserInfo) success"
                                        + ", needAuth:" + needAuth);
                                }

                                @Override
                                public void onError(ErrorStatus errorStatus) {
                                    // -100 is kept only when errorStatus is null; otherwise the
                                    // SDK's own error code is used. If the network is down at this
                                    // point, 9006 replaces either one, so an SDK error with no
                                    // connection still yields 9006.
                                    int errorCode = -100;
                                    if (errorStatus == null) {
                                        Logger.error(TAG, "silentSignIn onError.end(getUserInfo),"
                                            + "needAuth:" + needAuth + ", unknown ErrorStatus");
                                    } else {
                                        Logger.error(TAG, "silentSignIn onError.end(getUserInfo)"
                                            + ", needAuth:" + needAuth
                                            + ", errorCode:" + errorStatus.getErrorCode()
                                            + ",errorReason: " + errorStatus.getErrorReason());
                                        errorCode = errorStatus.getErrorCode();
                                    }
                                    listener.onResult3(
                                        buildCloudAccountRsp(
                                            NetworkUtils.isNetworkConnected() ? errorCode : 9006,
                                            cloudAccount));
                                }
                            }));
                    }
                }

                @Override
                public void onLogout(CloudAccount[] cloudAccount, int index) {
                    Logger.warn(TAG, "silentSignIn onLogout(), needAuth:" + needAuth
                        + " ,index:" + index);
                    // Logout and finish both end the call with null, carrying no code and no
                    // account data.
                    listener.onResult3(null);
                }

                @Override
                public void onFinish(CloudAccount[] cloudAccount) {
                    Logger.warn(TAG, "silentSignIn onFinish(), needAuth:" + needAuth);
                    listener.onResult3(null);
                }

                @Override
                public void onError(ErrorStatus errorStatus) {
                    if (errorStatus == null) {
                        Logger.error(TAG, "silentSignIn onError()"
                            + " ,needAuth:" + needAuth + ", unknown ErrorStatus");
                    } else {
                        Logger.error(TAG,
                            "silentSignIn onError()"
                                + ", needAuth:" + needAuth
                                + ", errorCode:" + errorStatus.getErrorCode()
                                + ",errorReason: " + errorStatus.getErrorReason());
                    }

                    // Same mapping as getCloudAccount: only the code, taken from AccountCode even
                    // for a null errorStatus.
                    int code = AccountCode.getCodeFromErrorStatus(errorStatus);
                    listener.onResult3(new CloudAccountRsp().setAgeRange(code));
                }
            }));
    }

    /**
     * 结果封装
     *
     * @param code         表示调用结果
     * @param cloudAccount 帐号信息
     * @return 封装后的结果
     */
    private CloudAccountRsp buildCloudAccountRsp(int code, CloudAccount cloudAccount) {
        // Requires a non-null cloudAccount, and every caller passes one only after its null check.
        // The code goes into the field set by setAgeRange. The account's device type, device id
        // and ST status land in setEmail, setAuthorizationCode and setOpenId, so readers of the
        // response find those values there.
        return new CloudAccountRsp().setAgeRange(code)
            .setAccessToken(cloudAccount.getServiceToken())
            .setUid(cloudAccount.getUserId())
            .setDisplayName(cloudAccount.getLoginUserName())
            .setServiceCountryCode(cloudAccount.getServiceCountryCode())
            .setEmail(cloudAccount.getDeviceType())
            .setAuthorizationCode(cloudAccount.getDeviceId())
            .setCountryCode(cloudAccount.getCountryCode())
            .setOpenId(cloudAccount.getStStatus());
    }

}

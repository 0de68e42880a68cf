package com.huawei.welink.auth.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.AppRegistrar;
import com.huawei.hms.network.networkkit.api.AppRegistrationSender;
import com.huawei.hms.network.networkkit.api.BaseResponse;
import com.huawei.hms.network.networkkit.api.ErrorResp;
import com.huawei.hms.network.networkkit.api.NetworkKitException4;
import com.huawei.hms.network.networkkit.api.PackageUtil;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ResultListener2;
import com.huawei.hms.network.networkkit.api.ResultListener3;
import com.huawei.hms.network.networkkit.api.SafePackageManager;
import com.huawei.hms.network.networkkit.api.SendAuthResp;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.WelinkMessageSender;
import com.huawei.hms.network.networkkit.api.WlApiCommand;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.welink.auth.opensdk.sp.AuthSpManager;

/**
 * WLApi implement
 */
public class WLApiImpl implements AppRegistrar {
    private static final String TAG = "WLApiImpl";
    private final Context appContext;
    private final String packageName;
    private final String appId;
    /**
     * Derived from appLevel by PackageUtil; it is used for the package lookup, the content
     * provider authority, the launch intent and the intent token key.
     */
    private final String welinkPackageName;
    /**
     * Passed to every WLApiCommon signature check so a debug-signed WeLink can be accepted.
     */
    private final boolean useDebugSignature;

    /**
     * Rejects a null context and an empty appId or appSecret with NetworkKitException4. The
     * factory has already clamped appLevel to 1–3.
     */
    WLApiImpl(Context context, String appId, String appSecret, int appLevel, boolean useDebugSignature) {
        if (context == null) {
            throw new NetworkKitException4("input context is null.");
        }

        if (TextUtils.isEmpty(appId)) {
            throw new NetworkKitException4("input appId is empty.");
        }

        if (TextUtils.isEmpty(appSecret)) {
            throw new NetworkKitException4("input appSecret is empty.");
        }

        // The application context is kept, and every later call uses it rather than the caller's
        // context.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.useDebugSignature = useDebugSignature;
        // 获取本应用的包名,作为返回的目标应用
        this.packageName = context.getPackageName();
        // 获取WeLink packageName
        this.welinkPackageName = PackageUtil.getWorksPackageName(appLevel);
    }

    /**
     * 判断当前WeLink是否支持这么高级的API
     *
     * @param packageInfo {@link PackageInfo}实例
     * @return true 支持; false 不支持
     */
    private boolean isVersionSupported(PackageInfo packageInfo) {
        // WeLink builds with a versionCode below 72 make getVersion return 3.
        final int needVersionCode = 72;
        return packageInfo.versionCode >= needVersionCode;
    }

    /**
     * 通过WeLink的ContentProvider刷新cookie,结果通过回调返回
     *
     * @param resultListener2 用于响应处理结果的回调监听
     */
    private void queryCookieFromWelink(ResultListener2 resultListener2) {
        final String columnResultCode = "resultCode";
        final String propertyUserCode = "account";
        final String propertyAppName = "appName";
        final String propertyVersionCode = "appVersionCode";
        final String columnCookie = "cookie";
        final String method = "refreshCookie";
        final String authority = ".dispatcher";
        Bundle extra = new Bundle();
        // The account is written by handleIntent when an auth response arrives. Before that it is
        // empty, and a null result is also turned into "".
        String userCode = AuthSpManager.getInstance().getString(propertyUserCode, "");
        if (TextUtils.isEmpty(userCode)) {
            userCode = "";
        }
        extra.putString(propertyUserCode, userCode);
        extra.putString(propertyAppName, PackageUtil.getPackageAndLabel(appContext));
        extra.putInt(propertyVersionCode, PackageUtils2.getAppVersionCode(appContext));
        try {
            Bundle bundle = appContext.getContentResolver()
                .call(Uri.parse("content://" + welinkPackageName + authority), method, null, extra);
            // The failure codes here are negative (-4 for no bundle, -5 for an exception), so they
            // don't clash with getVersion's 1–4. A resultCode of 1 means success, and any other
            // code is passed to the listener unchanged.
            if (bundle == null) {
                resultListener2.onFailure(-4);
                return;
            }
            int resultCode = bundle.getInt(columnResultCode);
            if (resultCode == 1) {
                resultListener2.onSuccess(bundle.getString(columnCookie));
            } else {
                resultListener2.onFailure(resultCode);
            }
        } catch (Exception e) {
            resultListener2.onFailure(-5);
        }
    }

    /**
     * 从WeLink刷新cookie
     *
     * @param resultListener2 用于响应处理结果的回调监听
     */
    @Override
    public void registerCallback(ResultListener2 resultListener2) {
        // The checks run on the caller's thread, so a failure reaches the listener synchronously.
        // On success the provider query runs on GlobalExecutor, so the listener is called from
        // that thread.
        int checkRet = getVersion();
        if (checkRet != 0) {
            Logger2.error(TAG, "refreshCookie failed, not installed or signature check failed");
            resultListener2.onFailure(checkRet);
            return;
        }

        if (appContext == null) {
            Logger2.debug(TAG, "context is null");
            return;
        }

        GlobalExecutor.getInstance().execute(() -> queryCookieFromWelink(resultListener2));
    }

    /**
     * 向WeLink发送响应
     *
     * @param baseResponse 响应实例
     * @return true 发送成功
     */
    @Override
    public boolean isAuthorized(BaseResponse baseResponse) {
        // Unlike getResultCode, this runs no getVersion check and sets no welinkPackageName on the
        // message. The return value is just whether WelinkMessageSender reported sending.
        Bundle extras = new Bundle();
        baseResponse.toBundle(extras);
        WelinkMessageSender.WelinkMessage message = new WelinkMessageSender.WelinkMessage();
        message.extras = extras;
        message.content = "welink://sendresp?appid=" + appId;
        boolean result = WelinkMessageSender.sendMessage(appContext, message);

        return result;
    }


    /**
     * 发送请求给WeLink
     *
     * @param req {@link WlApiCommand}实例
     * @return 错误码
     */
    @Override
    public int getResultCode(WlApiCommand req) {
        // A failed check returns its code from 1 to 4. A failed send returns 3, which is the same
        // value getVersion uses for a version that is too old.
        int checkRet = getVersion();
        if (checkRet != 0) {
            Logger2.error(TAG, "sendReq to welink app failed, not installed or signature check failed");
            return checkRet;
        }

        Bundle extras = new Bundle();
        req.fillBundle(extras);
        WelinkMessageSender.WelinkMessage message = new WelinkMessageSender.WelinkMessage();
        message.extras = extras;
        message.content = "welink://sendreq?appid=" + appId;
        message.welinkPackageName = welinkPackageName;
        boolean result = WelinkMessageSender.sendMessage(appContext, message);
        return result ? 0 : 3;
    }

    /**
     * 检查WeLink是否已安装、签名是否正确以及版本是否满足
     *
     * @return 错误码, 0表示检查通过
     */
    @Override
    public int getVersion() {
        // Checks run in a fixed order: missing context gives 4, not installed gives 1, bad
        // signature gives 2, old version gives 3. For example, a correctly signed WeLink with
        // versionCode 70 returns 3.
        if (appContext == null) {
            Logger2.debug(TAG, "context is null");
            return 4;
        }
        SafePackageManager packageManager = SafePackageManager.create(appContext);
        // GET_SIGNATURES is required so that packageInfo.signatures is filled in for the signature
        // check below.
        PackageInfo packageInfo = packageManager.getPackageInfo(welinkPackageName, PackageManager.GET_SIGNATURES);

        if (packageInfo == null) {
            // WeLink未安装
            return 1;
        }

        if (!WLApiCommon.checkSignatures(appContext, packageInfo.signatures, useDebugSignature)) {
            return 2;
        }

        // 已安装,判断版本
        if (!isVersionSupported(packageInfo)) {
            return 3;
        }

        return 0;
    }

    /**
     * 打开WeLink应用
     *
     * @return true 打开成功
     */
    @Override
    public boolean isBound() {
        // Fails fast when WeLink is missing, wrongly signed or too old, rather than trying to
        // launch it.
        int checkRet = getVersion();
        if (checkRet != 0) {
            Logger2.error(TAG, "open welink app failed, not installed or signature check failed");
            return false;
        }

        if (appContext == null) {
            Logger2.debug(TAG, "context is null");
            return false;
        }

        boolean start;
        try {
            // Any exception while building or starting the launch intent gives false. When nothing
            // throws, the method reports true.
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(welinkPackageName);
            ActivityUtils2.startActivitySafely(appContext, intent);
            start = true;
        } catch (Exception e) {
            Logger2.debug(TAG, "startActivity fail, exception: " + e.getMessage());
            start = false;
        }

        return start;
    }

    /**
     * 注册APPID到WeLink
     *
     * @return true 注册成功
     */
    @Override
    public boolean isReady() {
        // Registration checks only WeLink's signature through WLApiCommon. It does not require the
        // install and version checks of getVersion.
        if (!WLApiCommon.checkAppSignature(appContext, welinkPackageName, useDebugSignature)) {
            Logger2.error(TAG, "register app failed for welink app signature check failed");
            return false;
        }

        // The request carries this app's own package name, the register action and a URI holding
        // the appId.
        AppRegistrationSender.Request params = new AppRegistrationSender.Request();
        params.packageName = packageName;
        params.action = "com.huawei.works.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
        params.content = "welink://registerapp?appid=" + appId;
        final boolean result = AppRegistrationSender.send(appContext, params);
        return result;
    }


    /**
     * handle intent from WeLink
     *
     * @param intent           from welink's intent
     * @param resultListener3 用于响应处理结果的回调监听
     * @return 是否处理成功
     */
    @Override
    public boolean handleIntent(@NonNull Intent intent, ResultListener3 resultListener3) {
        if (intent == null) {
            Logger2.error(TAG, "intent cant not be null");
            return false;
        }

        // An intent is accepted only if it carries the token stored under
        // "<welinkPackageName>.openapi.token".
        if (!WLApiCommon.checkIntentToken(intent, welinkPackageName + ".openapi.token")) {
            Logger2.info(TAG, "handleIntent fail, intent not from welink msg");
            return false;
        }

        // A missing command type defaults to 0, which falls to the default branch and returns
        // false.
        int commandType = intent.getIntExtra("_wlapi_command_type", 0);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger2.error(TAG, "The Bundle from Intent.getExtras() is Null");
            return false;
        }
        switch (commandType) {
            case 1:
                // The account is saved before the listener runs, so a cookie refresh started from
                // onResult already sees the new account.
                SendAuthResp sendAuthResp = new SendAuthResp(bundle);
                AuthSpManager.getInstance().putString("account", sendAuthResp.account);
                resultListener3.onResult(sendAuthResp);
                return true;
            case 2:
                // Type 2 is an error response. It is wrapped in ErrorResp from the same extras
                // bundle.
                resultListener3.onError(new ErrorResp(bundle));
                return true;
            default:
                return false;
        }
    }

    /**
     * unregisterApp
     */
    @Override
    public void unregisterApp() {
        // Mirrors isReady, but sends the unregister action and ignores the send result.
        if (!WLApiCommon.checkAppSignature(appContext, welinkPackageName, useDebugSignature)) {
            Logger2.error(TAG, "unregister app failed for welink app signature check failed");
            return;
        }

        Logger2.debug(TAG, "unregisterApp, appId: " + appId);
        if (StringUtils3.isEmpty(appId)) {
            Logger2.error(TAG, "unregisterApp fail, appId is empty");
            return;
        }
        // pkg is used only for logging. The request itself uses the package name captured at
        // construction.
        String pkg = appContext.getPackageName();
        Logger2.debug(TAG, "unregister app: " + pkg);

        AppRegistrationSender.Request params = new AppRegistrationSender.Request();
        params.packageName = this.packageName;
        params.action = "com.huawei.works.openapi.Intent.ACTION_HANDLE_APP_UNREGISTER";
        params.content = "welink://unregisterapp?appid=" + appId;
        AppRegistrationSender.send(appContext, params);
    }
}

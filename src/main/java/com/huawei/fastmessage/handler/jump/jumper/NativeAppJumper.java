/*
 * Starts a third-party app from a JumpToNativeApp model, falling back to the app market when that
 * fails. checkPrecondition requires a url, a device API level no lower than the message's minimum
 * and a live Activity context. doJump then tries jumpToNativeAppByUrl and calls jumpToAppMarket
 * only when that returns false. The url path resolves the intent URI, checks that the target
 * package is installed and new enough, and shows a tip toast unless isSelfPackage matches the host
 * app.
 */
package com.huawei.fastmessage.handler.jump.jumper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.handler.jump.BaseJumper;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.fastmessage.models.jump.JumpToNativeApp;
import com.huawei.fastviewsdk.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ActivityUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hms.network.networkkit.api.IntentUtils;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 三方原生 APP 跳转
 */
public class NativeAppJumper extends BaseJumper<JumpToNativeApp> {

    private static final String TAG = "MSGSDK-NativeAppJumper";

    /**
     * Package for which jumpToAppMarket parses the appID intent.
     */
    private static final String APP_MARKET_PACKAGE = "com.huawei.appmarket";

    public NativeAppJumper() {
        super("nativeApp");
    }

    // 识别当前跳转是否为自己的包，兼容下面两种情况：
    // 1. appPackage 与宿主 app 的包名一致
    // 2. url 中包含宿主 app 的包名
    private boolean isSelfPackage(String url, String appPackage, MessageConfig config) {
        String hostPackage = config.getPackageName();
        if (hostPackage == null) {
            Logger2.error(TAG, "There is no self package name. Please check!");
            return false;
        }

        if (!StringUtils.isEmpty(appPackage)) {
            return appPackage.equals(hostPackage);
        }

        if (!StringUtils.isEmpty(url)) {
            return url.contains(hostPackage);
        }

        return false;
    }

    /**
     * Parses the appID field as an intent URI for the market package. An empty appID, a failed
     * parse or an intent with no resolving activity gives false; otherwise the activity is started
     * and true is returned.
     */
    private boolean jumpToAppMarket(JumpToNativeApp message, MessageConfig config) {
        Context context = config.getContext();

        String appID = message.getJumpAppID();
        if (StringUtils.isEmpty(appID)) {
            Logger2.warn(TAG, "Unable to jump to App Market. Field 'appID' is null or empty.");
            return false;
        }

        Intent intent = IntentUtils.parseIntentUri(appID, APP_MARKET_PACKAGE);
        if (intent == null) {
            Logger2.error(TAG, "Unable to jump to App Market! Invalid 'appID'.");
            return false;
        }

        if (!IntentUtils.isActivitySupported(context, intent)) {
            Logger2.error(TAG, "Unable to jump to App Market! No supported activity found.");
            return false;
        }

        Logger2.info(TAG, "Jump to App Market success.");
        ActivityUtils.startActivity(context, intent);
        return true;
    }

    @SuppressLint("WrongConstant")
    private boolean jumpToNativeAppByUrl(JumpToNativeApp message, MessageConfig config) {
        String url = message.getUrl();
        Context context = config.getContext();
        Intent intent = IntentUtils.parseIntentUri(url, message.getAppPackage());
        if (intent == null) {
            Logger2.warn(TAG, "Unable to jump to native app! Invalid url.");
            return false;
        }

        if (!IntentUtils.isActivitySupported(context, intent)) {
            Logger2.warn(TAG, "Unable to jump to native app! No supported activity found.");
            return false;
        }

        // 当 appPackage 存在时，需要检查目标 app 是否存在以及其版本号是否满足要求
        // 用户如果希望对手机上是否存在目标 app 无要求，则不传递 appPackage 字段
        String appPackage = message.getAppPackage();
        if (!StringUtils.isEmpty(appPackage)) {
            if (!PackageUtils2.isPackageInstalled(context, appPackage)) {
                Logger2.warn(TAG, "Unable to jump to native app! Target app doesn't exist. package: "
                        + appPackage);
                return false;
            }

            // Compared as integer version codes: minVersion "120" with installed code 118 fails. A
            // non-numeric value parses to -1 and is rejected as invalid.
            String minVersion = message.getMinVersion();
            if (!StringUtils.isEmpty(minVersion)) {
                int versionCode = PackageUtils2.getVersionCode(context, appPackage);
                int minCode = StringUtils.parseInt(minVersion, -1);
                if (minCode == -1) {
                    Logger2.error(TAG, "Unable to jump to native app! Invalid minVersion:" + minVersion);
                    return false;
                }

                if (minCode > versionCode) {
                    Logger2.warn(TAG, "Unable to jump to native app! Target app version is less than: " + minVersion);
                    return false;
                }
            }
        }

        boolean hasAppName = !StringUtils.isEmpty(message.getAppName());

        // 跳转到自己的 APP 时不显示提示文案
        if (!isSelfPackage(url, appPackage, config)) {
            if (hasAppName) {
                Logger2.info(TAG, "Not self package. Make a toast with app name: " + message.getAppName());
                ToastUtils.showShortTextToast(ResUtils.getString(context,
                        R.string.card_jum_appname_tips, message.getAppName()));
            } else {
                Logger2.info(TAG, "Not self package. Make a toast.");
                ToastUtils.showShortResToast(R.string.card_jump_app_tips);
            }
        }

        Logger2.info(TAG, "Jump to target native app success.");
        ActivityUtils.startActivity(context, intent);
        return true;
    }

    @Override
    protected JumpToNativeApp parseModel(JumpToMessage message, MessageConfig config) {
        return message.getNativeApp();
    }

    @Override
    protected boolean doJump(JumpToNativeApp message, MessageConfig config) {
        // The || short-circuits, so the market is tried only after the url jump fails.
        return jumpToNativeAppByUrl(message, config) || jumpToAppMarket(message, config);
    }

    @Override
    protected boolean checkPrecondition(JumpToNativeApp message, MessageConfig config) {
        if (message.getUrl() == null) {
            Logger2.error(TAG, "Unable to jump to native app. Field 'url' is null.");
            return false;
        }

        // 校验最低 Android API 级别
        String minAndroidAPILevel = message.getMinAndroidAPILevel();
        if (!StringUtils.isEmpty(minAndroidAPILevel)) {
            // Non-numeric text parses to 0, which every SDK level passes, so only a valid number
            // can block the jump. For example "24" on SDK 23 is rejected.
            int minLevel = StringUtils.parseInt(minAndroidAPILevel, 0);
            if (Build.VERSION.SDK_INT < minLevel) {
                Logger2.warn(TAG,
                        "Unable to jump to native app. Current SDK version is less than: " + minLevel);
                return false;
            }
        }

        // 需要根据 context 进行活动跳转的场景需要检查 context 的有效性
        Context context = config.getContext();
        // A non-Activity context, such as an application context, is not checked.
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger2.warn(TAG, "Unable to jump to native app! Invalid activity context.");
                return false;
            }
        }

        return true;
    }
}

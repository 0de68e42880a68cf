/*
 * Opens a native app from a NativeAppLink and falls back to a market entry when that fails.
 * canJump rejects links without a URL, links that need a newer Android API level than the device
 * has, and dying activity contexts. doJump then tries jumpToNativeApp and, only if that returns
 * false, jumpToAppMarket. Both paths build an intent from the link, confirm an activity can handle
 * it and start it, and the outcome is reported as a NATIVE_JUMP.
 */
package com.huawei.aps.router.jumper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import com.huawei.aps.router.model.JumpType;
import com.huawei.hiskytone.model.http.skytone.response.aps.NativeAppLink;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.IntentUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ServiceChecker;

public class NativeAppJumper extends BaseJumper<NativeAppLink> {

    private static final String LOG_TAG3 = "NativeAppJumper";
    private static final String APP_MARKET_PACKAGE = "com.huawei.appmarket";

    /**
     * Builds an intent from the link's appId, passing APP_MARKET_PACKAGE along with it. An empty
     * appId, a null intent or no handling activity each give false without starting anything.
     */
    private boolean jumpToAppMarket(NativeAppLink model, Context context) {
        String appMarketId = model.getAppId();
        if (StringUtils3.isEmpty(appMarketId)) {
            Logger2.warn(LOG_TAG3, "Unable to jump to App Market. Field 'appID' is null or empty.");
            return false;
        }
        Intent intent = IntentUtils.parseIntentUri(appMarketId, APP_MARKET_PACKAGE);

        if (intent == null) {
            Logger2.error(LOG_TAG3, "Unable to jump to App Market! Invalid 'appID'.");
            return false;
        }

        if (!IntentUtils.isActivitySupported(context, intent)) {
            Logger2.error(LOG_TAG3, "Unable to jump to App Market! No supported activity found.");
            return false;
        }

        Logger2.info(LOG_TAG3, "Jump to App Market success.");
        return ActivityUtils2.startActivitySafely(context, intent);
    }

    @SuppressLint("WrongConstant")
    private boolean jumpToNativeApp(NativeAppLink model, Context context) {
        Logger2.debug(LOG_TAG3, "jump to target app");
        // A null intent ends the attempt here, which lets doJump fall back to the market.
        Intent intent = IntentUtils.parseIntentUri(model.getUrl(), model.getAppPackage());
        if (intent == null) {
            Logger2.warn(LOG_TAG3, "Unable to jump to native app! Invalid url.");
            return false;
        }

        if (!IntentUtils.isActivitySupported(context, intent)) {
            Logger2.warn(LOG_TAG3, "Unable to jump to native app! No supported activity found.");
            return false;
        }

        final String appPackage = model.getAppPackage();
        // An empty package skips both the installed check and the minimum-version check below, so
        // the jump then relies only on the intent resolving.
        if (!StringUtils3.isEmpty(appPackage) && !PackageUtils2.isPackageInstalled(context, appPackage)) {
            Logger2.warn(LOG_TAG3, "Unable to jump to native app! Target app doesn't exist. package: " + appPackage);
            return false;
        }

        String minVersionStr = model.getMinVersion();
        if (!StringUtils3.isEmpty(appPackage) && !StringUtils3.isEmpty(minVersionStr)) {
            int versionCode = PackageUtils2.getVersionCode(context, appPackage);
            // -1 marks an unparsable string, so a literal "-1" is rejected too. The installed
            // version code is widened to float for the comparison: minVersion "3.5" fails with
            // version code 3 and passes with 4.
            final float minVersion = StringUtils3.toFloatOrDefault(minVersionStr, -1.0F);

            if (minVersion == -1) {
                Logger2.error(LOG_TAG3, "Unable to jump to native app! Invalid minVersion:" + minVersionStr);
                return false;

            } else if (minVersion > versionCode) {
                Logger2.warn(LOG_TAG3, "Unable to jump to native app! Target app version is less than: " + minVersionStr);
                return false;
            }
        }

        Logger2.info(LOG_TAG3, "Jump to target native app success.");
        return ActivityUtils2.startActivitySafely(context, intent);
    }

    @Override
    protected NativeAppLink parseModel(final String message) {
        return JsonUtils.fromJson(message, NativeAppLink.class);
    }

    @Override
    protected JumpResult doJump(NativeAppLink model, Context context, ServiceChecker service, String referrer) {
        // Short-circuit OR: the market fallback runs only when the direct jump returns false, and
        // a true from either path gives a successful result.
        boolean res = jumpToNativeApp(model, context) || jumpToAppMarket(model, context);
        return new JumpResult(JumpType.NATIVE_JUMP, res);
    }

    @Override
    protected boolean canJump(@NonNull NativeAppLink model, @NonNull Context context, ServiceChecker service) {
        if (StringUtils3.isEmpty(model.getUrl())) {
            Logger2.error(LOG_TAG3, "Unable to jump to native app. Field 'url' is null.");
            return false;
        }

        String sdkMinVersionStr = model.getMinAndroidAPILevel();
        if (!StringUtils3.isEmpty(sdkMinVersionStr)) {
            // An unparsable level becomes 0, which no device SDK_INT is below, so a bad value
            // never blocks the jump; "29" on API 28 does block it.
            int minAndroidAPILevelInt = StringUtils3.toIntOrDefault(sdkMinVersionStr, 0);
            if (Build.VERSION.SDK_INT < minAndroidAPILevelInt) {
                Logger2.warn(LOG_TAG3, "Unable to jump to native app. Current SDK version is less than: " + minAndroidAPILevelInt);
                return false;
            }
        }

        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            Logger2.warn(LOG_TAG3, "Unable to jump to native app! Invalid activity context.");
            return false;
        }

        return true;
    }
}

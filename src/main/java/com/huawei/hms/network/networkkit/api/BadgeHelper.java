/*
 * Sets or clears the app's unread-count badge by calling a launcher content provider with a Bundle
 * that holds the package name, a fixed activity class and the count. Clearing is just setting the
 * count to zero. Each call also stores the count through SkytoneSpManager. Any exception, for
 * example on a launcher without that provider, is logged with the number and not rethrown.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 负责角标设置和清除的助手类.
 *
 */
public class BadgeHelper {

    private static final String TAG = "BadgeHelper";

    private static final String BADGE_URI = "content://com.huawei.android.launcher.settings/badge/";

    private static final String SPLASH_ACTIVITY_CLASS = "com.huawei.skytone.account.welcome.SplashActivity";

    /**
     * 清除角标.
     *
     * @param context 上下文参数
     */
    public static void clearBadge(final Context context) {
        Logger2.info(TAG, "clear badge.");
        setBadge(context, 0);
    }

    /**
     * 设置角标.
     *
     * @param context 上下文参数
     * @param number 计数
     */
    public static void setBadge(final Context context, final int number) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", SPLASH_ACTIVITY_CLASS);
            bundle.putInt("badgenumber", number);
            // This runs before the provider call, so the stored count still changes when the
            // launcher call then throws.
            SkytoneSpManager.setUnreadMsgCount(number);

            Uri uri = Uri.parse(BADGE_URI);
            context.getContentResolver().call(uri, "change_badge", null, bundle);
        } catch (Exception e) {
            Logger2.error(TAG, "set badge failed，maybe badge is not supported. badge number: " + number, e);
        }
    }

}

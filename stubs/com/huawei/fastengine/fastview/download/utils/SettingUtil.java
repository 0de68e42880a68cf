/*
 * Stand-in for SettingUtil of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no Maven
 * registry serves: whether the phone is sold in China (system property ro.product.locale.region is CN) and the
 * user's choice on the user-experience programme (the secure setting "user_experience_involved", 1 = joined).
 */
package com.huawei.fastengine.fastview.download.utils;

import android.content.Context;
import android.provider.Settings;

public final class SettingUtil {
    private static final String USER_EXPERIENCE = "user_experience_involved";

    private SettingUtil() {
    }

    public static boolean isChinaRom() {
        Object region = RefectUtils.invokeFun("android.os.SystemProperties", "get", new Class<?>[] {String.class},
                new Object[] {"ro.product.locale.region"});
        return "CN".equalsIgnoreCase(String.valueOf(region));
    }

    public static boolean hasUserExperienceConfig(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), USER_EXPERIENCE) != null;
    }

    public static boolean isAgreeUserExperience(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), USER_EXPERIENCE, 0) == 1;
    }
}

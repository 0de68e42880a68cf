/*
 * Stand-in for the quick-app engine SDK's settings helper (com.huawei.fastengine.fastview.download.utils),
 * outside code that no Maven registry serves: the ROM region from the system property
 * "ro.product.locale.region", the user-experience consent from the secure setting of the same name
 * (1 agreed).
 */
package com.huawei.fastengine.fastview.download.utils;

import android.content.Context;
import android.provider.Settings;
import com.huawei.fastengine.fastview.util.DeviceUtils;

public final class SettingUtil {
    private static final String USER_EXPERIENCE = "user_experience_involved";

    private SettingUtil() {
    }

    public static boolean isChinaRom() {
        return "CN".equalsIgnoreCase(DeviceUtils.systemPropertiesGet("ro.product.locale.region"));
    }

    public static boolean hasUserExperienceConfig(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), USER_EXPERIENCE) != null;
    }

    public static boolean isAgreeUserExperience(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), USER_EXPERIENCE, 0) == 1;
    }
}

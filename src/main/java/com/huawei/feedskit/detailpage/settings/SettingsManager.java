/*
 * Reads the feed's display switches on demand. Two booleans come from the private
 * feedskit_settings preferences of the application context, cross-fading comes from the system
 * animator scale, and no-image mode combines PreferenceStore with the network type. Nothing is
 * cached, so every call reflects the current stored or system value.
 */
package com.huawei.feedskit.detailpage.settings;

import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.hicloud.base.utils.NetworkUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The feed's display settings: wide (large picture) display mode, and image cross-fading, which
 * follows the system animation setting.
 */
public final class SettingsManager {
    private static final String SP_NAME = "feedskit_settings";
    private static final String KEY_WIDE_DISPLAY_MODE = "wide_display_mode";
    private static final String KEY_LOGO_ENABLED = "logo_enabled";
    /**
     * Eagerly created singleton that holds no state of its own, so the one instance only groups
     * the lookups.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextUtils.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean isWideDisplayMode() {
        // Stays off until something writes true under wide_display_mode.
        return prefs().getBoolean(KEY_WIDE_DISPLAY_MODE, false);
    }

    /**
     * @return whether the list shows the content provider's logo below it (on unless switched off)
     */
    public boolean isLogoEnabled() {
        return prefs().getBoolean(KEY_LOGO_ENABLED, true);
    }

    public boolean isCrossFadeEnabled(Context context) {
        // Cross-fading is off only when the animator duration scale is exactly 0. An absent
        // setting reads as 1, and a scale of 0.5 or 2 keeps it on.
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }

    /**
     * @return whether pages load no images: the feed's no-image mode is on and a mobile network
     *     carries the traffic
     */
    public boolean isNoImageMode(Context context) {
        return PreferenceStore.getInstance().isNoImageMode() && NetworkUtils.isMobileConnected(context);
    }
}

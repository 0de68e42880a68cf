/*
 * Static writers, each storing one value under a fixed key in the "feedskit_device" preferences.
 * apply updates the values in memory at once and writes them to disk in the background.
 */
package com.huawei.feedskit.data.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The device's advertising ids (OAID, GAID), their tracking-limited flags and the push token the
 * host hands the SDK, kept in the feed's preferences.
 */
public final class DeviceIdStore {
    private static final String PREFERENCE_NAME = "feedskit_device";

    private DeviceIdStore() {
    }

    public static void setOaid(String oaid) {
        // Storing null with putString removes the key, as SharedPreferences.Editor defines it.
        prefs().edit().putString("oaid", oaid).apply();
    }

    public static void setGaid(String gaid) {
        prefs().edit().putString("gaid", gaid).apply();
    }

    public static void setHmsTrackLimitedFlag(boolean limited) {
        prefs().edit().putBoolean("hms_track_limited", limited).apply();
    }

    public static void setGmsTrackLimitedFlag(boolean limited) {
        prefs().edit().putBoolean("gms_track_limited", limited).apply();
    }

    public static void setPushToken(String token) {
        prefs().edit().putString("push_token", token).apply();
    }

    private static SharedPreferences prefs() {
        // Looks up the preferences again on every write; the application context must already be
        // set.
        return ContextUtils.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}

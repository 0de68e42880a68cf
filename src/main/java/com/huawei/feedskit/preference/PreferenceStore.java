/*
 * Reads and writes the feed's settings and ids in one private shared preferences file, through a
 * process-wide instance built lazily from the application context. Each getter returns a fixed
 * default when its key was never written. Each setter commits with apply, so later reads see the
 * new value at once while the disk write runs in the background. One key can sit behind
 * differently named methods: the smart image loading key is written by setSmartImageLoadingMode
 * and read by isNoImageMode.
 */
package com.huawei.feedskit.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * The news feed's own settings and ids, kept in its shared preferences file.
 */
public class PreferenceStore {
    /**
     * Name of the one file that holds every key below, so a different name would start from an
     * empty file.
     */
    private static final String PREFERENCE_NAME = "feedskit_preference";
    /**
     * Backs both setSmartImageLoadingMode and isNoImageMode, so storing true here turns no-image
     * mode on.
     */
    private static final String KEY_SMART_IMAGE_LOADING_MODE = "smart_image_loading_mode";
    private static final String KEY_PERSONALIZED_RECOMMEND_DISABLED = "personalized_recommend_disabled";
    private static final String KEY_NIGHT_MODE_ON = "night_mode_on";
    /**
     * The host's night switch, which NightModeUtils requires before it looks at the system theme.
     */
    private static final String KEY_NIGHT_MODE_ENABLED = "night_mode_enabled";
    private static final String KEY_LAST_SHOW_TIME = "last_show_time";
    private static final String KEY_LAST_ENTER_CHANNEL_TIME = "last_enter_channel_time";
    private static final String KEY_LAST_CHANNEL_ID = "last_channel_id";
    private static final String KEY_HB_ID = "hb_id";
    private static final String KEY_GUEST_ID = "guest_id";
    private static final String KEY_FONT_STYLE_FOLLOW_SYSTEM = "font_style_follow_system";
    private static final String KEY_FONT_SIZE_FOLLOW_SYSTEM = "font_size_follow_system";
    private static final String KEY_FONT_SIZE = "font_size";
    private static final String KEY_FONT_SCALE = "font_scale";
    private static final String KEY_CHANNEL_SHOW_TIME = "channel_show_time";
    private static final String KEY_CHANNEL_MANAGE_CLICKED = "channel_manage_clicked";
    private static final String KEY_CHANNEL_EDITING = "channel_editing";
    private static final String KEY_GUEST_ID_CHANGED_BY = "guest_id_changed_by";
    private static final String KEY_GUEST_ID_UPDATE_TIME = "guest_id_update_time";

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built store.
     */
    private static volatile PreferenceStore instance;

    /**
     * Opened once in the constructor and used by every getter and setter.
     */
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The store of the application context set in ContextUtils
     *
     * @return the store
     */
    public static PreferenceStore getInstance() {
        // The first check avoids locking once the store exists. The second check, inside the lock,
        // stops two threads that both saw null from building two stores.
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    // ContextUtils must hold the application context before the first call,
                    // because the constructor calls getSharedPreferences on it. Later calls never
                    // read the context again.
                    instance = new PreferenceStore(ContextUtils.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Stores the smart image loading mode
     *
     * @param value the value
     */
    public void setSmartImageLoadingMode(boolean value) {
        // apply updates the in-memory value at once and writes the file later without blocking the
        // caller.
        preferences.edit().putBoolean(KEY_SMART_IMAGE_LOADING_MODE, value).apply();
    }

    /**
     * The stored personalized recommend disabled
     *
     * @return the value, false when none is stored
     */
    public boolean isPersonalizedRecommendDisabled() {
        return preferences.getBoolean(KEY_PERSONALIZED_RECOMMEND_DISABLED, false);
    }

    /**
     * Stores the personalized recommend disabled
     *
     * @param value the value
     */
    public void setPersonalizedDisabled(boolean value) {
        preferences.edit().putBoolean(KEY_PERSONALIZED_RECOMMEND_DISABLED, value).apply();
    }

    /**
     * Stores the night mode on
     *
     * @param value the value
     */
    public void setNightModeOn(boolean value) {
        preferences.edit().putBoolean(KEY_NIGHT_MODE_ON, value).apply();
    }

    /**
     * The stored night mode enabled
     *
     * @return the value, false when none is stored
     */
    public boolean isNightModeEnabled() {
        // Default false, so night mode stays off for a host that never calls setNightModeEnabled,
        // whatever the system theme is.
        return preferences.getBoolean(KEY_NIGHT_MODE_ENABLED, false);
    }

    /**
     * Stores the night mode enabled
     *
     * @param value the value
     */
    public void setNightModeEnabled(boolean value) {
        preferences.edit().putBoolean(KEY_NIGHT_MODE_ENABLED, value).apply();
    }

    /**
     * Stores the last show time
     *
     * @param value the value
     */
    public void setLastShowTime(long value) {
        preferences.edit().putLong(KEY_LAST_SHOW_TIME, value).apply();
    }

    /**
     * The stored last enter channel time
     *
     * @return the value, 0 when none is stored
     */
    public long getLastEnterChannelTime() {
        return preferences.getLong(KEY_LAST_ENTER_CHANNEL_TIME, 0L);
    }

    /**
     * Stores the last enter channel time
     *
     * @param value the value
     */
    public void setLastEnterChannelTime(long value) {
        preferences.edit().putLong(KEY_LAST_ENTER_CHANNEL_TIME, value).apply();
    }

    /**
     * The stored last channel id
     *
     * @return the value, empty when none is stored
     */
    public String getLastChannelId() {
        // Empty string rather than null when no channel was stored, so callers can compare the
        // result directly.
        return preferences.getString(KEY_LAST_CHANNEL_ID, "");
    }

    /**
     * Stores the last channel id
     *
     * @param value the value
     */
    public void setLastChannelId(String value) {
        preferences.edit().putString(KEY_LAST_CHANNEL_ID, value).apply();
    }

    /**
     * The stored hb id
     *
     * @return the value, empty when none is stored
     */
    public String getHbId() {
        // Empty when no hb id was stored. Storing null through setHbId removes the key, which
        // gives the empty default again.
        return preferences.getString(KEY_HB_ID, "");
    }

    /**
     * Stores the hb id
     *
     * @param value the value
     */
    public void setHbId(String value) {
        preferences.edit().putString(KEY_HB_ID, value).apply();
    }

    /**
     * Stores the guest id
     *
     * @param value the value
     */
    public void setGuestId(String value) {
        preferences.edit().putString(KEY_GUEST_ID, value).apply();
    }

    /**
     * The stored font style follow system
     *
     * @return the value, false when none is stored
     */
    public boolean isUseSystemFont() {
        return preferences.getBoolean(KEY_FONT_STYLE_FOLLOW_SYSTEM, false);
    }

    /**
     * Stores the font style follow system
     *
     * @param value the value
     */
    public void setFontStyleFollowSystem(boolean value) {
        preferences.edit().putBoolean(KEY_FONT_STYLE_FOLLOW_SYSTEM, value).apply();
    }

    /**
     * Stores the font size follow system
     *
     * @param value the value
     */
    public boolean isFollowSystemFontSize() {
        // Reads the font-size-follow-system flag, false when never stored; setFontSizeFollowSystem
        // writes it.
        return preferences.getBoolean(KEY_FONT_SIZE_FOLLOW_SYSTEM, false);
    }

    public void setFontSizeFollowSystem(boolean value) {
        preferences.edit().putBoolean(KEY_FONT_SIZE_FOLLOW_SYSTEM, value).apply();
    }

    /**
     * The stored font size
     *
     * @param defaultValue value when none is stored
     * @return the value
     */
    public float getFontSize(float defaultValue) {
        // The caller supplies the default, so callers passing different defaults see different
        // values until setFontSize has run once.
        return preferences.getFloat(KEY_FONT_SIZE, defaultValue);
    }

    /**
     * Stores the font size
     *
     * @param value the value
     */
    public void setFontSize(float value) {
        preferences.edit().putFloat(KEY_FONT_SIZE, value).apply();
    }

    /**
     * The stored font scale
     *
     * @param defaultValue value when none is stored
     * @return the value
     */
    public float getFontScale(float defaultValue) {
        return preferences.getFloat(KEY_FONT_SCALE, defaultValue);
    }

    /**
     * Stores the font scale
     *
     * @param value the value
     */
    public void setFontScale(float value) {
        preferences.edit().putFloat(KEY_FONT_SCALE, value).apply();
    }

    /**
     * Stores the channel show time
     *
     * @param value the value
     */
    public void setChannelShowTime(long value) {
        preferences.edit().putLong(KEY_CHANNEL_SHOW_TIME, value).apply();
    }

    /**
     * Stores the channel manage clicked
     *
     * @param value the value
     */
    public void setChannelManageClicked(boolean value) {
        preferences.edit().putBoolean(KEY_CHANNEL_MANAGE_CLICKED, value).apply();
    }

    /**
     * Stores the channel editing
     *
     * @param value the value
     */
    public void setChannelEditing(boolean value) {
        preferences.edit().putBoolean(KEY_CHANNEL_EDITING, value).apply();
    }

    /**
     * The stored no image mode: the host's smart image loading mode (no pictures on mobile data)
     *
     * @return the value, false when none is stored
     */
    public boolean isNoImageMode() {
        return preferences.getBoolean(KEY_SMART_IMAGE_LOADING_MODE, false);
    }

    /**
     * The stored guest id changed by
     *
     * @return the value, 0 when none is stored
     */
    public int getGuestIdChangedBy() {
        // 0 is returned both when nothing was stored and when 0 was stored, so the two cases
        // cannot be told apart.
        return preferences.getInt(KEY_GUEST_ID_CHANGED_BY, 0);
    }

    /**
     * Stores the guest id changed by
     *
     * @param value the value
     */
    public void setGuestIdChangedBy(int value) {
        preferences.edit().putInt(KEY_GUEST_ID_CHANGED_BY, value).apply();
    }

    /**
     * The stored guest id update time
     *
     * @return the value, 0 when none is stored
     */
    public long getGuestIdUpdateTime() {
        // Returns 0 until setGuestIdUpdateTime runs, so an age computed as the current time minus
        // this value equals the whole clock reading on first use.
        return preferences.getLong(KEY_GUEST_ID_UPDATE_TIME, 0L);
    }

    /**
     * Stores the guest id update time
     *
     * @param value the value
     */
    public void setGuestIdUpdateTime(long value) {
        preferences.edit().putLong(KEY_GUEST_ID_UPDATE_TIME, value).apply();
    }
}

/*
 * Persists the uid and uat encrypted in a shared-preference store named "uat_cache", next to a
 * plain validity flag and the last update time in milliseconds. saveUat writes both strings and
 * then sets the flag true. invalidateUat clears only the flag and leaves the stored values in
 * place. clearUatInfo drops uat, uid and update time but keeps the flag. The store is one static
 * instance, so every UatCache object and the registered cleaner read and write the same data.
 */
package com.huawei.skytone.uat.impl;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 保存uat的一些关键属性
 *
 */
public class UatCache {
    private static final String KEY_UID = "uid";
    private static final String KEY_UAT = "uat";
    private static final String KEY_VALID = "UatValid";
    private static final String KEY_UPDATE_TIME = "updateTime";

    private static final BaseSpManager preferences = new BaseSpManager("uat_cache", true);

    public static BaseSpManager getPreferences() {
        return preferences;
    }

    /**
     * Strings go through CipherUtils on the way in and out, so callers of this class pass and
     * receive plain text.
     */
    void putEncryptedString(String key, String value) {
        preferences.putString2(key, CipherUtils.encrypt(value));
    }

    String getDecryptedString(String key, String returnDefaultValue) {
        return CipherUtils.decrypt(preferences.getString(key, returnDefaultValue));
    }

    long getLong(String key, long returnDefaultValue) {
        return preferences.getLong(key, returnDefaultValue);
    }

    void putLong(String key, long value) {
        preferences.putLongSync(key, value);
    }

    /**
     * 保存Uid/Uat:
     *
     * @param uid Uid
     * @param uat Uat
     */
    public boolean saveUat(String uid, String uat) {
        // An empty uid or uat is rejected before anything is written, so the validity flag keeps
        // its previous value.
        if (StringUtils3.isEmpty(uat) || StringUtils3.isEmpty(uid)) {
            return false;
        }
        putEncryptedString(KEY_UID, uid);
        putEncryptedString(KEY_UAT, uat);
        setUatValid(true);
        return true;
    }

    /**
     * 获取Uat:
     *
     * @return UAT
     */
    public String getUat() {
        return getDecryptedString(KEY_UAT, "");
    }

    /**
     * 获取Uat对应的用户Id:
     *
     * @return Uid
     */
    public String getUid() {
        return getDecryptedString(KEY_UID, "");
    }

    public long getUpdateTime() {
        // Returns -1 when no update time has been saved; the controller treats any value of 0 or
        // less as "never updated".
        return getLong(KEY_UPDATE_TIME,-1L);
    }
    /**
     * 清除Uat缓存:
     */
    void clearPreferences() {
        preferences.clearAllSync();
    }

    /**
     * 作废Uat:
     */
    void invalidateUat() {
        setUatValid(false);
    }

    /**
     * Uat是否有效:
     *
     * @return true, 有效, false，无效
     */
    public boolean isUatValid() {
        // Defaults to true when the flag was never written, so a fresh store counts as valid and
        // only the empty uid/uat checks catch it.
        return preferences.getBoolean(KEY_VALID, true);
    }

    public void saveUpdateTime() {
        preferences.putLongSync(KEY_UPDATE_TIME, System.currentTimeMillis());
    }

    private void setUatValid(boolean uatValid) {
        preferences.putBoolean2(KEY_VALID, uatValid);
    }

    // 清楚UatCache中有关Uat相关数据:
    void clearUatInfo() {
        // KEY_VALID is not removed, so the flag keeps whatever value it had before.
        removeKeys(KEY_UAT, KEY_UPDATE_TIME, KEY_UID);
    }

    void removeKeys(String... key) {
        preferences.removeKeys(key);
    }

    /**
     * Uat数据清除:
     */
    @HubService(group = Cleaner.class)
    public static class UatCacheCleaner implements Cleaner {
        @NonNull
        @Override
        public String getName() {
            return "UatCacheCleaner";
        }

        @Override
        public boolean clean() {
            // Wipes the whole shared store, including the validity flag, and reports success
            // without checking the outcome.
            UatCache.getPreferences().clearAll();
            return true;
        }
    }
}

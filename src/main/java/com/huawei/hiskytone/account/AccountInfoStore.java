/*
 * Keeps account values in an in-memory map backed by a private preference file, with the VSIM AID
 * stored encrypted. Writes go through set, which updates both stores, but reads come only from the
 * map, so loadFromPreferences must run before stored values are visible after a restart.
 * clearLoginInfo empties both stores and the HMS cache.
 */
package com.huawei.hiskytone.account;

import android.text.TextUtils;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.hms.HmsService;

import java.util.HashMap;
import java.util.Map;

/**
 * account info store
 *
 */
public final class AccountInfoStore {
    private static final String accountInfoTag = "AccountInfo";
    private static final String prefsFileName = "accountiInfo";
    private static final String IMEI = "IMEI";
    private static final String UDID = "UDID";
    private static final String VSIM_AID = "vsim_aid";
    /**
     * Shared static cache read by get; it holds encrypted strings exactly as written to the
     * preferences, so callers decrypt on the way out.
     */
    private static final Map<String, String> cache = new HashMap<>(10);
    private static final AccountInfoPreferences preferences = new AccountInfoPreferences();

    private AccountInfoStore() {
    }

    private static String decrypt(String str) {
        String decrypt = CipherUtils.decrypt(str);

        // An empty decryption result is turned into null, giving callers a single absent case.
        return TextUtils.isEmpty(decrypt) ? null : decrypt;
    }

    private static String encrypt(String str) {
        return CipherUtils.encrypt(str);
    }

    private static String get(String str) {
        return cache.get(str);
    }

    private static void set(String str, String value) {
        // Both stores are updated, so the value reads back at once from the cache and is kept in
        // the file across restarts.
        cache.put(str, value);
        preferences.putString2(str, value);
    }

    public static void clearLoginInfo() {
        Logger2.info(accountInfoTag, "clear login info");
        cache.clear();
        preferences.clearAll();
        Hive.INST.route(HmsService.class).cleanCache();
    }

    public static String getVsimAid() {
        return decrypt(get(VSIM_AID));
    }

    /**
     *  将xml文件的sp 信息到cache
     */
    public static void loadFromPreferences() {
        Map<String, ?> entries = preferences.getAll();
        if (entries != null && !entries.isEmpty()) {
            for (Map.Entry<String, ?> e : entries.entrySet()) {
                if (e != null) {
                    // Values are cast to String, matching what set writes.
                    cache.put(e.getKey(), (String) e.getValue());
                }
            }
        }
    }

    public static void removeStoredKeys() {
        // Only the preference file is touched; entries already loaded in the cache remain until
        // clearLoginInfo or the next start.
        preferences.removeKeys(IMEI, UDID, VSIM_AID);
    }

    public static void setVsimAid(String aidKey) {
        set(VSIM_AID, encrypt(aidKey));
    }

    private static class AccountInfoPreferences extends BaseSpManager {
        private AccountInfoPreferences() {
            super(prefsFileName, true);
        }

        @Override
        public Map<String, ?> getAll() {
            return preferences.getAll();
        }
    }
}

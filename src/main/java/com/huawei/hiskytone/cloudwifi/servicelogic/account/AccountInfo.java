package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.hms.HmsService;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户管理数据域模块，管理内存缓存与sp中保存的数据
 *
 */
public final class AccountInfo {
    /**
     * Values held here mirror the sp file; every write goes through storeValue so both copies stay
     * in step.
     */
    private static Map<String, String> cache = new HashMap<>(10);
    private static InnerSpManager spManager = new InnerSpManager();

    private AccountInfo() {
    }

    /**
     * 从sp中恢复缓存数据
     */
    public static void restoreFromSp() {
        Map<String, ?> entries = spManager.getAllEntries();
        if ((entries == null) || (entries.isEmpty())) {
            return;
        }
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            if (entry == null) {
                continue;
            }
            // The cast assumes every sp entry is a String, which holds while all writes go through
            // storeValue.
            cache.put(entry.getKey(), (String) entry.getValue());
        }
    }


    /**
     * setVsimAid
     *
     * @param aid aid
     */
    public static void setVsimAid(String aid) {
        storeValue("vsim_aid", encrypt(aid));
    }

    /**
     * getVsimAid
     *
     * @return aid
     */
    public static String getVsimAid() {
        // Returns null when nothing is cached or the decrypted value is empty.
        return decrypt(getCached("vsim_aid"));
    }

    /**
     * 获取设备标识（UDID或IMEI）
     *
     * @return 设备标识
     */
    public static String getDeviceId() {
        String deviceId;
        if (SysUtilsEx.isUdidSupported()) {
            // Only one identifier kind is kept at a time, so the entry for the other kind is
            // dropped from sp on each call.
            spManager.remove2("IMEI");
            deviceId = getCached("UDID");

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SysUtilsEx.getDeviceId();
                setUdid(deviceId);
                // A freshly read id is returned as is; only the cached copy is encrypted and needs
                // decrypting.
                return deviceId;
            }
        } else {
            spManager.remove2("UDID");
            deviceId = getCached("IMEI");

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SysUtilsEx.getDeviceId();
                setImei(deviceId);
                return deviceId;
            }
        }

        // Cached ids are stored encrypted, so they are decrypted before being returned.
        return decrypt(deviceId);
    }

    /**
     * 保存imei
     *
     * @param imei 国际移动设备标识
     */
    private static void setImei(String imei) {
        storeValue("IMEI", encrypt(imei));
    }

    /**
     * 保存udid
     *
     * @param udid 设备唯一标识符
     */
    private static void setUdid(String udid) {
        storeValue("UDID", encrypt(udid));
    }

    /**
     * clearLoginInfo
     * 清除账户登录信息
     */
    public static void clearLoginInfo() {
        Logger.info("AccountInfo", "clear login info");
        // The memory cache, the sp file and the HMS cache are cleared together so none of them
        // keeps the signed-out account.
        cache.clear();
        spManager.clearAll();
        Hive.INST.route(HmsService.class).cleanCache();
    }

    private static String encrypt(String info) {
        return EncryptUtils.encrypt(info);
    }

    private static String decrypt(String uinfo) {
        String ret = EncryptUtils.decrypt(uinfo);
        // Empty decrypt results are turned into null so callers test a single case.
        return TextUtils.isEmpty(ret) ? null : ret;
    }

    private static String getCached(String key) {
        return cache.get(key);
    }

    private static void storeValue(String key, String value) {
        cache.put(key, value);
        spManager.putString(key, value);
    }

    static class InnerSpManager extends BaseSpManager {
        private InnerSpManager() {
            // The file name is used as written; changing it would orphan data already saved under
            // it.
            super("accountiInfo", true);
        }

        public Map<String, ?> getAllEntries() {
            return preferences.getAll();
        }
    }
}

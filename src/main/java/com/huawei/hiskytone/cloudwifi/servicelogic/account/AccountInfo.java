/*
 * Keeps account values in a static in-memory map that is mirrored into a shared-preferences store.
 * Every write goes through storeValue to both places, and restoreFromSp refills the map from the
 * store, so it has to run before reads can see values saved in an earlier process. Values are
 * encrypted before they are stored and decrypted on read, and decrypt turns an empty result into
 * null. The Huawei ID fields share one encrypted record under "hwid_info", so each of their
 * setters reads the whole record, changes one field and writes it back. clearLoginInfo empties
 * both the map and the store.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;

import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.context.ContextUtils;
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
     * Holds the encrypted strings under the same keys the store uses; reads consult only this map,
     * never the store.
     */
    private static Map<String, String> cache = new HashMap<>(10);
    private static InnerSpManager spManager = new InnerSpManager();

    private AccountInfo() {
    }

    /**
     * 从sp中恢复缓存数据
     */
    public static void restoreFromSp() {
        // Copies every stored entry into the map; entries already in the map are overwritten but
        // never removed.
        Map<String, ?> entries = spManager.getAllEntries();
        if ((entries == null) || (entries.isEmpty())) {
            return;
        }
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            if (entry == null) {
                continue;
            }
            // Every value written through storeValue is a String, so the cast holds for entries
            // this class wrote.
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
        // Null when no aid was stored or when the stored value decrypts to an empty string.
        return decrypt(getCached("vsim_aid"));
    }

    /**
     * 获取设备标识（UDID或IMEI）
     *
     * @return 设备标识
     */
    public static String getDeviceId() {
        // Only one of the two keys stays in the store: the key not in use is removed on each call.
        // On a cache miss a fresh id is fetched, stored encrypted and returned as it is; on a hit
        // the cached cipher text is decrypted.
        String deviceId;
        if (SysUtilsEx.isUdidSupported()) {
            spManager.remove2("IMEI");
            deviceId = getCached("UDID");

            // An empty or missing cached value counts as not yet stored, so the id is fetched from
            // the system again.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SysUtilsEx.getDeviceId();
                setUdid(deviceId);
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
        // Clears the map before the store, so a read that runs in between finds nothing cached
        // even while stored values remain.
        cache.clear();
        spManager.clearAll();
        // Also drops the cache held by HmsService, so no account data from that layer outlives the
        // sign-out.
        Hive.INST.route(HmsService.class).cleanCache();
    }

    /**
     * The account id the servers know this device by: the one the VSim account task stores.
     */
    public static String getAid() {
        return getVsimAid();
    }

    /**
     * getAID, getAId and getAccountId each return getAid().
     */
    public static String getAID() {
        return getAid();
    }

    public static String getAId() {
        return getAid();
    }

    public static String getAccountId() {
        return getAid();
    }

    /**
     * The signed-in Huawei ID, kept as one stored record; an empty record when nobody signed in.
     */
    public static HwIDInfo getHwIdInfo() {
        // A missing key decrypts to null, which gives an empty record built with the default
        // builder values.
        String stored = decrypt(getCached("hwid_info"));
        return TextUtils.isEmpty(stored) ? HwIDInfo.builder().build() : HwIDInfo.fromJson(stored);
    }

    /**
     * Stores the Huawei ID record.
     *
     * @return false when there is none to store
     */
    public static boolean saveHwIdInfo(HwIDInfo info) {
        if (info == null) {
            return false;
        }
        // The record is serialised with store() and encrypted as one string, so its fields are
        // always written together.
        storeValue("hwid_info", encrypt(info.store()));
        return true;
    }

    /**
     * Stores what a Huawei ID sign-in answered.
     */
    public static void saveLoginResult(HWAccountLoginResult result) {
        if (result == null) {
            return;
        }
        // Starts from the stored record, so fields the result does not carry, such as the head
        // picture URL, keep their values.
        HwIDInfo info = getHwIdInfo();
        info.setServiceToken(result.getAccessToken());
        info.setUserId(result.getUserId());
        info.setAccountName(result.getLoginUserName());
        info.setDeviceId(result.getDeviceId());
        info.setDeviceType(result.getDeviceType());
        info.setServiceCountryCode(result.getServiceCountryCode());
        // A token just received from sign-in is marked valid again.
        info.setStInvalid(false);
        saveHwIdInfo(info);
    }

    public static void setLoginResult(HWAccountLoginResult result) {
        saveLoginResult(result);
    }

    public static String getUserId() {
        return getHwIdInfo().getUserId();
    }

    public static String getUid() {
        return getUserId();
    }

    /**
     * Like the other record setters below, this rewrites the whole record with only the one field
     * changed.
     */
    public static void setUserId(String userId) {
        HwIDInfo info = getHwIdInfo();
        info.setUserId(userId);
        saveHwIdInfo(info);
    }

    public static String getServiceToken() {
        return getHwIdInfo().getServiceToken();
    }

    public static String getSt() {
        return getServiceToken();
    }

    public static void setServiceToken(String serviceToken) {
        HwIDInfo info = getHwIdInfo();
        info.setServiceToken(serviceToken);
        saveHwIdInfo(info);
    }

    public static boolean isStInvalid() {
        return getHwIdInfo().isStInvalid();
    }

    public static boolean isServiceTokenInvalid() {
        return isStInvalid();
    }

    public static void setStInvalid(boolean invalid) {
        HwIDInfo info = getHwIdInfo();
        info.setStInvalid(invalid);
        saveHwIdInfo(info);
    }

    public static void setServiceTokenInvalid(boolean invalid) {
        setStInvalid(invalid);
    }

    public static String getAccountName() {
        return getHwIdInfo().getAccountName();
    }

    public static void setAccountName(String accountName) {
        HwIDInfo info = getHwIdInfo();
        info.setAccountName(accountName);
        saveHwIdInfo(info);
    }

    public static String getHeadPicUrl() {
        return getHwIdInfo().getHeadPicUrl();
    }

    public static void setHeadPicUrl(String headPicUrl) {
        HwIDInfo info = getHwIdInfo();
        info.setHeadPicUrl(headPicUrl);
        saveHwIdInfo(info);
    }

    public static String getDeviceType() {
        return getHwIdInfo().getDeviceType();
    }

    public static void setDeviceType(String deviceType) {
        HwIDInfo info = getHwIdInfo();
        info.setDeviceType(deviceType);
        saveHwIdInfo(info);
    }

    /**
     * Keeps the device id under the key {@link #getDeviceId()} reads it from.
     */
    public static void setDeviceId(String deviceId) {
        // Uses the same check as getDeviceId, so the value lands under the key that method reads.
        if (SysUtilsEx.isUdidSupported()) {
            setUdid(deviceId);
        } else {
            setImei(deviceId);
        }
    }

    public static void setServiceCountryCode(String serviceCountryCode) {
        HwIDInfo info = getHwIdInfo();
        info.setServiceCountryCode(serviceCountryCode);
        saveHwIdInfo(info);
    }

    /**
     * Forgets the stored Huawei ID record (the device ids and the VSim account id stay).
     */
    public static void clearAccountInfo() {
        // Removed from both the map and the store; removing it only from the store would leave the
        // map serving the old record until restart.
        cache.remove("hwid_info");
        spManager.remove2("hwid_info");
    }

    /**
     * The header of a request to the older servers, for the signed-in user on this device.
     */
    public static Base getBase() {
        // No channel is stored for the account; the older header's default channel stands in.
        return new Base("998", getUserId(), getDeviceId(), getWMac());
    }

    /**
     * getBaseInfo and buildBase both return getBase().
     */
    public static Base getBaseInfo() {
        return getBase();
    }

    public static Base buildBase() {
        return getBase();
    }

    /**
     * The MAC address of the Wi-Fi interface, or null when Wi-Fi is not there.
     */
    public static String getWMac() {
        Context context = ContextUtils.getApplicationContext();
        // A null at any step (no context, no Wi-Fi service, no connection info) makes the method
        // return null.
        WifiManager wifiManager = context == null ? null
            : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    private static String encrypt(String info) {
        return EncryptUtils.encrypt(info);
    }

    private static String decrypt(String uinfo) {
        String ret = EncryptUtils.decrypt(uinfo);
        // Empty results become null, so callers need only a null check.
        return TextUtils.isEmpty(ret) ? null : ret;
    }

    private static String getCached(String key) {
        return cache.get(key);
    }

    private static void storeValue(String key, String value) {
        // Puts the value in the map first and then in the store, and the map holds the encrypted
        // form, the same as the store.
        cache.put(key, value);
        spManager.putString(key, value);
    }

    static class InnerSpManager extends BaseSpManager {
        private InnerSpManager() {
            super("accountiInfo", true);
        }

        public Map<String, ?> getAllEntries() {
            // Reads every entry through the preferences object kept by BaseSpManager.
            return preferences.getAll();
        }
    }
}

package com.huawei.hiskytone.base.common.sharedpreference;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * This is a singleton over the "wlan_properties" file and the target store for the legacy
 * preference migration. It is abstract, so instances can only come from the anonymous subclass
 * below.
 */
public abstract class WlanSpManager extends BaseSpManager {
    private static WlanSpManager instance = new WlanSpManager() {
    };

    public static WlanSpManager getInstance() {
        return instance;
    }

    private WlanSpManager() {
        super("wlan_properties", true);
    }

    /**
     * 重新加载: opens the preference file anew (after an upgrade has moved it), for the callers of
     * {@link #getInstance()} from then on.
     */
    public void refresh() {
        instance = new WlanSpManager() {
        };
    }

    /**
     * 返回Wlan查找提醒的上次显示时间
     *
     * @return 上次显示时间
     */
    public long getWlanFindNotifyShowTime() {
        // The Long.MIN_VALUE default lets callers tell a time that was never recorded apart from
        // any real timestamp.
        return this.getLong3("WlanFindNotify_ShowTime", Long.MIN_VALUE);
    }

    /**
     * setActivitiesVersion.
     *
     * @param activitiesVersion activitiesVersion
     */
    public void setActivitiesVersion(int activitiesVersion) {
        this.putInt2("activities_version", activitiesVersion);
    }

    /**
     * getActivitiesVersion.
     *
     * @return activitiesVersion
     */
    public int getActivitiesVersion() {
        // -1 is the "unset" marker that the migration checks before copying from the old file.
        // Storing -1 deliberately would make this key look unmigrated.
        return this.getInt2("activities_version", -1);
    }

    /**
     * setMsgSyncFlag.
     *
     * @param msgSyncFlag msgSyncFlag
     */
    public void setMsgSyncFlag(int msgSyncFlag) {
        this.putInt2("msg_sync_flag", msgSyncFlag);
    }

    /**
     * getMsgSyncFlag.
     *
     * @return msgSyncFlag
     */
    public int getMsgSyncFlag() {
        // 0 serves as both the default and the migration's "unset" marker.
        return this.getInt2("msg_sync_flag", 0);
    }

    /**
     * setAppVersion.
     *
     * @param appVersion appVersion
     */
    public void setAppVersion(int appVersion) {
        this.putInt2("app_version", appVersion);
    }

    /**
     * getAppVersion.
     *
     * @return appVersion
     */
    public int getAppVersion() {
        return this.getInt2("app_version", 0);
    }

    /**
     * setMsgSyncVersion.
     *
     * @param msgSyncVersion msgSyncVersion
     */
    public void setMsgSyncVersion(String msgSyncVersion) {
        this.putString2("msg_sync_ver", msgSyncVersion);
    }

    /**
     * getMsgSyncVersion.
     *
     * @return msgSyncVersion
     */
    public String getMsgSyncVersion() {
        // An empty string means unset. The migration treats a stored empty value the same as a
        // missing one.
        return this.getString2("msg_sync_ver", "");
    }

    /**
     * setLastShowTime.
     *
     * @param time time
     */
    public void setLastShowTime(long time) {
        this.putLong2("last_show_time", time);
    }

    /**
     * getLastShowTime.
     *
     * @return time
     */
    public long getLastShowTime() {
        // -1 is the "unset" marker that the migration relies on.
        return this.getLong3("last_show_time", -1);
    }

    /**
     * setLastSyncTime.
     *
     * @param time time
     */
    public void setLastSyncTime(long time) {
        this.putLong2("last_sync_time", time);
    }

    /**
     * getLastSyncTime.
     *
     * @return last_sync_time
     */
    public long getLastSyncTime() {
        return this.getLong3("last_sync_time", -1);
    }

    /**
     * setAdvTime.
     *
     * @param time time
     */
    public void setAdvTime(long time) {
        this.putLong2("advTime", time);
    }

    /**
     * The time the ads were last refreshed (the one {@link #setAdvTime} stores).
     */
    public long getAdvUpdateTime() {
        return this.getLong3("advTime", 0L);
    }

    /**
     * setAdvsVersion.
     *
     * @param version version
     */
    public void setAdvsVersion(long version) {
        this.putLong2("advsversion", version);
    }

    /**
     * getIntByKey.
     *
     * @param key key
     * @return int
     */
    public int getIntByKey(String key) {
        // Every key read through this method shares the -1 default. The migration uses it to
        // detect that "appVersion" has not been set.
        return this.getInt2(key, -1);
    }

    /**
     * setIntByKey.
     *
     * @param key key
     * @param value value
     */
    public void setIntByKey(String key, int value) {
        this.putInt2(key, value);
    }

    /**
     * setWebtone.
     *
     * @param value value
     * @param time time
     */
    public void setWebtone(String value, long time) {
        // The value and its expiry are written as two separate puts, so a reader between the two
        // calls can see the new value paired with the old expiry.
        this.putString2("webtone_value", value);
        this.putLong2("webtone_expire_time", time);
    }

    /**
     * getWebtoneExpireTime.
     *
     * @return time
     */
    public long getWebtoneExpireTime() {
        return this.getLong3("webtone_expire_time", 0);
    }

    /**
     * getWebtoneValue.
     *
     * @return string
     */
    public String getWebtoneValue() {
        return this.getString2("webtone_value", "");
    }

    /**
     * isCheckBoxAgree.
     *
     * @return 是否勾选同意
     */
    public boolean isCheckBoxAgree() {
        boolean result = this.getBoolean2("map_mainactivity_isagree", false);
        Logger.debug("WlanSpManager", "isCheckBoxAgree: " + result);
        return result;
    }

    /**
     * setCheckBoxAgree.
     *
     * @param result 是否勾选同意
     */
    public void setCheckBoxAgree(boolean result) {
        Logger.debug("WlanSpManager", "setCheckBoxAgree: " + result);
        this.putBoolean2("map_mainactivity_isagree", result);
    }

    /**
     * Marks whether the free Wi-Fi time offer is on (the left-time screen turns it off on open).
     */
    public void setFreeFlag(boolean freeFlag) {
        this.putBoolean2("free_flag", freeFlag);
    }

    /**
     * isClearWlanFindNotify.
     *
     * @return 是否清除了Wan查找提醒的配置状态
     */
    public boolean isClearWlanFindNotify() {
        return this.getBoolean2("ClearWlanFindNotify", false);
    }

    /**
     * Device info report (ReportDeviceInfoManager): whether the IMEIs, UDID and SN were reported,
     * and the time of the last successful report.
     */
    public boolean isImeiReported() {
        return this.getBoolean2("device_imei_reported", false);
    }

    public void setImeiReported(boolean reported) {
        this.putBoolean2("device_imei_reported", reported);
    }

    public boolean isUdidReported() {
        return this.getBoolean2("device_udid_reported", false);
    }

    public void setUdidReported(boolean reported) {
        this.putBoolean2("device_udid_reported", reported);
    }

    public boolean isSnReported() {
        return this.getBoolean2("device_sn_reported", false);
    }

    public void setSnReported(boolean reported) {
        this.putBoolean2("device_sn_reported", reported);
    }

    public long getLastReportTime() {
        return this.getLong3("device_info_last_report_time", 0L);
    }

    public void setLastReportTime(long time) {
        this.putLong("device_info_last_report_time", time);
    }

    /**
     * 清除上报oaid odid 缓存
     */
    public void clearReportedIds() {
        // These cached IDs are cleared on every app version change, so the next report sends them
        // again.
        String[] keys = new String[]{"last_reported_oaid", "last_reported_odid"};
        this.removeAll(keys);
    }

    private void removeAll(String... keys) {
        removeKeys(keys);
    }

    /**
     * Clears the "wlan_properties" file when the caches are cleaned.
     */
    @HubService(group = Cleaner.class)
    public static class WlanSpManagerCleaner implements Cleaner {
        @NonNull
        @Override
        public String getName() {
            return "WlanSpManagerCleaner";
        }

        @Override
        public boolean clean() {
            WlanSpManager.getInstance().clearAll();
            return true;
        }
    }

    /*
     * The activity table sync names the activities version so.
     */
    public void setActivityVersion(int activitiesVersion) {
        setActivitiesVersion(activitiesVersion);
    }

    public int getActivityVersion() {
        return getActivitiesVersion();
    }

    /**
     * The server time the last activity sync answered (-1: none).
     */
    public void setServerTime(long serverTime) {
        this.putLong2("server_time", serverTime);
    }
}

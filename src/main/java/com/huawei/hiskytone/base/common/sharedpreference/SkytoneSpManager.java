/*
 * Keeps app-wide settings, flags, counters, timestamps and version records as key/value pairs in
 * one preferences file, "skytone_properties", through the single static SkytoneSpStore held in
 * PREFS. Each accessor reads or writes one or a few fixed keys and returns a per-key default when
 * the key is absent; the weak-status methods build the key from a screen name, and the flag
 * methods take the key from the caller. Counters grow by read-then-write with zero as a reset, and
 * the user id is encrypted with CipherUtils on write and decrypted on read. The save, reset and
 * clear methods write or remove groups of keys together. The methods near the end delegate to
 * earlier accessors under other names, and SkytoneSpCleaner, registered as a Cleaner hub service,
 * wipes the whole file.
 */
package com.huawei.hiskytone.base.common.sharedpreference;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.CipherUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.function.Supplier;

/**
 * 存储在Android SharedPreference中的内容都在这里
 *
 */
public abstract class SkytoneSpManager {

    private static final String TAG = "SkytoneSpManager";

    /**
     * Shared fallback of 0 returned by getFreeAgreementStatus, getFreeAgreementVer and
     * getLastApkVersion when their keys have never been written.
     */
    private static final int DEFAULT_FLAG = 0;

    /**
     * The one store behind every accessor here, bound to the "skytone_properties" file with the
     * private flag set; because it is shared, SkytoneSpCleaner clearing it resets every value
     * below to its getter default at once.
     */
    private static final SkytoneSpStore PREFS = new SkytoneSpStore("skytone_properties", true);

    public static int getFollowImPublicUser() {
        // Falls back to -1 rather than 0, so a stored 0 can be told apart from a value that was
        // never written.
        return PREFS.getInt("follow_im_public_user", -1);
    }

    public static long getUpdateCheckTime() {
        // Returns 0 until setUpdateCheckTime has stored a time, so a caller measuring elapsed time
        // from it sees the full clock value on first run.
        return PREFS.getLong("update_check_time", 0L);
    }

    public static void setAdEnterBackTime(long time) {
        PREFS.putLong("ad_enter_back_time", time);
    }

    @Deprecated
    public static void setProtocolQueryTime(long queryTime) {
        // resetPrivacyRecords stores 0 here, while getProtocolQueryTime falls back to -1 only when
        // the key is absent, so after a reset the getter returns 0 rather than -1.
        PREFS.putLong("protocol_query_time", queryTime);
    }

    public static boolean isFreeAgreementOperated() {
        // Turns true through markFreeAgreementOperated or its alias setFreeAgreementOperated;
        // stays false before either has been called.
        return PREFS.getBoolean("free_agreement_operated", false);
    }

    public static String getUpdateVersion() {
        // The fallback is the literal text "<null>", not a Java null, so an absent key still
        // yields a non-null string and a null check will not detect it.
        return PREFS.getString("update_version", "<null>");
    }

    @Deprecated
    public static void setAccountSignFlag(boolean accountSignFlag) {
        // Written to false by resetPrivacyRecords as part of clearing the signing state; read back
        // by isAccountSignFlag.
        PREFS.putBoolean("account_sign_flag", accountSignFlag);
    }

    public static void setProtocolReportedResult(boolean b) {
        // Uses the Sync form of the write, as do the other agreement, signing and version setters,
        // unlike most plain setters here; read back by isProtocolReportedResult with a false
        // fallback.
        PREFS.putBooleanSync("protocol_reported_result", b);
    }

    public static int getFreeAgreementStatus() {
        // Stored together with the version by saveFreeAgreement; its fallback is DEFAULT_FLAG, 0.
        return PREFS.getInt("free_agreement_status", DEFAULT_FLAG);
    }

    public static String getUserId() {
        // The stored value is ciphertext written by putEncryptedString, so it is read only through
        // readEncryptedString; getAccountId returns the same value.
        return SkytoneSpManager.readEncryptedString("userId_value", "");
    }

    public static void setActivityLifecycleCount(int count) {
        // A count of 0 stores 0 and resets the counter; any other count is added to the stored
        // value, so with 5 stored, passing 3 stores 8 and passing -2 stores 3.
        if (count == 0) {
            PREFS.putInt("activityLifecycleCount", count);
        } else {
            // The read and the write are two separate store calls, so the sum is based on whatever
            // getActivityLifecycleCount returns at this moment.
            count = getActivityLifecycleCount() + count;
            Logger.debug(TAG, "setActivityLifecycleCount, newcount :" + count);
            PREFS.putInt("activityLifecycleCount", count);
        }
    }

    public static void setSuccessPullMsgTime(long value) {
        PREFS.putLong("success_pull_msg_time", value);
    }

    /**
     * 自由连免责声明版本
     */
    public static int getFreeAgreementVer() {
        // Written with the status in saveFreeAgreement; 0 when no agreement version has been
        // saved.
        return PREFS.getInt("free_agreement_ver", DEFAULT_FLAG);
    }

    /**
     * Vsim隐私策略版本
     */
    @Deprecated
    public static long getVsimPrivacyVer() {
        // One of the seven version values ORed together by hasAnyPrivacyVersion; also returned by
        // getVsimPrivacyVersion.
        return PREFS.getLong("vsim_privacy_ver", 0L);
    }

    public static void setAdjustDirectoryFlag(boolean adjustDirectoryFlag) {
        // Read back by isNeedAdjustDirectory, and also written through the alias
        // setNeedAdjustDirectory.
        PREFS.putBoolean("adjust_directory_flag", adjustDirectoryFlag);
    }

    public static void setReportFreeAgreementStatus(int freeAgreementStatus) {
        // getReportFreeAgreementStatus falls back to -1, so a reported status of 0 can be told
        // apart from nothing reported.
        PREFS.putIntSync("report_free_agreement_status", freeAgreementStatus);
    }

    public static long getHaCountsReportTime() {
        return PREFS.getLong("ha_counts_report_time", 0L);
    }

    public static String getVsimPushToken() {
        return PREFS.getString("vsim_push_token", "");
    }

    public static void setUpdateServer(boolean updateServer) {
        // isUpdateServer falls back to true, so hasUpdateServer is the way to tell an explicitly
        // stored value from the default.
        PREFS.putBoolean("update_server", updateServer);
    }

    public static void setRequestLocationPermissionsTimestamp(long timestamp) {
        // getRequestLocationPermissionsTimestamp falls back to -1, marking that no timestamp has
        // been stored.
        PREFS.putLong("request_location_permissions_timestamp", timestamp);
    }

    public static int getHianalyticCount() {
        // The running total built up by setHianalyticCount and addHianalyticCount; 0 when never
        // written or after a reset.
        return PREFS.getInt("hianalytic_count", 0);
    }

    /**
     * Vsim用户协议版本
     */
    @Deprecated
    public static long getVsimUserProtocolVer() {
        // One of the seven values hasAnyPrivacyVersion combines; returned as well by
        // getVsimUserProtocolVersion.
        return PREFS.getLong("vsim_user_protocol_ver", 0L);
    }

    public static void setAppVersionCode(int appVersionCode) {
        // The key spelling "app_verison_code" is what sits in the file and getAppVersionCode reads
        // the same spelling, so both must change together or stored values are lost;
        // UpgradeManager writes the current app version here after a version change.
        PREFS.putIntSync("app_verison_code", appVersionCode);
    }

    public static void setPaytype(int type) {
        // getPaytype has no fixed fallback; the caller supplies it, as does the alias getPayType.
        PREFS.putInt("paytype", type);
    }

    public static long getHiAnalyticsReportTime() {
        // When the key is absent the fallback is the current wall-clock time at the moment of the
        // read, so the time elapsed since the last report comes out as about zero.
        return PREFS.getLong("hi_analytics_report_time", System.currentTimeMillis());
    }

    public static String getVerMap() {
        // Written by setVerMap with a Sync write; an empty string when never stored.
        return PREFS.getString("ver_map", "");
    }

    public static void setAppUpdateVersion(int appUpdateVersion) {
        // getAppUpdateVersion falls back to -1 when nothing has been stored.
        PREFS.putInt("app_update_version", appUpdateVersion);
    }

    public static void setServerAbility(int serTabak) {
        // getServerAbility falls back to -1, and hasServerAbility reports whether a value has been
        // stored at all.
        PREFS.putInt("server_ability", serTabak);
    }

    public static boolean isHintUserSearchTip() {
        return PREFS.getBoolean("hint_user_search_tip", false);
    }

    /**
     * 获取界面的弱网监控的机端时间
     *
     * @param sn 界面名称
     * @return 机端时间
     */
    public static long getWeakStatusSystemTime(String sn) {
        String key;
        // A name that StringUtils3.isEmpty treats as empty maps to the key "", so all such names
        // share one entry; otherwise the suffix is appended, e.g. "travel" gives
        // "travel_weak_status_system_time".
        if (StringUtils3.isEmpty(sn)) {
            key = "";
        } else {
            key = sn + "_weak_status_system_time";
        }
        // Returns 0 when no time has been stored for this screen or after
        // clearWeakStatusSystemTimes removed its key.
        return PREFS.getLong(key, 0);
    }

    /**
     * 自动兼容标识
     */
    public static void setAutoCompatibleFlag(boolean autoCompatibleFlag) {
        PREFS.putBoolean("auto_compatible_flag", autoCompatibleFlag);
    }

    public static void setShowCameraPermissionTip(boolean isShowCameraPermissionTip) {
        PREFS.putBoolean("is_show_camera_permission_tip", isShowCameraPermissionTip);
    }

    public static SkytoneSpStore getPrefs() {
        // Hands out the shared store itself, not a copy; SkytoneSpCleaner calls clearAll on it.
        return PREFS;
    }

    /**
     * WLAN分支ID
     */
    @Deprecated
    public static int getWlanBranchId() {
        // Also returned through the alias getCommonBranchId.
        return PREFS.getInt("wlan_branch_id", 0);
    }

    public static void setAutoUpgradeVsim(boolean autoUpgradeVsim) {
        PREFS.putBoolean("auto_upgrade_vsim", autoUpgradeVsim);
    }

    public static void setShowNetReliabilityDialogTime(long l) {
        PREFS.putLong("show_net_reliability_dialog_time", l);
    }

    public static boolean isFromSettingToProductStore() {
        return PREFS.getBoolean("is_from_setting_to_product_store", false);
    }

    /**
     * WLAN隐私信息
     */
    @Deprecated
    public static long getWlanPrivacyVer() {
        return PREFS.getLong("wlan_privacy_ver", 0L);
    }

    public static void setBigDbUrl(String url) {
        PREFS.putString("big_db_url", url);
    }

    public static void setShowNotifyDialogTime(long l) {
        PREFS.putLong("show_notify_dialog_time", l);
    }

    public static int getLastApkVersion() {
        // Holds the app version code that UpgradeManager saw before the last version change; 0
        // until a change has been recorded.
        return PREFS.getInt("last_apk_version", DEFAULT_FLAG);
    }

    /**
     * WLAN用户协议版本
     */
    @Deprecated
    public static long getWlanUserProtocolVer() {
        return PREFS.getLong("wlan_user_protocol_ver", 0L);
    }

    /**
     * CBG隐私策略版本
     */
    @Deprecated
    public static void setCbgPrivacyVer(long cbgPrivacyVer) {
        // Reset to 0 by resetPrivacyRecords; also reached through setCbgPrivacyVersion.
        PREFS.putLong("cbg_privacy_ver", cbgPrivacyVer);
    }

    @Deprecated
    public static void setSign(boolean sign) {
        // The key is "isSign", read back by isSign and its alias isSigned; resetPrivacyRecords
        // writes false here.
        PREFS.putBooleanSync("isSign", sign);
    }

    public static int getLastDbVersion() {
        // Falls back to -1, so a stored database version of 0 is distinguishable from none.
        return PREFS.getInt("last_db_version", -1);
    }

    public static boolean isUpdateServer() {
        // Defaults to true when nothing is stored, unlike most flags here, which default to false.
        return PREFS.getBoolean("update_server", true);
    }

    public static void setCheckAppUpdateTime(long checkAppUpdateTime) {
        PREFS.putLong("check_app_update_time", checkAppUpdateTime);
    }

    public static void setSignResult(boolean signResult) {
        PREFS.putBooleanSync("sign_result", signResult);
    }

    /**
     * 上一次执行的自动下单订单号码
     */
    public static String getLastMccExeAutoOrder() {
        // Falls back to null, not an empty string; saveMccExeAutoRecord writes it along with its
        // version.
        return PREFS.getString("last_mcc_exe_auto_order", null);
    }

    public static boolean isAutoUpgradeVsim() {
        // Defaults to true when absent; hasAutoUpgradeVsim shows whether a value was explicitly
        // stored.
        return PREFS.getBoolean("auto_upgrade_vsim", true);
    }

    public static void setChildGrowUpIndicator(boolean childGrowUpIndicator) {
        PREFS.putBooleanSync("child_grow_up_indicator", childGrowUpIndicator);
    }

    /**
     * 签署隐私的UID
     */
    @Deprecated
    public static void setUidSigned(String signedUid) {
        // resetPrivacyRecords clears this by storing an empty string rather than removing the key.
        PREFS.putString("uid_signed", signedUid);
    }

    public static long getLastNewTokenTime() {
        return PREFS.getLong("last_new_token_time", 0L);
    }

    public static boolean isAllowBackgroundService() {
        // Defaults to true when absent; isBackgroundServiceAllowed and isBackgroundServiceAgreed
        // both return this same value.
        return PREFS.getBoolean("allow_background_service", true);
    }

    public static void setClearCloudDataChecked(boolean clearCloudDataChecked) {
        PREFS.putBooleanSync("clear_cloud_data_checked", clearCloudDataChecked);
    }

    @Deprecated
    public static void setBranchId(int branchId) {
        PREFS.putInt("branch_id", branchId);
    }

    public static long getRequestLocationPermissionsTimestamp() {
        // -1 means no timestamp has been stored, as opposed to a real time.
        return PREFS.getLong("request_location_permissions_timestamp", -1);
    }

    public static boolean isChildGrowUpIndicator() {
        return PREFS.getBoolean("child_grow_up_indicator", false);
    }

    public static void setRememberConfirmDialog(boolean rememberConfirmDialog) {
        PREFS.putBoolean("is_remember_confirm_dialog", rememberConfirmDialog);
    }

    public static void setSlaveRegisterTimestamp(long time) {
        PREFS.putLong("slave_register_timestamp", time);
    }

    public static String getLastOpenScenicAreaName() {
        // Falls back to null when no name has been stored.
        return PREFS.getString("last_open_scenic_area_name", null);
    }

    public static boolean isClearCloudDataChecked() {
        return PREFS.getBoolean("clear_cloud_data_checked", false);
    }

    public static void setDisplayedGuidePageVersion(int displayedGuidePageVersion) {
        PREFS.putInt("displayed_guide_page_version", displayedGuidePageVersion);
    }

    @Deprecated
    public static void setStandalonePrivacyVer(long standalonePrivacyVer) {
        PREFS.putLong("standalone_privacy_ver", standalonePrivacyVer);
    }

    public static long getAdLastShowTime() {
        // -1 marks that no ad show time has been stored.
        return PREFS.getLong("ad_last_show_time", -1);
    }

    public static boolean isRememberConfirmDialog() {
        return PREFS.getBoolean("is_remember_confirm_dialog", false);
    }

    public static void setEnableDataTip(boolean enableDataTip) {
        PREFS.putBoolean("enable_data_tip", enableDataTip);
    }

    @Deprecated
    public static void setStandaloneUserProtocolVer(long b) {
        PREFS.putLong("standalone_user_protocol_ver", b);
    }

    public static int getLastVsimSmState() {
        // -1 marks that no state has been stored.
        return PREFS.getInt("last_vsim_sm_state", -1);
    }

    public static boolean isEnableDataTip() {
        return PREFS.getBoolean("enable_data_tip", false);
    }

    /**
     * 累加事件次数，传0时清零
     */
    public static void setEventCount(int count) {
        // A count of 0 resets the counter; any other count is added, so with 7 stored, passing 2
        // stores 9.
        if (count == 0) {
            PREFS.putInt("eventCount", count);
        } else {
            count = getEventCount() + count;
            Logger.debug(TAG, "setEventCount, newcount :" + count);
            PREFS.putInt("eventCount", count);
        }
    }

    public static void setSystemError(boolean systemError) {
        PREFS.putBoolean("system_error", systemError);
    }

    /**
     * 获取界面的上一次弱网状态
     *
     * @param sn 界面名称
     * @return 上一次弱网状态
     */
    public static int getLastWeakStatus(String sn) {
        String key;
        // Same key rule as the weak-status time methods, with the suffix "_last_weak_status";
        // "discovery" gives "discovery_last_weak_status", one of the keys clearLastWeakStatuses
        // removes.
        if (StringUtils3.isEmpty(sn)) {
            key = "";
        } else {
            key = sn + "_last_weak_status";
        }
        // Returns 0 when no status has been stored for the screen or after clearLastWeakStatuses
        // removed it.
        return PREFS.getInt(key, 0);
    }

    /**
     * 判定是否记录过任意隐私版本
     */
    @Deprecated
    public static boolean hasAnyPrivacyVersion() {
        // Bitwise OR of all seven stored versions: with only the WLAN user protocol at 3 and the
        // rest 0, the result is 3; any nonzero bits in any value make the result nonzero.
        long result = getWlanUserProtocolVer() | getWlanPrivacyVer()
            | getVsimUserProtocolVer() | getVsimPrivacyVer()
            | getCbgPrivacyVer() | getStandaloneUserProtocolVer()
            | getStandalonePrivacyVer();
        // A negative stored value sets the sign bit of the OR, so the result is then not greater
        // than 0 whatever the other values are; all zeros, as left by resetPrivacyRecords, also
        // give false.
        return result > 0;
    }

    public static void setShowFirstTravelTip(boolean showFirstTravelTip) {
        PREFS.putBooleanSync("show_first_travel_tip", showFirstTravelTip);
    }

    public static void setTravelingUserGuide(boolean enableSign) {
        PREFS.putBooleanSync("traveling_user_guide", enableSign);
    }

    public static boolean isApplyLocationPermissionFlag() {
        return PREFS.getBoolean("apply_location_permission_flag", false);
    }

    public static boolean isShowFirstTravelTip() {
        return PREFS.getBoolean("show_first_travel_tip", false);
    }

    public static void setFollowImPublicUser(int value) {
        PREFS.putInt("follow_im_public_user", value);
    }

    public static void setUnreadMsgCount(int count) {
        PREFS.putInt("unread_msg_count", count);
    }

    /**
     * 获取位置提示关闭时的时间戳
     */
    public static long getLocationTipsCloseTimestamp() {
        return PREFS.getLong("location_tips_close_timestamp", -1);
    }

    public static boolean isTitle() {
        return PREFS.getBoolean("is_title", false);
    }

    public static void saveFreeAgreement(int status, int ver) {
        // Status and version go in as two separate Sync writes, status first;
        // getFreeAgreementStatus and getFreeAgreementVer read them back.
        PREFS.putIntSync("free_agreement_status", status);
        PREFS.putIntSync("free_agreement_ver", ver);
    }

    public static void setUnreadMsgFlag(boolean unreadMsgFlag) {
        PREFS.putBoolean("unread_msg_flag", unreadMsgFlag);
    }

    public static int getLocationTipsClosedTimes() {
        return PREFS.getInt("location_tips_closed_times", 0);
    }

    public static boolean isMigrateLabelData() {
        return PREFS.getBoolean("migrate_label_data", false);
    }

    public static void markFreeAgreementOperated() {
        // Also reached through setFreeAgreementOperated; there is no method here that writes false
        // to this key.
        PREFS.putBooleanSync("free_agreement_operated", true);
    }

    public static void setUpdateCheckTime(long updateCheckTime) {
        PREFS.putLong("update_check_time", updateCheckTime);
    }

    public static long getMessageRefreshTime() {
        // The Long.MIN_VALUE fallback is lower than any time markMessageRefreshTime stores, so a
        // never-refreshed record compares as older than any marked one.
        return PREFS.getLong("message_refresh_time", Long.MIN_VALUE);
    }

    public static boolean isKeyMessageTip() {
        return PREFS.getBoolean("key_message_tip", false);
    }

    public static void setHaCountsReportTime(long haCountsReportTime) {
        PREFS.putLong("ha_counts_report_time", haCountsReportTime);
    }

    public static void setUpdateVersion(String updateVersion) {
        PREFS.putString("update_version", updateVersion);
    }

    public static boolean isNewUserTips() {
        return PREFS.getBoolean("new_user_tips", false);
    }

    public static boolean isNeedSign() {
        // Defaults to true when absent; setNeedSign writes it with a Sync write.
        return PREFS.getBoolean("need_sign", true);
    }

    /**
     * 累加上报次数，传0时清零
     *
     * @param count 新增的上报次数
     */
    public static void setHianalyticCount(int count) {
        // 0 resets the counter; with 4 stored, passing 2 stores 6 and logs the new total.
        if (count == 0) {
            PREFS.putInt("hianalytic_count", 0);
        } else {
            count = getHianalyticCount() + count;
            Logger.debug(TAG, "count :" + count);
            PREFS.putInt("hianalytic_count", count);
        }
    }

    public static void setUserId(String id) {
        // The id is encrypted by putEncryptedString and stored with a Sync write; clearUserInfo
        // removes it.
        SkytoneSpManager.putEncryptedString("userId_value", id);
    }

    /**
     * 非Vsim
     */
    @Deprecated
    public static int getNovsimBranchId() {
        return PREFS.getInt("novsim_branch_id", 0);
    }

    public static boolean isNotifyPopMessage() {
        return PREFS.getBoolean("notify_pop_message", false);
    }

    public static void setHiAnalyticsReportTime(long tm) {
        PREFS.putLong("hi_analytics_report_time", tm);
    }

    /**
     * Vsim隐私版本
     */
    @Deprecated
    public static void setVsimPrivacyVer(long vsimPrivacyVer) {
        PREFS.putLong("vsim_privacy_ver", vsimPrivacyVer);
    }

    @Deprecated
    public static long getNovsimPrivacyVer() {
        return PREFS.getLong("novsim_privacy_ver", 0L);
    }

    /**
     * 是否同意隐私
     */
    @Deprecated
    public static boolean isPrivacyAgreed() {
        // Written by savePrivacyAgreement together with privacy_ver; false when never saved.
        return PREFS.getBoolean("privacy_agreed", false);
    }

    public static void setHintUserSearchTip(boolean hintUserSearchTip) {
        PREFS.putBooleanSync("hint_user_search_tip", hintUserSearchTip);
    }

    public static void setVsimPushToken(String vsimPushToken) {
        PREFS.putString("vsim_push_token", vsimPushToken);
    }

    public static void clearFeedbackSystemTime() {
        // After removal getFeedbackSystemTime falls back to 0.
        PREFS.remove("feedback_system_time");
    }

    @Deprecated
    public static long getNovsimUserProtocolVer() {
        return PREFS.getLong("novsim_user_protocol_ver", 0L);
    }

    @Deprecated
    public static boolean isPrivacyAllowed() {
        // Both keys must be true; markPrivacyAllowed sets both, and a missing key counts as false.
        return PREFS.getBoolean("allow_privacy", false)
            && PREFS.getBoolean("skytone-user-agreement", false);
    }

    public static void setFromSettingToProductStore(boolean b) {
        PREFS.putBoolean("is_from_setting_to_product_store", b);
    }

    @Deprecated
    public static void setVsimUserProtocolVer(long b) {
        PREFS.putLong("vsim_user_protocol_ver", b);
    }

    /**
     * 清除界面上次弱网状态
     */
    public static void clearLastWeakStatuses() {
        // Only these four screen names are cleared; a status stored by setLastWeakStatus under any
        // other name keeps its key.
        PREFS.remove("discovery_last_weak_status");
        PREFS.remove("setting_last_weak_status");
        PREFS.remove("travel_last_weak_status");
        PREFS.remove("recommend_last_weak_status");
    }

    /**
     * 获取权限校验的操作时间
     */
    public static long getPermissionCheckOperTime() {
        return PREFS.getLong("permission_check_oper_time", 0L);
    }

    public static boolean isShowCameraPermissionTip() {
        return PREFS.getBoolean("is_show_camera_permission_tip", false);
    }

    public static void setLastApkVersion(int lastApkVersion) {
        PREFS.putIntSync("last_apk_version", lastApkVersion);
    }

    public static void setVerMap(String versionMap) {
        PREFS.putStringSync("ver_map", versionMap);
    }

    /**
     * 清除界面弱网监控机端时间
     */
    public static void clearWeakStatusSystemTimes() {
        // Removes the keys setWeakStatusSystemTime builds for these four screen names; entries for
        // other names stay.
        PREFS.remove("discovery_weak_status_system_time");
        PREFS.remove("setting_weak_status_system_time");
        PREFS.remove("travel_weak_status_system_time");
        PREFS.remove("recommend_weak_status_system_time");
    }

    public static boolean isFlagEnabled(String key) {
        // The key comes from the caller and lives in the same file as every named key here, so a
        // caller key equal to one of them reads that value; setFlag writes these keys and
        // getBooleanByKey reads them the same way.
        return PREFS.getBoolean(key, false);
    }

    /**
     * 是否展示CP权限标签
     */
    public static boolean isShowCpPermissionTag() {
        // Defaults to true when absent; hideCpPermissionTag is the shown way to turn it off.
        return PREFS.getBoolean("show_cp_permission_tag", true);
    }

    public static void setLastDbVersion(int lastDbVersion) {
        PREFS.putInt("last_db_version", lastDbVersion);
    }

    public static void setWeakStatusSystemTime(String sn, long systemTime) {
        String key;
        if (StringUtils3.isEmpty(sn)) {
            // Builds the same key as getWeakStatusSystemTime, so a value stored here is read back
            // there under the same screen name.
            key = "";
        } else {
            key = sn + "_weak_status_system_time";
        }
        PREFS.putLong(key, systemTime);
    }

    /**
     * 重置保存的隐私版本记录为0
     * 把最新的Uid与状态清空
     */
    public static void resetPrivacyRecords() {
        // Stores neutral values instead of removing keys, so afterwards hasAnyPrivacyVersion
        // returns false because all seven version values it ORs are 0, and getProtocolQueryTime
        // returns 0 rather than its absent-key -1. The novsim versions, privacy_agreed and
        // privacy_ver are not touched here.
        setUidSigned("");
        setSign(false);
        setAccountSignFlag(false);
        setProtocolQueryTime(0);
        setStandaloneUserProtocolVer(0);
        setStandalonePrivacyVer(0);
        setWlanUserProtocolVer(0);
        setWlanPrivacyVer(0);
        setVsimUserProtocolVer(0);
        setVsimPrivacyVer(0);
        setCbgPrivacyVer(0);
    }

    public static int getEmuiVersionCode() {
        return PREFS.getInt("emui_verison_code", 0);
    }

    public static boolean isShowPermissionTag() {
        // Defaults to true when absent; hidePermissionTag turns it off.
        return PREFS.getBoolean("show_permission_tag", true);
    }

    public static void saveMccExeAutoRecord(String orderNo, int version) {
        // The version is written before the order number, as two plain (non-Sync) writes;
        // getLastMccExeAutoRecordVer and getLastMccExeAutoOrder read them back.
        PREFS.putInt("last_mcc_exe_auto_record_ver", version);
        PREFS.putString("last_mcc_exe_auto_order", orderNo);
    }

    @Deprecated
    public static void setWlanBranchId(int wlanBranchId) {
        PREFS.putInt("wlan_branch_id", wlanBranchId);
    }

    public static String getOrCreateNpsUuid(Supplier<String> uuidGenerator) {
        String npsUuid = PREFS.getString("nps_uuid", null);
        // A stored non-empty id is returned as is, so the generator runs only when nothing usable
        // is stored and later calls keep returning the same id.
        if (!StringUtils3.isEmpty(npsUuid)) {
            return npsUuid;
        }
        npsUuid = uuidGenerator.get();
        // If the generator yields an empty value, nothing is stored and null is returned, so the
        // next call asks the generator again.
        if (StringUtils3.isEmpty(npsUuid)) {
            return null;
        }
        PREFS.putString("nps_uuid", npsUuid);
        return npsUuid;
    }

    @Deprecated
    public static int getPrivacyVer() {
        // An int written by setPrivacyVer and by savePrivacyAgreement, both with Sync writes.
        return PREFS.getInt("privacy_ver", 0);
    }

    public static boolean isSystemError() {
        return PREFS.getBoolean("system_error", false);
    }

    public static void setLastNewTokenTime(long lastNewTokenTime) {
        PREFS.putLong("last_new_token_time", lastNewTokenTime);
    }

    @Deprecated
    public static void setWlanPrivacyVer(long b) {
        PREFS.putLong("wlan_privacy_ver", b);
    }

    public static boolean hasUpdateServer() {
        // True once setUpdateServer has stored any value, even false; isUpdateServer cannot show
        // this because its absent-key default is true.
        return PREFS.containsKey("update_server");
    }

    public static long getProductRefreshTime() {
        // Long.MIN_VALUE until markProductRefreshTime stores the current time.
        return PREFS.getLong("product_refresh_time", Long.MIN_VALUE);
    }

    public static boolean isTravelingUserGuide() {
        return PREFS.getBoolean("traveling_user_guide", false);
    }

    public static void setLastOpenScenicAreaName(String name) {
        PREFS.putString("last_open_scenic_area_name", name);
    }

    @Deprecated
    public static void setWlanUserProtocolVer(long b) {
        PREFS.putLong("wlan_user_protocol_ver", b);
    }

    public static boolean hasAutoUpgradeVsim() {
        // Shows whether setAutoUpgradeVsim has stored a value, since isAutoUpgradeVsim returns
        // true both for a stored true and for an absent key.
        return PREFS.containsKey("auto_upgrade_vsim");
    }

    @Deprecated
    public static long getProtocolQueryTime() {
        // -1 only while the key is absent; once resetPrivacyRecords has run it reads 0.
        return PREFS.getLong("protocol_query_time", -1L);
    }

    public static boolean isNeedPrepareVsimAfterAllowPrivacy() {
        return PREFS.getBoolean("need_preparevsim_after_allow_privacy", false);
    }

    public static void setAdLastShowTime(long time) {
        PREFS.putLong("ad_last_show_time", time);
    }

    public static boolean hasServerAbility() {
        // Lets a caller tell a stored -1 from an absent key, which getServerAbility cannot.
        return PREFS.containsKey("server_ability");
    }

    public static boolean isProtocolReportedResult() {
        return PREFS.getBoolean("protocol_reported_result", false);
    }

    public static boolean isNoFirstUpdateMainTip() {
        return PREFS.getBoolean("no_first_update_main_tip_main", false);
    }

    public static void setLastVsimSmState(int lastVsimSmState) {
        PREFS.putInt("last_vsim_sm_state", lastVsimSmState);
    }

    public static String getEmailTitle() {
        return PREFS.getString("email_title", "");
    }

    public static long getSuccessPullMsgTime() {
        return PREFS.getLong("success_pull_msg_time", 0);
    }

    public static void setQueryAvailableServiceAutoEvent(int code) {
        PREFS.putInt("query_available_service_auto_event", code);
    }

    /**
     * 设置界面的上一次在弱网环境的检测的状态
     *
     * @param sn         界面名称
     * @param weakStatus 弱网状态
     */
    public static void setLastWeakStatus(String sn, int weakStatus) {
        String key;
        if (StringUtils3.isEmpty(sn)) {
            key = "";
        } else {
            key = sn + "_last_weak_status";
        }
        // Uses the same key as getLastWeakStatus for this screen name; an empty name writes to the
        // key "".
        PREFS.putInt(key, weakStatus);
    }

    public static String getInvoiceTitle() {
        return PREFS.getString("invoice_title", "");
    }

    public static boolean isQuickConnectWifiSwitchStatus() {
        return PREFS.getBoolean("quick_connect_wifi_switch_status", false);
    }

    public static void setQueryAvailableServiceEnterCode(int code) {
        PREFS.putInt("query_available_service_enter_code", code);
    }

    public static void setApplyLocationPermissionFlag(boolean applyLocationPermissionFlag) {
        PREFS.putBoolean("apply_location_permission_flag", applyLocationPermissionFlag);
    }

    public static long getAdEnterBackTime() {
        return PREFS.getLong("ad_enter_back_time", 0);
    }

    public static int getReportFreeAgreementStatus() {
        // -1 marks that no status has been reported yet.
        return PREFS.getInt("report_free_agreement_status", -1);
    }

    public static void setEnablevsimReason(int reason) {
        PREFS.putInt("enablevsim_reason", reason);
    }

    public static void setLocationTipsCloseTimestamp(long timestamp) {
        PREFS.putLong("location_tips_close_timestamp", timestamp);
    }

    @Deprecated
    public static boolean isAccountSignFlag() {
        return PREFS.getBoolean("account_sign_flag", false);
    }

    public static int getPaytype(int defult) {
        return PREFS.getInt("paytype", defult);
    }

    public static void setFeedbackSystemTime(long feedbackSystemTime) {
        PREFS.putLong("feedback_system_time", feedbackSystemTime);
    }

    public static void setLocationTipsClosedTimes(int locationTipsClosedTimes) {
        PREFS.putInt("location_tips_closed_times", locationTipsClosedTimes);
    }

    public static int getActivityLifecycleCount() {
        // Read by setActivityLifecycleCount as the base for each addition.
        return PREFS.getInt("activityLifecycleCount", 0);
    }

    public static int getServerAbility() {
        // -1 when nothing has been stored; see hasServerAbility.
        return PREFS.getInt("server_ability", -1);
    }

    public static void setTitle(boolean b) {
        PREFS.putBoolean("is_title", b);
    }

    public static void setKeyMessageTip(boolean keyMessageTip) {
        PREFS.putBoolean("key_message_tip", keyMessageTip);
    }

    public static int getAppVersionCode() {
        // 0 when absent; UpgradeManager compares this with the running app's version code to
        // detect a version change.
        return PREFS.getInt("app_verison_code", 0);
    }

    public static long getServiceAreaRefreshTime() {
        return PREFS.getLong("service_area_refresh_time", 0);
    }

    public static void setQuickConnectWifiSwitchStatus(boolean status) {
        PREFS.putBoolean("quick_connect_wifi_switch_status", status);
    }

    public static void setMigrateLabelData(boolean migrateLabel) {
        PREFS.putBooleanSync("migrate_label_data", migrateLabel);
    }

    public static int getAppUpdateVersion() {
        // -1 when no update version has been stored.
        return PREFS.getInt("app_update_version", -1);
    }

    public static long getShowNetReliabilityDialogTime() {
        return PREFS.getLong("show_net_reliability_dialog_time", 0);
    }

    private static void putEncryptedString(String key, String value) {
        // Stores only the CipherUtils ciphertext, with a Sync write; anything reading this key
        // must decrypt it through readEncryptedString.
        PREFS.putStringSync(key, CipherUtils.encrypt(value));
    }

    public static void setNeedPrepareVsimAfterAllowPrivacy(boolean b) {
        PREFS.putBooleanSync("need_preparevsim_after_allow_privacy", b);
    }

    public static long getOrderAvailableRefreshTime() {
        // Long.MIN_VALUE until markOrderAvailableRefreshTime stores the current time.
        return PREFS.getLong("order_available_refresh_time", Long.MIN_VALUE);
    }

    public static long getShowNotifyDialogTime() {
        return PREFS.getLong("show_notify_dialog_time", 0);
    }

    public static void markPrivacyAllowed() {
        // Writes the two keys that isPrivacyAllowed requires, both with Sync writes; setting only
        // one would leave isPrivacyAllowed false.
        PREFS.putBooleanSync("allow_privacy", true);
        PREFS.putBooleanSync("skytone-user-agreement", true);
    }

    public static void setNeedSign(boolean needSign) {
        PREFS.putBooleanSync("need_sign", needSign);
    }

    public static int getQueryAvailableServiceAutoEvent() {
        return PREFS.getInt("query_available_service_auto_event", -2);
    }

    @Deprecated
    public static boolean isSign() {
        return PREFS.getBoolean("isSign", false);
    }

    public static void clearUserInfo() {
        // Removes the encrypted user id and both titles in one call, so getUserId and the title
        // getters fall back to their defaults afterwards.
        PREFS.removeAll("userId_value", "invoice_title", "email_title");
    }

    public static void setNewUserTips(boolean newUserTips) {
        PREFS.putBooleanSync("new_user_tips", newUserTips);
    }

    public static int getQueryAvailableServiceEnterCode() {
        return PREFS.getInt("query_available_service_enter_code", -1);
    }

    public static boolean isSignResult() {
        return PREFS.getBoolean("sign_result", false);
    }

    public static void markOrderAvailableRefreshTime() {
        // Stores the wall-clock time of the call, read back by getOrderAvailableRefreshTime.
        PREFS.putLong("order_available_refresh_time", System.currentTimeMillis());
    }

    public static void setNoFirstUpdateMainTip(boolean noFirstUpdateMainTip) {
        PREFS.putBoolean("no_first_update_main_tip_main", noFirstUpdateMainTip);
    }

    public static String getBigDbUrl() {
        return PREFS.getString("big_db_url", "");
    }

    @Deprecated
    public static String getUidSigned() {
        return PREFS.getString("uid_signed", "");
    }

    public static void hideCpPermissionTag() {
        PREFS.putBoolean("show_cp_permission_tag", false);
    }

    /**
     * 没有VSIM
     */
    @Deprecated
    public static void setNovsimBranchId(int novsimBranchId) {
        PREFS.putInt("novsim_branch_id", novsimBranchId);
    }

    /**
     * CBG隐私策略版本
     */
    @Deprecated
    public static long getCbgPrivacyVer() {
        return PREFS.getLong("cbg_privacy_ver", 0L);
    }

    @Deprecated
    public static int getBranchId() {
        return PREFS.getInt("branch_id", 0);
    }

    public static void markOrderHistoryRefreshTime() {
        // The key is spelled "order_histroy_refresh_time"; any reader must use exactly that
        // spelling.
        PREFS.putLong("order_histroy_refresh_time", System.currentTimeMillis());
    }

    @Deprecated
    public static void setNovsimPrivacyVer(long b) {
        PREFS.putLong("novsim_privacy_ver", b);
    }

    public static long getCheckAppUpdateTime() {
        return PREFS.getLong("check_app_update_time", 0L);
    }

    public static long getSlaveRegisterTimestamp() {
        return PREFS.getLong("slave_register_timestamp", -1L);
    }

    public static void setEmailTitle(String emailTitle) {
        PREFS.putString("email_title", emailTitle);
    }

    @Deprecated
    public static void setNovsimUserProtocolVer(long b) {
        PREFS.putLong("novsim_user_protocol_ver", b);
    }

    public static int getDisplayedGuidePageVersion() {
        return PREFS.getInt("displayed_guide_page_version", 0);
    }

    @Deprecated
    public static long getStandalonePrivacyVer() {
        return PREFS.getLong("standalone_privacy_ver", 0L);
    }

    public static void setInvoiceTitle(String invoiceTitle) {
        PREFS.putString("invoice_title", invoiceTitle);
    }

    public static void setNotifyPopMessage(boolean notifyPopMessage) {
        PREFS.putBoolean("notify_pop_message", notifyPopMessage);
    }

    public static int getEnablevsimReason() {
        return PREFS.getInt("enablevsim_reason", 150);
    }

    @Deprecated
    public static long getStandaloneUserProtocolVer() {
        return PREFS.getLong("standalone_user_protocol_ver", 0L);
    }

    public static void markMessageRefreshTime() {
        // Stores the current time, replacing the Long.MIN_VALUE fallback that
        // getMessageRefreshTime returns before any mark.
        PREFS.putLong("message_refresh_time", System.currentTimeMillis());
    }

    public static void setPermissionCheckOperTime(long permissionCheckOperTime) {
        PREFS.putLong("permission_check_oper_time", permissionCheckOperTime);
    }

    public static int getEventCount() {
        return PREFS.getInt("eventCount", 0);
    }

    private static String readEncryptedString(String key, String defaultValue) {
        // The default is passed through CipherUtils.decrypt as well, so an absent key still goes
        // through decryption instead of being returned directly.
        return CipherUtils.decrypt(PREFS.getString(key, defaultValue));
    }

    public static void hidePermissionTag() {
        PREFS.putBoolean("show_permission_tag", false);
    }

    public static void setFlag(String key, boolean newUserTip) {
        // Writes under a caller-built key; isFlagEnabled and getBooleanByKey read it back with a
        // false fallback.
        PREFS.putBoolean(key, newUserTip);
    }

    public static int getLastMccExeAutoRecordVer() {
        return PREFS.getInt("last_mcc_exe_auto_record_ver", 0);
    }

    public static int getUnreadMsgCount() {
        return PREFS.getInt("unread_msg_count", 0);
    }

    public static void markProductRefreshTime() {
        PREFS.putLong("product_refresh_time", System.currentTimeMillis());
    }

    public static void setEmuiVersionCode(int emuiVersionCode) {
        PREFS.putIntSync("emui_verison_code", emuiVersionCode);
    }

    public static long getFeedbackSystemTime() {
        return PREFS.getLong("feedback_system_time", 0L);
    }

    public static boolean isUnreadMsgFlag() {
        return PREFS.getBoolean("unread_msg_flag", false);
    }

    public static void markServiceAreaRefreshTime() {
        PREFS.putLong("service_area_refresh_time", System.currentTimeMillis());
    }

    @Deprecated
    public static void setPrivacyVer(int ver) {
        PREFS.putIntSync("privacy_ver", ver);
    }

    /**
     * Exists only to bind BaseSpManager to the skytone_properties file; it adds no behaviour.
     */
    // The methods below are the forms callers use for members declared above under other names.

    public static void addHianalyticCount(int count) {
        // Same accumulate-or-reset rule: 0 clears the total, any other value is added to it.
        setHianalyticCount(count);
    }

    public static void addActivityLifecycleCount(int count) {
        // 0 clears the lifecycle count; other values are added to it.
        setActivityLifecycleCount(count);
    }

    public static void addEventCount(int count) {
        // 0 clears the event count; other values are added to it.
        setEventCount(count);
    }

    public static String getAccountId() {
        // Returns the decrypted value stored under "userId_value", the same one getUserId returns.
        return getUserId();
    }

    public static void setAccountId(String id) {
        // Encrypts and stores the id under "userId_value", the same key setUserId writes.
        setUserId(id);
    }

    public static boolean isBackgroundServiceAllowed() {
        // Reads the "allow_background_service" flag, which defaults to true.
        return isAllowBackgroundService();
    }

    public static boolean isBackgroundServiceAgreed() {
        // Returns exactly what isBackgroundServiceAllowed returns; both read the same key.
        return isAllowBackgroundService();
    }

    /**
     * Saves whether the user agreed to the privacy statement, with the statement version agreed to.
     */
    public static void savePrivacyAgreement(boolean agreed, int ver) {
        // Both writes are Sync; isPrivacyAgreed and getPrivacyVer read them back.
        PREFS.putBooleanSync("privacy_agreed", agreed);
        PREFS.putIntSync("privacy_ver", ver);
    }

    /**
     * Reads a flag stored under a key its caller builds.
     */
    public static boolean getBooleanByKey(String key) {
        // Behaves like isFlagEnabled: the caller-supplied key is read from the shared file with a
        // false fallback.
        return PREFS.getBoolean(key, false);
    }

    public static boolean isSigned() {
        // Reads the "isSign" key that setSign writes.
        return isSign();
    }

    public static void setSigned(boolean sign) {
        setSign(sign);
    }

    public static long getCbgPrivacyVersion() {
        // These getter and setter pairs map one-to-one onto the older Ver-named accessors, so they
        // use the same keys and fallbacks.
        return getCbgPrivacyVer();
    }

    public static void setCbgPrivacyVersion(long version) {
        setCbgPrivacyVer(version);
    }

    public static long getVsimPrivacyVersion() {
        return getVsimPrivacyVer();
    }

    public static void setVsimPrivacyVersion(long version) {
        setVsimPrivacyVer(version);
    }

    public static long getVsimUserProtocolVersion() {
        return getVsimUserProtocolVer();
    }

    public static void setVsimUserProtocolVersion(long version) {
        setVsimUserProtocolVer(version);
    }

    public static long getNovsimPrivacyVersion() {
        return getNovsimPrivacyVer();
    }

    public static void setNovsimPrivacyVersion(long version) {
        setNovsimPrivacyVer(version);
    }

    public static long getNovsimUserProtocolVersion() {
        return getNovsimUserProtocolVer();
    }

    public static void setNovsimUserProtocolVersion(long version) {
        setNovsimUserProtocolVer(version);
    }

    /**
     * Branch of the signing with the vsim apk present.
     */
    public static int getVsimBranchId() {
        // Reads the "branch_id" key, with a fallback of 0.
        return getBranchId();
    }

    public static void setVsimBranchId(int branchId) {
        setBranchId(branchId);
    }

    /**
     * Branch of the signing without the vsim apk.
     */
    public static int getPureBranchId() {
        // Reads the "novsim_branch_id" key, with a fallback of 0.
        return getNovsimBranchId();
    }

    public static void setPureBranchId(int branchId) {
        setNovsimBranchId(branchId);
    }

    /**
     * Second branch of the signing without the vsim apk.
     */
    public static int getCommonBranchId() {
        // Reads the "wlan_branch_id" key, with a fallback of 0.
        return getWlanBranchId();
    }

    public static void setCommonBranchId(int branchId) {
        setWlanBranchId(branchId);
    }

    public static int getPayType(int defaultType) {
        // The caller's value is returned when no pay type has been stored.
        return getPaytype(defaultType);
    }

    public static int getEnableVsimReason() {
        // Reads the "enablevsim_reason" key through getEnablevsimReason, with the same fallback.
        return getEnablevsimReason();
    }

    public static void setEnableVsimReason(int reason) {
        setEnablevsimReason(reason);
    }

    public static void setFreeAgreementOperated() {
        // Sets "free_agreement_operated" to true with a Sync write.
        markFreeAgreementOperated();
    }

    /**
     * Reads the flag that setAdjustDirectoryFlag writes.
     */
    public static boolean isNeedAdjustDirectory() {
        // Reads the "adjust_directory_flag" key directly, not through another accessor; false when
        // absent.
        return PREFS.getBoolean("adjust_directory_flag", false);
    }

    public static void setNeedAdjustDirectory(boolean needAdjust) {
        setAdjustDirectoryFlag(needAdjust);
    }

    /**
     * Subclass that renames four BaseSpManager operations, putLong2, putBoolean2, remove2 and
     * removeKeys, into the names used above; getInt, getString, the Sync puts, containsKey and
     * clearAll are inherited unchanged.
     */
    private static class SkytoneSpStore extends BaseSpManager {

        protected SkytoneSpStore(String fileName, boolean isPrivate) {
            // The file name and private flag are passed straight to BaseSpManager, which owns the
            // file handling.
            super(fileName, isPrivate);
        }

        public void putLong(String key, long value) {
            putLong2(key, value);
        }

        void putBoolean(String key, boolean value) {
            putBoolean2(key, value);
        }

        void remove(String key) {
            remove2(key);
        }

        void removeAll(String... keys) {
            // Takes any number of keys and hands them to removeKeys in one call, as clearUserInfo
            // does with three keys.
            removeKeys(keys);
        }
    }

    /**
     * SkytoneSpManager存储清理组件
     *
     */
    @HubService(group = Cleaner.class)
    public static class SkytoneSpCleaner implements Cleaner {
        /**
         * Registered under the Cleaner group by the HubService annotation, so it is found through
         * that group rather than created here.
         */
        @Override
        public boolean clean() {
            // Clears every key in the file, including the encrypted user id, the nps uuid and the
            // saved app version code; the next UpgradeManager.upgrade then reads a saved version
            // of 0 and, unless the current version code is also 0, reports an upgrade from 0.
            SkytoneSpManager.getPrefs().clearAll();
            // Reports success without checking what clearAll did.
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "SkytoneSpManagerCleaner";
        }
    }
}

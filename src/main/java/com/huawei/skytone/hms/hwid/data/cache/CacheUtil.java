/*
 * Static helpers for the account caches: comparisons of two HwAccount objects by uid, or by head
 * picture and display name, that tolerate null, and removal of stored account data. A null account
 * compares as if each compared field were an empty string. Preference cleanup runs on the caller's
 * thread, while the legacy accounts.xml file is deleted on the global executor.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.config.model.PersistableSpImpl;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.hms.config.HmsServiceConfig;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * The type Cache util.
 *
 */
public class CacheUtil {
    CacheUtil() {
    }

    /**
     * 判断用户名或者头像是否发生改变
     *
     * @param oldHwAccount old hw account
     * @param newHwAccount new hw account
     * @return 头像或昵称不同时为 true（空账号按空字符串比较）
     */
    static boolean isHeadPicOrNameChanged(HwAccount oldHwAccount, HwAccount newHwAccount) {
        // The same reference, including two nulls, never counts as a change.
        if (oldHwAccount == newHwAccount) {
            return false;
        }

        // Null accounts map to empty strings, so null against an account with display name "" and
        // head picture "" reports no change, while null against name "Ann" reports one.
        if ((!Objects.equals(headPicUrlOf(oldHwAccount), headPicUrlOf(newHwAccount)))
                || (!Objects.equals(displayNameOf(oldHwAccount), displayNameOf(newHwAccount)))) {
            return true;
        }

        return false;
    }

    /**
     * Is user changed boolean.
     *
     * @param oldHwAccount the old hw account
     * @param newHwAccount the new hw account
     * @return the boolean
     */
    static boolean isUserChanged(HwAccount oldHwAccount, HwAccount newHwAccount) {
        if (oldHwAccount == newHwAccount) {
            return false;
        }

        // For example, old uid "a" against a null new account compares "a" with "" and returns
        // true.
        return !Objects.equals(uidOf(oldHwAccount), uidOf(newHwAccount));
    }

    private static String headPicUrlOf(HwAccount hwAccount) {
        return hwAccount == null ? "" : hwAccount.getHeadPicUrl();
    }

    private static String displayNameOf(HwAccount hwAccount) {
        return hwAccount == null ? "" : hwAccount.getDisplayName();
    }

    private static String uidOf(HwAccount hwAccount) {
        return hwAccount == null ? "" : hwAccount.getUid();
    }

    /**
     * 删除本地缓存
     */
    static void clearAccountCache2() {
        // The branch is chosen by the configured package name: a match clears the whole HwIDInfo
        // store and the HwidConfig entry, while any other package removes only the listed account
        // keys from its own store.
        if ("com.huawei.skytone".equals(
                HmsServiceConfig.getDefaultAllowPrivacy2().getPackageName2())) {
            new BaseSpManager("HwIDInfo", true).clear3();
            new PersistableSpImpl("configurable").remove("HwidConfig");

        } else {
            new BaseSpManager("accountiInfo", true).removeAll("accountName",
                    "serviceToken", "accessToken", "headPicUrl", "userId", "openId",
                    "aID", "randStr", "MAC", "deviceId", "serviceCountryCode", "deviceType",
                    "anynomous_aID", "st_invalid");
        }
        // The legacy file is deleted later on the global executor, not before this method returns.
        GlobalExecutor.getInstance4().submit(CacheUtil::clearLegacyAccountFile);
    }

    private static void clearLegacyAccountFile() {
        File file = HmsServiceConfig.getDefaultAllowPrivacy2().getContext2().getFilesDir();
        List<String> fileList = FileUtils.listFileNames(file);
        if (ArrayUtils.isEmpty4(fileList)) {
            Logger.buildHeader("CacheUtil", "No file in files dir.");
            return;
        }

        for (String f : fileList) {
            if ("accounts.xml".equals(f)) {
                Logger.buildHeader("CacheUtil", "Delete account info file.");
                FileUtils.deleteFileByPath(
                        file.getPath() + File.separator + "accounts.xml");
            }
        }
    }

    /**
     * Clear storage account info
     */
    public static void clearAccountCache() {
        // Unlike clearAccountCache2, this only deletes the legacy file, and does so on the
        // caller's thread.
        clearLegacyAccountFile();
    }
}

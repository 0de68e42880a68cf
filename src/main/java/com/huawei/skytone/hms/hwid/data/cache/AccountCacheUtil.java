/*
 * Clears account data left by older storage and compares two account snapshots. clearLegacyCache
 * picks which shared-preference store to wipe from the configured package name, then queues
 * deletion of an accounts file in the app files directory on the global executor, so that file may
 * still exist when the call returns. The comparison helpers treat a null account as one whose
 * fields are empty, so a null account and one with an empty uid count as the same user.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.config.model.ConfigStore;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * 账号信息缓存工具类
 */
class AccountCacheUtil {
    private static final String TAG = "CacheUtil";

    /**
     * 清除Hms之前存储的帐号信息
     */
    static void clearLegacyCache() {
        // A matching package drops its whole store and one config entry; any other package keeps
        // its store and removes only the listed keys.
        if ("com.huawei.skytone".equals(ServiceConfig.getInstance().getConfiguredPackage())) {
            new BaseSpManager("HwIDInfo", true).clearAll();
            new ConfigStore("configurable").remove("HwidConfig");
        } else {
            new BaseSpManager("accountiInfo", true).removeKeys(
                    "accountName",
                    "serviceToken",
                    "accessToken",
                    "headPicUrl",
                    "userId",
                    "openId",
                    "aID",
                    "randStr",
                    "MAC",
                    "deviceId",
                    "serviceCountryCode",
                    "deviceType",
                    "anynomous_aID",
                    "st_invalid",
                    "vsim_aid");
        }
        // Runs after the preference cleanup, asynchronously, so callers cannot rely on the file
        // being gone yet.
        GlobalExecutor.getInstance().submit(AccountCacheUtil::deleteAccountInfoFile);
    }

    /**
     * Mapping null to empty lets the comparisons below handle a missing account without null
     * checks.
     */
    private static String getDisplayNameOrEmpty(HwAccount account) {
        return account == null ? "" : account.getDisplayName();
    }

    private static String getHeadPicUrlOrEmpty(HwAccount account) {
        return account == null ? "" : account.getHeadPicUrl();
    }

    private static String getUidOrEmpty(HwAccount account) {
        return account == null ? "" : account.getUid();
    }

    /**
     * 帐号头像或者昵称是否改变
     * @param oldAccount 原有帐号信息
     * @param newAccount 新帐号信息
     * @return 帐号头像或者昵称是否改变
     */
    static boolean isHeadPicOrNameChanged(HwAccount oldAccount, HwAccount newAccount) {
        // The same reference, including both being null, is never a change.
        if (oldAccount == newAccount) {
            return false;
        }
        // Either field differing counts as a change; e.g. names "A" and "B" with equal URLs give
        // true, while null versus an account with empty URL and name gives false.
        return !Objects.equals(getHeadPicUrlOrEmpty(oldAccount), getHeadPicUrlOrEmpty(newAccount)) ||
                !Objects.equals(getDisplayNameOrEmpty(oldAccount), getDisplayNameOrEmpty(newAccount));
    }

    /**
     * 帐号是否切换
     * @param oldAccount 原有帐号信息
     * @param newAccount 更新的帐号信息
     * @return 帐号是否切换
     */
    static boolean isUserChanged(HwAccount oldAccount, HwAccount newAccount) {
        if (oldAccount == newAccount) {
            return false;
        }
        // Only the uid decides; e.g. a null old account against uid "u1" compares "" with "u1" and
        // reports a switch.
        return !Objects.equals(getUidOrEmpty(oldAccount), getUidOrEmpty(newAccount));
    }

    /**
     * 删除文件中存储的有感帐号信息
     */
    private static void deleteAccountInfoFile() {
        File fileDir = ServiceConfig.getInstance().getContext().getFilesDir();
        List<String> fileNameList = FileUtils2.listFileNames(fileDir);
        // A null or empty listing is logged and ends the task.
        if (CollectionUtils.isCollectionEmpty(fileNameList)) {
            Logger2.debug(TAG, "No file in files dir.");
            return;
        }
        for (String fileName : fileNameList) {
            // Only an exact name match is deleted, using a path built from the files directory.
            if ("accounts.xml".equals(fileName)) {
                Logger2.debug(TAG, "Delete account info file.");
                FileUtils2.deleteFile(fileDir.getPath() + File.separator + "accounts.xml");
            }
        }
    }
}

/*
 * Decides whether an invalid-uid report should trigger a forced UAT refetch. It throttles repeats
 * of the same uid to one per 30 minutes by keeping the last invalid uid (encrypted) and its
 * timestamp in a UatCache.
 */
package com.huawei.skytone.uat.impl;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

final class UatInvalidController {
    private final UatCache cache = new UatCache();

    boolean shouldRetry(String invalidUid) {
        // While user storage is locked, retry is refused before any cached state is read or
        // written.
        if (!SysUtils.isUserUnlocked()) {
            Logger.info("UatInvalidController", "unlocked unRetry");
            return false;
        }
        String cachedUid = getCachedInvalidUid();
        long cachedTime = getInvalidTime();
        if (TextUtils.isEmpty(cachedUid)) {
            Logger.info("UatInvalidController", "No invalid uid info cached.");
            saveInvalidUid(invalidUid);
            saveInvalidTime();
            return true;
        } else if (!StringUtils.isEqual(cachedUid, invalidUid)) {
            Logger.info("UatInvalidController", "Cached invalid uid is not the same with invalid uid");
            saveInvalidUid(invalidUid);
            saveInvalidTime();
            return true;
        } else if (System.currentTimeMillis() - cachedTime > 30 * 60 * 1000L) {
            Logger.info("UatInvalidController", "Longer than 30 min since last invalid st.");
            saveInvalidTime();
            return true;
        } else {
            Logger.info("UatInvalidController", "Retry condition not meet.");
            return false;
        }
    }

    private String getCachedInvalidUid() {
        return cache.getDecrypted(DataKey.UID_INVALID, null);
    }

    private void saveInvalidUid(String invalidUid) {
        cache.putEncrypted(DataKey.UID_INVALID, invalidUid);
    }

    private long getInvalidTime() {
        return cache.getLong(DataKey.TIME_INVALID, -1L);
    }

    private void saveInvalidTime() {
        cache.putLong(DataKey.TIME_INVALID, System.currentTimeMillis());
    }

    private interface DataKey {
        String UID_INVALID = "InvalidUid";
        String TIME_INVALID = "InvalidTime";
    }
}

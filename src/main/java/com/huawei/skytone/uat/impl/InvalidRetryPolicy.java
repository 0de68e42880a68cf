/*
 * Decides whether a report of an invalid UAT for a uid may start a new fetch. It keeps the last
 * reported uid and the time of the last allowed retry in a UatCache. shouldRetry refuses while the
 * user is locked. It allows a retry when no uid is recorded, when the uid differs from the
 * recorded one, or when more than 30 minutes have passed, and it rewrites the record each time it
 * allows one.
 */
package com.huawei.skytone.uat.impl;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;

final class InvalidRetryPolicy {
    private static final String TAG = "UatInvalidController";

    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long RETRY_INTERVAL_MS = 1800000L; // 30 minutes

    private final UatCache store;

    InvalidRetryPolicy() {
        store = new UatCache();
    }

    /**
     * 用户已解锁时，若无效uid未记录、与记录不同或距上次记录超过30分钟，则更新记录并允许重试
     */
    boolean shouldRetry(String uid) {
        if(!SysUtils.isUserUnlocked()) {
            Logger2.info(TAG, "unlocked unRetry");
            return false;
        }

        // 之前是否已经有无效Uat
        String invalidUid = getInvalidUid();
        // Defaults to -1 when nothing is stored, so a recorded uid with no stored time always
        // passes the 30-minute check below.
        long invalidTime = getInvalidTime();

        if (TextUtils.isEmpty(invalidUid)) {
            // 未记录uid，首次
            Logger2.info(TAG, "No invalid uid info cached.");
            // 存储无效的uid
            saveInvalidUid(uid);
            // 更新uid无效时间
            saveInvalidTime();
            return true;
        }
        // 与记录的无效uid是否相同
        if (!StringUtils3.equalsNullSafe(invalidUid, uid)) {
            Logger2.info(TAG, "Cached invalid uid is not the same with invalid uid");
            // 存储无效的uid
            saveInvalidUid(uid);
            // 更新uid无效时间
            saveInvalidTime();
            return true;
        }
        // 距上次记录是否超过30分钟
        if (System.currentTimeMillis() - invalidTime > RETRY_INTERVAL_MS) {
            Logger2.info(TAG, "Longer than 30 min since last invalid st.");
            // 更新uid无效时间
            saveInvalidTime();
            return true;
        }
        Logger2.info(TAG, "Retry condition not meet.");
        return false;
    }

    private long getInvalidTime() {
        return store.getLong("InvalidTime", -1L);
    }

    private String getInvalidUid() {
        // The null default makes the TextUtils.isEmpty check treat a missing entry as the first
        // report.
        return store.getDecryptedString("InvalidUid", null);
    }

    private void saveInvalidTime() {
        store.putLong("InvalidTime", System.currentTimeMillis());
    }

    private void saveInvalidUid(String uid) {
        store.putEncryptedString("InvalidUid", uid);
    }
}

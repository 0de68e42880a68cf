/*
 * Keeps the guest id, HB id and user id in static fields, and persists generated guest and HB ids
 * through PreferenceStore. Reading the guest name first rotates it when the SDK owns the id,
 * personalized recommendation is disabled and more than a day has passed since the stored update
 * time. The HB id is created lazily and reuses the persisted value before a new UUID is made. Once
 * the user id has been forced, later non-forced updates are ignored, and each accepted change is
 * passed to UserIdSync.
 */
package com.huawei.feedskit.utils;

import android.text.TextUtils;

import com.huawei.feedskit.data.user.UserIdSync;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

public class AccountUtil {
    public static final int GUEST_ID_CHANGED_BY_SDK = 0;
    public static final int GUEST_ID_CHANGED_BY_THIRD = 1;
    private static final String LOG_TAG = "AccountUtil";
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000L;
    /**
     * Starts empty, and the getter never fills it; only setGuestUserName or an expiry refresh
     * assigns a value.
     */
    private static String guestUserName = "";
    private static String hbId = "";
    private static String hwUserId = null;
    /**
     * Becomes true on the first forced update and is never reset, which locks out later non-forced
     * updates.
     */
    private static boolean hwUserIdUpdated = false;

    public static String getGuestUserName() {
        refreshGuestIdIfExpired();
        return guestUserName;
    }

    /**
     * update GuestId
     *
     * @param guestId new guest id; a new one is generated if empty
     */
    public static void setGuestUserName(String guestId) {
        // A null or empty id makes a fresh UUID, which generateGuestId also persists.
        if (TextUtils.isEmpty(guestId)) {
            Logger.i(LOG_TAG, "generate GuestId.");
            guestUserName = generateGuestId();
        } else {
            guestUserName = guestId;
        }
    }

    /**
     * 获取hbID
     *
     * @return HBID
     */
    public static String getHbId() {
        // Only an empty value triggers generation, so an empty string passed to setHbId is
        // replaced on the next read.
        if (TextUtils.isEmpty(hbId)) {
            Logger.i(LOG_TAG, "generate HBID.");
            hbId = generateHBID();
        }
        return hbId;
    }

    /**
     * 设置hbID
     *
     * @param newHbId 新的hbID
     */
    public static void setHbId(String newHbId) {
        hbId = newHbId;
    }

    /**
     * generate a new guestId
     *
     * @return the new guest id
     */
    public static synchronized String generateGuestId() {
        String str = StringUtils.generateUUID();
        PreferenceStore.getInstance().setGuestId(str);
        return str;
    }

    /**
     * 产生一个hbID
     *
     * @return HBID
     */
    public static synchronized String generateHBID() {
        // The persisted value wins, so the HB id stays the same across restarts once it has been
        // stored.
        String str = PreferenceStore.getInstance().getHbId();
        if (StringUtils.isEmpty(str)) {
            str = StringUtils.generateUUID();
            PreferenceStore.getInstance().setHbId(str);
        }
        return str;
    }

    private static synchronized void refreshGuestIdIfExpired() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // When a third party owns the guest id, the SDK never rotates it.
        if (preferenceStore.getGuestIdChangedBy() != GUEST_ID_CHANGED_BY_SDK) {
            Logger.i(LOG_TAG, "current maintenance owner is third");
            return;
        }
        if (!preferenceStore.isPersonalizedRecommendDisabled()) {
            Logger.i(LOG_TAG, "can recommend personalized content");
            return;
        }
        long currentTime = System.currentTimeMillis();
        long expiredTime = preferenceStore.getGuestIdUpdateTime();
        // The stored update time acts as the start of the one-day window. For example, an update
        // at time T gives a new id on the first read after T + 86,400,000 ms.
        if (currentTime - expiredTime > ONE_DAY_MILLIS) {
            Logger.i(LOG_TAG, "updateGuestId begin");
            guestUserName = generateGuestId();
            preferenceStore.setGuestIdUpdateTime(currentTime);
        }
    }

    /**
     * 更新sdk中相关的信息
     *
     * @param type 用以区分第三方修改guestId的场景
     */
    public static void updateGuestIdParam(int type) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // The timestamp is always reset, which restarts the one-day expiry window even when the
        // owner type is unchanged.
        preferenceStore.setGuestIdUpdateTime(System.currentTimeMillis());
        if (preferenceStore.getGuestIdChangedBy() != type) {
            preferenceStore.setGuestIdChangedBy(type);
        }
    }

    public static String getHwUserId() {
        return hwUserId;
    }

    /**
     * 更新用户ID
     *
     * @param uid 用户ID
     * @param forcedChange 是否强制更新
     */
    public static void setHwUserId(String uid, boolean forcedChange) {
        Logger.i(LOG_TAG, "Set UserId : uid is empty? " + StringUtils.isEmpty(uid)
                + " forceUpdate? " + forcedChange);
        if (!forcedChange && hwUserIdUpdated) {
            Logger.i(LOG_TAG, "userId has already update from Account Module.");
            return;
        }
        // A forced call both sets the value and sets the lock flag; a non-forced call goes through
        // only while no forced update has happened.
        if (forcedChange && !hwUserIdUpdated) {
            hwUserIdUpdated = true;
        }
        hwUserId = uid;
        UserIdSync.syncUserId(hwUserId);
    }
}

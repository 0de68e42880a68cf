package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;

import java.util.Locale;

/**
 * NotifyId工具类
 * subId和ctrlId是用来生成 notifyId 的输入参数
 */
public abstract class NotifyIdUtils {
    private static final String LOG_TAG = "NotifyIdMgr";

    private static final int CTRL_ID_MIN = 0;
    /**
     * Limited to 15 bits so ctrlId << 16 never sets the sign bit and notifyIds stay non-negative.
     */
    private static final int CTRL_ID_MAX = 0x7fff;

    private static final int SUB_ID_MIN = 0;
    private static final int SUB_ID_MAX = 0xffff;

    // 承载 NotifyId 的key
    private static final String EXTRA_NOTIFY_ID = "com.huawei.skytone.extra.NOTIFYID";

    /**
     * 设置NotifyId
     *
     * @param intent   <code>Intent</code>
     * @param notifyId notifyId
     * @return 添加好notifyId的<code>Intent</code>
     */
    public static Intent attachNotifyId(Intent intent, int notifyId) {
        if (intent == null) {
            return null;
        }
        if (intent.hasExtra(EXTRA_NOTIFY_ID)) {
            intent.removeExtra(EXTRA_NOTIFY_ID);
        }
        return intent.putExtra(EXTRA_NOTIFY_ID, notifyId);
    }

    /**
     * 获取控制组Id
     *
     * @param notifyId <code>notifyId</code>
     * @return controlId
     * @throws ApiException6 when ctrlId failed.
     */
    public static int getCtrlId(int notifyId) throws ApiException6 {
        Logger2.debug(LOG_TAG, "notifyId:" + notifyId);
        // The unsigned shift returns bits 16 to 31. A negative notifyId therefore yields a value
        // above 32767 and throws.
        int ctrlId = notifyId >>> 16;
        if (!isValidCtrlId(ctrlId)) {
            throw new ApiException6(String.format(Locale.ENGLISH, "getCtrlId failed," +
                    "reason:CtrlId %d not in [0,32767] ", ctrlId));
        }
        return ctrlId;
    }

    /**
     * 按<code>ctrlId</code>生成notifyId
     * 主要用于生成默认id
     *
     * @param ctrlId 组id
     * @return id
     * @throws ApiException6 when ctrlId failed.
     */
    public static int buildDefaultNotifyId(int ctrlId) throws ApiException6 {
        return buildNotifyId(ctrlId, 0);
    }

    /**
     * 生成按<code>ctrlId</code> <code>subId</code> 组合NotifyId
     *
     * @param ctrlId 控制组Id,0~32767
     * @param subId  组内的细分id，0~65535
     * @return NotifyId
     * @throws ApiException6 when ctrlId or subId is invalid.
     */
    public static int buildNotifyId(int ctrlId, int subId) throws ApiException6 {
        if (!isValidCtrlId(ctrlId)) {
            throw new ApiException6(String.format(Locale.ENGLISH, "getId failed,reason:CtrlId %d not in [0,32767] ", ctrlId));
        }

        if (!isValidSubId(subId)) {
            throw new ApiException6(String.format(Locale.ENGLISH, "getId failed,reason:SubId %d not in [0,65535]", subId));
        }

        // Both ranges are checked first, so the addition cannot carry into the ctrlId bits.
        return (ctrlId << 16) + subId;
    }

    /**
     * 获取subId
     *
     * @param notifyId <code>notifyId</code>
     * @return subId
     * @throws ApiException6 when subId failed.
     */
    public static int getSubId(int notifyId) throws ApiException6 {
        // Clears the high 16 bits; the result is always within [0, 65535], so the check below
        // cannot fail.
        int subId = (notifyId << 16) >>> 16;
        if (!isValidSubId(subId)) {
            throw new ApiException6(String.format(Locale.ENGLISH, "getSubId failed," +
                    "reason:SubId %d not in [0,65535] ", subId));
        }
        return subId;
    }

    /**
     * Returns the notifyId from {@link SafeIntent} if present.
     * Will return {@link Integer#MIN_VALUE} when notifyId not in {@link SafeIntent}.
     *
     * @param intent the <code>SafeIntent</code> object received from intent msgs.
     * @return notifyId
     */
    public static int getNotifyId(@NonNull SafeIntent intent) {
        return intent.getIntExtra(EXTRA_NOTIFY_ID, Integer.MIN_VALUE);
    }

    private static boolean isValidCtrlId(int ctrlId) {
        return (ctrlId <= CTRL_ID_MAX) && (ctrlId >= CTRL_ID_MIN);
    }

    private static boolean isValidSubId(int subId) {
        return (subId <= SUB_ID_MAX) && (subId >= SUB_ID_MIN);
    }
}

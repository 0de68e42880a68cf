package com.huawei.hiskytone.base.service.notify.utils;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Locale;

/**
 * 对NotifyId管理,NotificationID(32bit int类型) = CtrlID(16bit)+SubID(16bit)
 */
public abstract class NotifyIdMgr {
    /**
     * Layout: bits 31..16 hold CtrlID and bits 15..0 hold SubID, e.g. ctrl 3, sub 5 gives
     * 3*65536+5 = 196613.
     */
    private static final String TAG = "NotifyIdMgr";

    private static final String NOTIFYID = "com.huawei.skytone.extra.NOTIFYID";

    private static final int MAX_SUB_ID = 65535;

    /**
     * 组合Control ID和Sub ID
     *
     * @param ctrlId 需要合成的Ctrl ID
     * @param subId  需要合成的Sub Id
     * @return 组合后的Id
     * @throws NotifyIDIllegalException NotiyID不合法异常
     */
    public static int composeId(int ctrlId, int subId) throws NotifyIDIllegalException {
        // CtrlID is capped at Short.MAX_VALUE (32767), so the top bit stays zero and the composed
        // ID is never negative.
        if (!isCtrlIdValid(ctrlId)) {
            throw new NotifyIDIllegalException(String.format(Locale.ENGLISH,
                    "getId failed,reason:CtrlId %d not in [0,%d] ", ctrlId, Short.MAX_VALUE));
        }
        if (!isSubIdValid(subId)) {
            throw new NotifyIDIllegalException(String.format(Locale.ENGLISH,
                    "getId failed,reason:SubId %d not in [0,%d]", subId, MAX_SUB_ID));
        }

        // Addition acts like OR here because subId fits in the low 16 bits after validation.
        return (ctrlId << 16) + subId;
    }

    /**
     * 组合Control ID
     *
     * @param ctrlId 需要合成的Ctrl ID
     * @return 组合后的Id
     * @throws NotifyIDIllegalException NotiyID不合法异常
     */
    public static int composeCtrlId(int ctrlId) throws NotifyIDIllegalException {
        // SubID 0 gives the base ID for the whole control, e.g. ctrl 2 gives 131072.
        return composeId(ctrlId, 0);
    }

    /**
     * 获取CtrlID
     *
     * @param notifyId 需要反解析的Notify ID
     * @return 相应的Ctrl ID
     * @throws NotifyIDIllegalException Ctrl ID不合法时抛出
     */
    public static int getCtrlId(int notifyId) throws NotifyIDIllegalException {
        Logger.buildHeader(TAG, "notifyId:" + notifyId);
        // The unsigned shift keeps the sign bit in the value, so a negative ID yields a CtrlID
        // above 32767 and is rejected.
        int ctrlId = notifyId >>> 16;
        if (!isCtrlIdValid(ctrlId)) {
            throw new NotifyIDIllegalException(
                    String.format(Locale.ENGLISH, "getCtrlId failed,reason:CtrlId %d not in [0,%d] ", ctrlId,
                            Short.MAX_VALUE));
        } else {
            return ctrlId;
        }
    }

    /**
     * 获取SubID
     *
     * @param notifyId 需要反解析的Notify ID
     * @return 相应的Sub ID
     * @throws NotifyIDIllegalException Sub ID不合法时抛出
     */
    public static int getSubId(int notifyId) throws NotifyIDIllegalException {
        // Shifting left then unsigned right clears the high half, leaving the low 16 bits in
        // 0..65535, so this check cannot fail.
        int subId = notifyId << 16 >>> 16;
        if (!isSubIdValid(subId)) {
            throw new NotifyIDIllegalException(
                    String.format(Locale.ENGLISH, "getSubId failed,reason:SubId %d not in [0,%d] ", subId, MAX_SUB_ID));
        } else {
            return subId;
        }
    }

    /**
     * 获取 notification id
     *
     * @param intent 操作类型
     * @return 不存在时返回Integer.MIN_VALUE
     */
    public static int extractNotifyId(@NonNull SuperSafeIntent intent) {
        // Integer.MIN_VALUE signals a missing extra; callers compare against it.
        return intent.getIntExtra(NOTIFYID, Integer.MIN_VALUE);
    }

    /**
     * 将NotificationId放置进Intent的 Extra中
     *
     * @param intent   需要被放置的操作
     * @param notifyId 需要被放置的notifyID，请在有效的情况下，进行操作；
     * @return 放置成功后的Intent
     */
    public static Intent putNotifyId(Intent intent, int notifyId) {
        if (intent == null) {
            return null;
        }
        // Clears any earlier value so the new ID is the only one kept.
        if (intent.hasExtra(NOTIFYID)) {
            intent.removeExtra(NOTIFYID);
        }
        intent.putExtra(NOTIFYID, notifyId);
        return intent;
    }

    private static boolean isSubIdValid(int subId) {
        return !(subId > MAX_SUB_ID || subId < 0);
    }

    private static boolean isCtrlIdValid(int ctrlId) {
        return !(ctrlId > Short.MAX_VALUE || ctrlId < 0);
    }

    /*
     * The forms the callers use; each goes to the method above for the same job.
     */
    public static int buildNotifyId(int ctrlId, int subId) throws NotifyIDIllegalException {
        return composeId(ctrlId, subId);
    }

    public static int toCtrlNotifyId(int ctrlId) throws NotifyIDIllegalException {
        return composeCtrlId(ctrlId);
    }

    public static int getNotifyId(@NonNull SuperSafeIntent intent) {
        return extractNotifyId(intent);
    }
}

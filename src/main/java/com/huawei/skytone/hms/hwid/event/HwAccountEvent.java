/*
 * Enumerates account events, each bound to a numeric code from HwAccountUris.HwAccountEventCodes
 * so that it can be matched to an event URI. Each enum constant is one shared instance. The
 * account and first-change flag set through the chained setters are therefore global to every
 * holder of that constant, and the next setter call overwrites them.
 */
package com.huawei.skytone.hms.hwid.event;

import com.huawei.skytone.hms.hwid.model.HwAccount;

public enum HwAccountEvent {
    SIGN_OUT(HwAccountUris.HwAccountEventCodes.SIGN_OUT_CODE),   //注销
    ST_INVALID(HwAccountUris.HwAccountEventCodes.ST_INVALID_CODE),   //ST失效
    USER_CHANGE(HwAccountUris.HwAccountEventCodes.USER_CHANGE_CODE), //账号切换
    HEADPIC_NAME_CHANGE(HwAccountUris.HwAccountEventCodes.HEADPIC_NAME_CHANGE_CODE),  //头像或昵称更新
    CACHE_CHANGE(HwAccountUris.HwAccountEventCodes.CACHE_CHANGE_CODE),    //缓存变化
    HISKYTONE_HWID_CHANGE(HwAccountUris.HwAccountEventCodes.HISKYTONE_HWID_CHANGE_CODE), //附加的huawei id或openId 改变了
    HMS_SILENT_UPDATE_SUCCESS(HwAccountUris.HwAccountEventCodes.HMS_SILENT_UPDATE_SUCCESS_CODE);   //HMS静默更新成功

    private final long uriEventId;
    /**
     * Mutable payload on a shared constant; it stays null until setHwAccount is called on this
     * constant.
     */
    private HwAccount hwAccount;
    /**
     * Changes only through setFirstChange, so a value set for one event stays visible on later
     * uses of the same constant.
     */
    private boolean firstChange = false;

    HwAccountEvent(long eventId) {
        this.uriEventId = eventId;
    }

    public HwAccount getHwAccount() {
        return hwAccount;
    }

    public long getUriEventId() {
        return this.uriEventId;
    }

    public boolean isFirstChange() {
        return firstChange;
    }

    public HwAccountEvent setFirstChange(boolean firstChange) {
        this.firstChange = firstChange;
        return this;
    }

    public HwAccountEvent setHwAccount(HwAccount hwAccount) {
        this.hwAccount = hwAccount;
        return this;
    }
}

/*
 * Snapshots whether a UatCache holds a valid UAT when created, then compares that with the current
 * validity and posts an account event on EventBus if it flipped. Create it before mutating the
 * cache and call trySendChange afterwards, as UatInvalid does.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

import org.greenrobot.eventbus.EventBus;

public class UatCacheChange {
    private final UatCache cache;

    /**
     * Captured once in the constructor, so nothing is posted if validity is unchanged.
     */
    private final boolean initialUatValid;

    private UatCacheChange(UatCache cache) {
        this.cache = cache;
        initialUatValid = this.cache.isUatValid();
    }

    public static UatCacheChange create(UatCache cache) {
        return new UatCacheChange(cache);
    }

    void trySendChange() {
        // Read fresh on every call, so calling twice after one flip posts the event twice.
        final boolean newUatValid = cache.isUatValid();
        Logger.buildHeader("UatCacheChange", "trySendChange() oldUatValid:" + initialUatValid + ",newUatValid:" + newUatValid);
        // 从有效状态, 变无效
        if (initialUatValid && !newUatValid) {
            EventBus.getDefault().post(HwAccountEvent.ST_INVALID.setHwAccount(Hive.INST.route(HmsService.class).getHwAccountFromCache()));
            Logger.buildHeader("UatCacheChange", "trySendChange() old(ok)->new(fail), send uatInvalid");
        }
        // 从无效状态, 变有效
        if (!initialUatValid && newUatValid) {
            EventBus.getDefault().post(HwAccountEvent.USER_CHANGE.setHwAccount(Hive.INST.route(HmsService.class).getHwAccountFromCache()));
            Logger.buildHeader("UatCacheChange", "trySendChange() old(fail)->new(OK), send userChange");
        }
    }
}
